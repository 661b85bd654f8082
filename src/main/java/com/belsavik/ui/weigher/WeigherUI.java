package com.belsavik.ui.weigher;

import com.belsavik.programs.weigher.WeigherMain;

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

/**
 * Stores the two chosen spreadsheets in WeigherMain's static fields. Start then closes this window
 * and runs WeigherMain.
 */
public class WeigherUI extends JFrame implements ActionListener {

	private JLabel inventoryLoaderLabel;
	private JTextField inventoryExcelField;
	private JButton inventoryExcelBrowse;

	private JLabel weightExcelLabel;
	private JTextField weightExcelField;
	private JButton weightExcelBrowse;

	private JButton startButton;

	public WeigherUI() {
		super("The Weigher");
		frameDetails();
		componentDetails();
		addComponents();
	}

	private void addComponents() {
		add(inventoryLoaderLabel);
		add(inventoryExcelField);
		add(inventoryExcelBrowse);
		
		add(weightExcelLabel);
		add(weightExcelField);
		add(weightExcelBrowse);
		add(startButton);
	}

	private void componentDetails() {
		inventoryLoaderLabel = new JLabel("Inventory Loader File:");
		inventoryExcelField = new JTextField();
		// The field is read-only, so the path shown only ever comes from the file chooser.
		inventoryExcelField.setEditable(false);
		inventoryExcelField.setPreferredSize(new Dimension(250, 23));
		inventoryExcelBrowse = new JButton("Browse");
		inventoryExcelBrowse.setPreferredSize(new Dimension(75, 23));
		inventoryExcelBrowse.addActionListener(this);

		// The trailing spaces pad this label toward the width of the label above it.
		weightExcelLabel = new JLabel("Weight Excel File:       ");
		weightExcelField = new JTextField();
		weightExcelField.setEditable(false);
		weightExcelField.setPreferredSize(new Dimension(250, 23));
		weightExcelBrowse = new JButton("Browse");
		weightExcelBrowse.setPreferredSize(new Dimension(75, 23));
		weightExcelBrowse.addActionListener(this);

		startButton = new JButton("Start");
		startButton.addActionListener(this);
	}

	private void frameDetails() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(488, 133);
		setLocationRelativeTo(null);
		setLayout(new FlowLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		
		if(src.equals(startButton)){
			// Either file field may still be null here if its Browse button was never used.
			dispose();
			new WeigherMain().startWeigher();
		} else if(src.equals(weightExcelBrowse)){
			// Cancelling the chooser keeps the earlier choice, whose path the text field shows.
			WeigherMain.WEIGHT_FILE = getFile(weightExcelField);
		} else if(src.equals(inventoryExcelBrowse)){
			WeigherMain.INVENTORY_LOADER_FILE = getFile(inventoryExcelField);
		}
	}
	
	/**
	 * Returns the chosen file and shows its absolute path in field. On cancel or error it leaves
	 * field unchanged and returns the file it shows, or null if it shows none.
	 */
	private File getFile(JTextField field){
		JFileChooser chooser = new JFileChooser();
		if(chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION){
			field.setText(chooser.getSelectedFile().getAbsolutePath());
			return chooser.getSelectedFile();
		}
		return field.getText().isEmpty() ? null : new File(field.getText());
	}
}
