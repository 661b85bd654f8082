/*
 * Builds a panel of two read-only path fields, each with its own Browse button, laid out by
 * FlowLayout in label, field, button order. Clicking a button fills a shared static slot in
 * Variables from a FileInformation and shows that object's path in the matching field. The
 * constructor's order matters, because the widgets must exist before addComponents adds them.
 */
package com.elrivia.ui.components;

import com.elrivia.variables.FileInformation;
import com.elrivia.variables.Variables;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DoctorPanel extends JPanel implements ActionListener{
	private JLabel mainLoaderLabel, redFlagLabel; 
	private JTextField mainLoaderField, redFlagField;
	private JButton mainLoaderButton, redFlagButton; 
	

	public DoctorPanel() {
		this.panelDetails();
		this.componentDetails();
		this.addComponents();
	}

	private void addComponents() {
		this.add(this.mainLoaderLabel);
		this.add(this.mainLoaderField);
		this.add(this.mainLoaderButton);
		this.add(this.redFlagLabel);
		this.add(this.redFlagField);
		this.add(this.redFlagButton);
	}

	private void componentDetails() {
		// The trailing spaces widen this label's text, and under FlowLayout label width decides
		// where the next field starts.
		this.mainLoaderLabel = new JLabel("Main Loader        "); 
		this.redFlagLabel = new JLabel("Red Flag Listings");
		
		this.mainLoaderField = new JTextField(); 
		// Users cannot type paths here; the text is only set from actionPerformed.
		this.mainLoaderField.setEditable(false);
		this.mainLoaderField.setPreferredSize(new Dimension(150,20)); 
		
		this.redFlagField = new JTextField(); 
		this.redFlagField.setEditable(false);
		this.redFlagField.setPreferredSize(new Dimension(150,20));
		
		this.mainLoaderButton = new JButton("Browse"); 
		// The panel listens to both buttons itself, and actionPerformed tells them apart by event
		// source.
		this.mainLoaderButton.addActionListener(this);
		
		this.redFlagButton = new JButton("Browse"); 
		this.redFlagButton.addActionListener(this);
	}

	private void panelDetails() {
		this.setLayout(new FlowLayout());
		this.setPreferredSize(new Dimension(435, 120)); 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource(); 
		// A new FileInformation is made per click, so the stored value and the displayed path come
		// from the same object.
		FileInformation fileInfo = new FileInformation();
		if(src.equals(mainLoaderButton)) {
			Variables.MAIN_LOADER_FILE = fileInfo.getFile(); 
			this.mainLoaderField.setText(fileInfo.getFilePath());
		}
		else if(src.equals(redFlagButton)) {
			// This button stores a list of strings from getTextFileInfo rather than a File,
			// replacing the list held before.
			Variables.RED_FLAG_ASINS = fileInfo.getTextFileInfo();
			this.redFlagField.setText(fileInfo.getFilePath()); 
		}
	}
	
	

}
