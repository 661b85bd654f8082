/*
 * Shows a PreparerUI window from main. Each start method then opens a fresh instance of one tool:
 * the pricer through PricerMain's startPricer, and the inventory, copier and weigher as new
 * visible windows.
 */
package com.belsavik;

import com.belsavik.programs.pricer.PricerMain;
import com.belsavik.ui.copier.CopierUI;
import com.belsavik.ui.inventory.frame.InventoryUI;
import com.belsavik.ui.main.PreparerUI;
import com.belsavik.ui.weigher.WeigherUI;

/**
 * Starts The Secretary's launcher, and the tool that each of its buttons picks.
 */
public class Secretary {

	public static void main(String[] args) {
		PreparerUI gui = new PreparerUI();
		gui.setVisible(true);
	}

	public void startPricer() {
		new PricerMain().startPricer();
	}

	public void startInventory() {
		new InventoryUI().setVisible(true);
	}

	public void startCopier() {
		new CopierUI().setVisible(true);
	}

	public void startWeigher() {
		new WeigherUI().setVisible(true);
	}

}
