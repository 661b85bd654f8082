/*
 * Lets the user pick a text file and type a fallback quantity. The file is parsed at once by
 * TermFile.read into the static SEARCH_TERMS and QUANTITY_OPTIONS lists. Start completes the
 * quantity list, disposes the window and runs TheInventory, which uses those lists. The file must
 * be picked before Start for any terms to exist.
 */
package com.velbelix.ui.frame;

import com.velbelix.TheInventory;
import com.velbelix.variables.Variables;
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
 * Reads the chosen text file of term:quantity lines into Variables. With no terms, every listing
 * gets the quantity typed here. Start then closes this window and runs TheInventory.
 */
public class InventoryUI extends JFrame implements ActionListener {

	private JLabel inventoryFileLabel;
	private JTextField inventoryFileField;
	private JButton inventoryFileBrowse;

	private JLabel quantityLabel;
	private JTextField quantityField;

	private JButton startButton;

	public InventoryUI() {
		super("The Inventory");
		frameDetails();
		componentDetails();
		addComponents();
	}

	private void addComponents() {
		add(inventoryFileLabel);
		add(inventoryFileField);
		add(inventoryFileBrowse);

		add(quantityLabel);
		add(quantityField);
		add(startButton);
	}

	private void componentDetails() {
		inventoryFileLabel = new JLabel("Inventory Text File:");
		inventoryFileField = new JTextField();
		inventoryFileField.setEditable(false);
		inventoryFileField.setPreferredSize(new Dimension(250, 23));
		inventoryFileBrowse = new JButton("Browse");
		inventoryFileBrowse.setPreferredSize(new Dimension(75, 23));
		inventoryFileBrowse.addActionListener(this);

		// Used only when the file holds no terms, so that all listings are searched.
		quantityLabel = new JLabel("Quantity for all listings:");
		// Unlike the path field, this field is left editable, since the user types into it.
		quantityField = new JTextField();
		quantityField.setPreferredSize(new Dimension(75, 23));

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

		if (src.equals(startButton)) {
			// The typed text is read only here, when Start is pressed. If no file was picked, the
			// term list is also empty, so this branch applies.
			if (Variables.SEARCH_TERMS.isEmpty()) {
				// The list is cleared first so that it ends up holding exactly the one typed
				// value, whatever an earlier read left in it.
				Variables.QUANTITY_OPTIONS.clear();
				// The text is trimmed, so " 5 " is stored as "5".
				Variables.QUANTITY_OPTIONS.add(quantityField.getText().trim());
			}
			dispose();
			new TheInventory().start();
		} else if (src.equals(inventoryFileBrowse)) {
			JFileChooser chooser = new JFileChooser();
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				inventoryFileField.setText(chooser.getSelectedFile().getAbsolutePath());
				// The file is read on each approved choice, before Start; a cancelled chooser
				// leaves the lists as they were.
				TermFile.read(chooser.getSelectedFile(), Variables.SEARCH_TERMS, Variables.QUANTITY_OPTIONS);
			}
		}
	}
}
