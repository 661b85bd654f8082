package com.selvetia.tasks.navigation;

import com.main.ui.task.Task;
import com.selvetia.variables.Constants;

import org.openqa.selenium.By;

/**
 * Contact Us, first step: of the help options, picks customer feedback.
 */
public class SelectHelpOption implements Task {

	@Override
	public boolean activate() {
		return Constants.DRIVER.findElements(By.id("cu-help-options")).size() > 0;
	}

	@Override
	public void execute() {
		Constants.DRIVER.findElement(By.linkText("Customer feedback")).click();
	}
}
