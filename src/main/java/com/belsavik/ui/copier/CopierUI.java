/*
 * Shows a small window for picking two Excel files and starting the copier. Each Browse button
 * opens a file chooser and stores the chosen file in a static field of CopierMain, and its text
 * field shows the path. Start closes the window and runs the copier, which reads those static
 * fields.
 */
package com.belsavik.ui.copier;

import com.belsavik.programs.copier.CopierMain;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class CopierUI extends JFrame implements ActionListener
{
	private JLabel originalExcelLabel;
	private JTextField originalExcelField;
	private JButton originalExcelBrowse;
	private JLabel inventoryLoaderLabel;
	private JTextField inventoryExcelField;
	private JButton inventoryExcelBrowse;
	private JButton startButton;

	public CopierUI()
	{
		super("The Copier");
		frameDetails();
		// This must run before addComponents, which adds the components built here; adding them
		// while still null would throw.
		componentDetails();
		addComponents();
	}

	private void addComponents()
	{
		add(originalExcelLabel);
		add(originalExcelField);
		add(originalExcelBrowse);

		add(inventoryLoaderLabel);
		add(inventoryExcelField);
		add(inventoryExcelBrowse);

		add(startButton);
	}

	private void componentDetails()
	{
		originalExcelLabel = new JLabel("Original Excel File:       ");
		originalExcelField = new JTextField();
		// Read-only, so Browse is the only way to change the path, which keeps the field and the
		// static file in step.
		originalExcelField.setEditable(false);
		originalExcelField.setPreferredSize(new Dimension(250, 23));
		originalExcelBrowse = new JButton("Browse");
		originalExcelBrowse.setPreferredSize(new Dimension(75, 23));
		// All three buttons share this frame as their listener, and actionPerformed tells them
		// apart by event source.
		originalExcelBrowse.addActionListener(this);

		inventoryLoaderLabel = new JLabel("Inventory Loader File:");
		inventoryExcelField = new JTextField();
		inventoryExcelField.setEditable(false);
		inventoryExcelField.setPreferredSize(new Dimension(250, 23));
		inventoryExcelBrowse = new JButton("Browse");
		inventoryExcelBrowse.setPreferredSize(new Dimension(75, 23));
		inventoryExcelBrowse.addActionListener(this);

		startButton = new JButton("Start");
		startButton.addActionListener(this);
	}

	private void frameDetails()
	{
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setSize(488, 133);
		setLocationRelativeTo(null);
		setLayout(new FlowLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if(src.equals(startButton))
		{
			dispose();
			// A file whose Browse was never used leaves its static field at its previous value,
			// null unless set elsewhere.
			new CopierMain().startCopier();
		} else if(src.equals(originalExcelBrowse))
		{
			CopierMain.ORIGINAL_FILE = getFile(originalExcelField);
		} else if(src.equals(inventoryExcelBrowse))
		{
			CopierMain.INVENTORY_LOADER_FILE = getFile(inventoryExcelField);
		}
	}

	/**
	 * Returns the file and, when one is chosen, also writes its absolute path into the given
	 * field.
	 */
	private File getFile(JTextField field)
	{
		JFileChooser chooser = new JFileChooser();
		// Cancelling keeps the earlier choice, whose path the text field still shows, or null if
		// there was none.
		if(chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			field.setText(chooser.getSelectedFile().getAbsolutePath());
			return chooser.getSelectedFile();
		}
		return field.getText().isEmpty() ? null : new File(field.getText());
	}
}
