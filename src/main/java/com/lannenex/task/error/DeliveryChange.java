package com.lannenex.task.error;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The delivery date changed on placing the order: accepts it, back to the review.
 */
public class DeliveryChange implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Your delivery date has changed");
    }

    @Override
    public void execute() {

        final WebElement button = Constants.DRIVER.findElement(By.name("acceptDelivery"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
