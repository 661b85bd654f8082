/*
 * Shows a small launcher window of four buttons of equal preferred size in a flow layout. Clicking
 * any of them closes the launcher and calls the matching start method on a new Secretary. The
 * constructor configures the frame, creates the buttons with this frame as their listener, then
 * adds them in display order.
 */
package com.belsavik.ui.main;

import com.belsavik.Secretary;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class PreparerUI extends JFrame implements ActionListener {

	private JButton pricerButton;
	private JButton inventoryButton;
	private JButton copierButton;
	private JButton weigherButton;

	public PreparerUI() {
		super("The Secretary");
		frameDetails();
		componentDetails();
		addComponents();
	}

	private void addComponents() {
		add(pricerButton);
		add(inventoryButton);
		add(copierButton);
		add(weigherButton);
	}

	private void componentDetails() {
		pricerButton = new JButton("The Pricer");
		pricerButton.setPreferredSize(new Dimension(150, 20));
		pricerButton.addActionListener(this);

		inventoryButton = new JButton("The Inventory");
		inventoryButton.setPreferredSize(new Dimension(150, 20));
		inventoryButton.addActionListener(this);
		
		copierButton = new JButton("The Copier");
		copierButton.setPreferredSize(new Dimension(150, 20));
		copierButton.addActionListener(this);

		weigherButton = new JButton("The Weigher");
		weigherButton.setPreferredSize(new Dimension(150, 20));
		weigherButton.addActionListener(this);
	}

	private void frameDetails() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setLayout(new FlowLayout());
		setSize(304, 132);
		setResizable(false);
		setLocationRelativeTo(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// The launcher is disposed before the source is checked, so it closes whichever of the
		// four buttons fired.
		dispose();

		// A new Secretary is created for each click, and only the one start method that matches
		// the clicked button is called on it.
		Secretary main = new Secretary();

		if (src.equals(pricerButton)) {
			main.startPricer();

		} else if (src.equals(inventoryButton)) {
			main.startInventory();
		} else if (src.equals(copierButton)) {
			main.startCopier();
		} else if (src.equals(weigherButton)) {
			main.startWeigher();
		}

	}

}
