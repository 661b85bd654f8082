/*
 * Lets the user pick a price text file with Browse and then hand off to ThePricer with Start.
 * Picking a file shows its path, stores it in Variables.TXT_FILE_PATH and loads
 * Variables.SEARCH_TERMS and Variables.PRICE through TermFile.read, so those shared lists are
 * filled before Start.
 */
package com.evrazo.ui.frame;

import com.evrazo.ThePricer;
import com.evrazo.variables.Variables;
import com.main.ui.variables.TermFile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Reads the chosen text file of term:price lines into Variables. Start then closes this window and
 * runs ThePricer.
 */
public class PricerUI extends JFrame implements ActionListener {

	private JLabel priceFileLabel;
	private JTextField priceFileField;
	private JButton priceFileBrowse;

	private JButton startButton;

	/**
	 * componentDetails must run before addComponents, which adds the components it creates.
	 */
	public PricerUI() {
		super("The Pricer");
		frameDetails();
		componentDetails();
		addComponents();
	}

	private void addComponents() {
		add(priceFileLabel);
		add(priceFileField);
		add(priceFileBrowse);
		add(startButton);
	}

	private void componentDetails() {
		priceFileLabel = new JLabel("Price Text File:");
		priceFileField = new JTextField();
		// Read-only, so the path changes only through Browse.
		priceFileField.setEditable(false);
		priceFileField.setPreferredSize(new Dimension(250, 23));
		priceFileBrowse = new JButton("Browse");
		priceFileBrowse.setPreferredSize(new Dimension(75, 23));
		priceFileBrowse.addActionListener(this);

		startButton = new JButton("Start");
		startButton.addActionListener(this);
	}

	private void frameDetails() {
		// Closing this window ends the whole program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(488, 100);
		setLocationRelativeTo(null);
		setLayout(new FlowLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();

		if (src.equals(startButton)) {
			dispose();
			new ThePricer().start();
		} else if (src.equals(priceFileBrowse)) {
			JFileChooser chooser = new JFileChooser();
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				priceFileField.setText(chooser.getSelectedFile().getAbsolutePath());
				Variables.TXT_FILE_PATH = chooser.getSelectedFile().getAbsolutePath();
				// TermFile.read empties both lists first, so a second file replaces the first; a
				// line 'blue mug: 9.99' gives the term 'blue mug' and the price '9.99'.
				TermFile.read(chooser.getSelectedFile(), Variables.SEARCH_TERMS, Variables.PRICE);
			}
		}
	}
}
