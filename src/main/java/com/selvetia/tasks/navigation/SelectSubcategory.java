package com.selvetia.tasks.navigation;

import com.main.ui.task.Task;
import com.selvetia.variables.Constants;

import org.openqa.selenium.By;

/**
 * Contact Us, second step: of the feedback subjects, picks the removal request.
 */
public class SelectSubcategory implements Task {

	@Override
	public boolean activate() {
		return Constants.DRIVER.findElements(By.id("cu-subcategories")).size() > 0;
	}

	@Override
	public void execute() {
		Constants.DRIVER.findElement(By.linkText("Request feedback removal")).click();
	}
}
