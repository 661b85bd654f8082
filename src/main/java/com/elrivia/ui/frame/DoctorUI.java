/*
 * Shows a fixed-size window with DoctorPanel above a Start button. Pressing Start closes the
 * window and calls DeleterMain.start, after the panel's Browse actions have filled the shared
 * Variables slots.
 */
package com.elrivia.ui.frame;

import com.elrivia.DeleterMain;
import com.elrivia.ui.components.DoctorPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class DoctorUI extends JFrame implements ActionListener{
	private DoctorPanel doctorPanel; 
	private JButton startButton; 
	
	public DoctorUI() {
		super("The Doctor");
		this.frameDetails(); 
		this.componentDetails();
		this.addComponents();
	}

	private void addComponents() {
		this.add(this.doctorPanel,BorderLayout.CENTER);
		this.add(this.startButton,BorderLayout.SOUTH);
	}

	private void componentDetails() {
		this.doctorPanel = new DoctorPanel(); 
		this.startButton = new JButton("Start");
		this.startButton.addActionListener(this);
	}

	private void frameDetails() {
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(358,133);
		this.setLocationRelativeTo(null);
		this.setLayout(new BorderLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource(); 
		if(src.equals(startButton)) {
			// The window is disposed before start runs, and start runs on the Swing event thread
			// inside this listener, so that thread is busy until start returns.
			this.dispose();
			DeleterMain deleter = new DeleterMain(); 
			deleter.start();
		}
	}

	
}
