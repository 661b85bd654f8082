/*
 * Shows a window with a label and a Start button. Pressing Start disposes the window and runs
 * SelveTia's start on the same click; closing the window instead ends the program.
 */
package com.selvetia.ui.frame;

import com.selvetia.SelveTia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Window with a Start button, which closes it and runs SelveTia.
 */
public class FighterUI extends JFrame implements ActionListener {
	private JLabel infoLabel;
	private JButton startButton;

	/**
	 * Components are built before addComponents places them, with the label in the center and the
	 * button below.
	 */
	public FighterUI() {
		super("The Fighter");
		this.frameDetails();
		this.componentDetails();
		this.addComponents();
	}

	private void addComponents() {
		this.add(this.infoLabel, BorderLayout.CENTER);
		this.add(this.startButton, BorderLayout.SOUTH);
	}

	private void componentDetails() {
		this.infoLabel = new JLabel("Asks for the removal of feedback rated 3 or less", SwingConstants.CENTER);
		this.startButton = new JButton("Start");
		this.startButton.addActionListener(this);
	}

	private void frameDetails() {
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(358, 100);
		this.setLocationRelativeTo(null);
		this.setLayout(new BorderLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// Only the Start button has this listener, so this is the one case handled.
		if (src.equals(startButton)) {
			this.dispose();
			new SelveTia().start();
		}
	}
}
