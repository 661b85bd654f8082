/*
 * Shows a fixed-size window with a ManagerPanel above a Next button. The constructor sets up the
 * frame, then creates the components, then adds them; adding must come after creation because it
 * places the fields those steps fill. Each Next click passes this frame to the panel's nextPage.
 */
package com.belsavik.ui.inventory.frame;

import com.belsavik.ui.inventory.components.ManagerPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class InventoryUI extends JFrame implements ActionListener {

	private ManagerPanel managerPanel;
	private JButton nextButton;

	public InventoryUI() {
		super("In Stock ---> Out of Stock");
		frameDetails();
		componentDetails();
		addComponents();
	}

	private void addComponents() {
		add(managerPanel, BorderLayout.NORTH);
		add(nextButton, BorderLayout.SOUTH);
	}

	private void componentDetails() {
		managerPanel = new ManagerPanel();
		nextButton = new JButton("Next");
		nextButton.addActionListener(this);
	}

	private void frameDetails() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setLayout(new BorderLayout());
		setSize(616, 439);
		setResizable(false);
		setLocationRelativeTo(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();

		if (src.equals(nextButton)) {
			managerPanel.nextPage(this);
		}
	}
}
