package com.evrazo.ui.frame;

import com.evrazo.ThePricer;
import com.evrazo.variables.Variables;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
		priceFileField.setEditable(false);
		priceFileField.setPreferredSize(new Dimension(250, 23));
		priceFileBrowse = new JButton("Browse");
		priceFileBrowse.setPreferredSize(new Dimension(75, 23));
		priceFileBrowse.addActionListener(this);

		startButton = new JButton("Start");
		startButton.addActionListener(this);
	}

	private void frameDetails() {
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
				readPrices(chooser.getSelectedFile());
			}
		}
	}

	/**
	 * Each line reads term:price, the price after the last colon. Blank lines are skipped.
	 */
	private void readPrices(File file) {
		Variables.TXT_FILE_PATH = file.getAbsolutePath();
		Variables.SEARCH_TERMS.clear();
		Variables.PRICE.clear();
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				if (line.contains(":")) {
					Variables.SEARCH_TERMS.add(line.substring(0, line.lastIndexOf(":")).trim());
					Variables.PRICE.add(line.substring(line.lastIndexOf(":") + 1).trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
