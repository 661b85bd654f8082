/*
 * Shows a small Swing window where the user picks two files, each through its own Browse button
 * and file chooser. Each pick goes straight into a static field of Variables, and its path appears
 * in a read-only field. Start disposes the window and hands over to LimiterMain, which reads those
 * fields. All three buttons share this frame as their one listener.
 */
package com.taldalio.ui.frame;

import com.taldalio.LimiterMain;
import com.taldalio.variables.Variables;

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
 * Stores the main loader and the min-max workbook in Variables. Start then closes this window and
 * runs LimiterMain.
 */
public class LimiterUI extends JFrame implements ActionListener {

	private JLabel mainLoaderLabel;
	private JTextField mainLoaderField;
	private JButton mainLoaderBrowse;

	private JLabel minMaxLabel;
	private JTextField minMaxField;
	private JButton minMaxBrowse;

	private JButton startButton;

	/**
	 * The three setup steps must run in this order: addComponents adds the components that
	 * componentDetails creates, so swapping them would hand add() null references.
	 */
	public LimiterUI() {
		super("The Limiter");
		frameDetails();
		componentDetails();
		addComponents();
	}

	private void addComponents() {
		add(mainLoaderLabel);
		add(mainLoaderField);
		add(mainLoaderBrowse);

		add(minMaxLabel);
		add(minMaxField);
		add(minMaxBrowse);
		add(startButton);
	}

	private void componentDetails() {
		mainLoaderLabel = new JLabel("Main Loader File:");
		mainLoaderField = new JTextField();
		// The field is not editable, so its path text changes only through a chooser.
		mainLoaderField.setEditable(false);
		mainLoaderField.setPreferredSize(new Dimension(250, 23));
		mainLoaderBrowse = new JButton("Browse");
		mainLoaderBrowse.setPreferredSize(new Dimension(75, 23));
		mainLoaderBrowse.addActionListener(this);

		// The trailing spaces widen this label, which shifts its field and button along the
		// FlowLayout row.
		minMaxLabel = new JLabel("Min-Max File:      ");
		minMaxField = new JTextField();
		minMaxField.setEditable(false);
		minMaxField.setPreferredSize(new Dimension(250, 23));
		minMaxBrowse = new JButton("Browse");
		minMaxBrowse.setPreferredSize(new Dimension(75, 23));
		minMaxBrowse.addActionListener(this);

		startButton = new JButton("Start");
		startButton.addActionListener(this);
	}

	private void frameDetails() {
		// Closing the window by its title bar ends the whole program, while Start only disposes
		// this window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(488, 133);
		setLocationRelativeTo(null);
		setLayout(new FlowLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();

		// Components compare by identity, so the event's source tells which of the three buttons
		// was pressed.
		if (src.equals(startButton)) {
			dispose();
			new LimiterMain().start();
		} else if (src.equals(mainLoaderBrowse)) {
			Variables.MAIN_LOADER_FILE = getFile(mainLoaderField);
		} else if (src.equals(minMaxBrowse)) {
			Variables.MIN_MAX_FILE = getFile(minMaxField);
		}
	}

	/**
	 * Returns the chosen file and shows its absolute path in field, or null when cancelled.
	 */
	private File getFile(JTextField field) {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			field.setText(chooser.getSelectedFile().getAbsolutePath());
			return chooser.getSelectedFile();
		}
		return null;
	}
}
