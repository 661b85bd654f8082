package com.selvetia.tasks.input;

import com.main.ui.task.Task;
import com.selvetia.variables.Constants;
import com.selvetia.variables.Variables;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Contact Us, last step: asks for the removal of the current order's feedback, then moves on to
 * the next order.
 */
public class SendMessage implements Task {

	@Override
	public boolean activate() {
		return Constants.DRIVER.findElements(By.id("cu-message")).size() > 0;
	}

	@Override
	public void execute() {
		String orderID = Variables.ORDER_IDS.get(Variables.ORDER_IDS_DONE);
		WebElement messageBox = Constants.DRIVER.findElement(By.id("cu-message"));
		messageBox.clear();
		messageBox.sendKeys("Hello, please remove the feedback left for order " + orderID
				+ ". It does not follow the feedback guidelines. Thank you.");
		Constants.DRIVER.findElement(By.id("cu-send-message")).click();
		Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("cu-contact-again")));
		// The order is fought; the next pass starts again from the help options.
		Variables.ORDER_IDS_DONE++;
		Constants.DRIVER.findElement(By.id("cu-contact-again")).click();
	}
}
