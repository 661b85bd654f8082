package com.selvetia.tasks.navigation;

import com.main.ui.task.Task;
import com.selvetia.variables.Constants;

import org.openqa.selenium.By;

/**
 * Contact Us, fourth step: the order was found; goes on to the message form.
 */
public class MoveToMessages implements Task {

	@Override
	public boolean activate() {
		return Constants.DRIVER.findElements(By.id("cu-continue-to-messages")).size() > 0;
	}

	@Override
	public void execute() {
		Constants.DRIVER.findElement(By.id("cu-continue-to-messages")).click();
	}
}
