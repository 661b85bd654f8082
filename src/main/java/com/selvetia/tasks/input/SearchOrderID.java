/*
 * Runs whenever the order search box shows. It enters the order at index ORDER_IDS_DONE, which
 * SendMessage raises after each message, and then searches for it.
 */
package com.selvetia.tasks.input;

import com.main.ui.task.Task;
import com.selvetia.variables.Constants;
import com.selvetia.variables.Variables;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Contact Us, third step: looks up the order being fought.
 */
public class SearchOrderID implements Task {

	@Override
	public boolean activate() {
		return Constants.DRIVER.findElements(By.id("cu-order-id")).size() > 0;
	}

	@Override
	public void execute() {
		WebElement orderBox = Constants.DRIVER.findElement(By.id("cu-order-id"));
		// Clearing keeps a previous order's ID from staying in the box.
		orderBox.clear();
		orderBox.sendKeys(Variables.ORDER_IDS.get(Variables.ORDER_IDS_DONE));
		Constants.DRIVER.findElement(By.id("cu-order-search-button")).click();
	}
}
