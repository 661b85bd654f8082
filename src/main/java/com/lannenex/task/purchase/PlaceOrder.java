package com.lannenex.task.purchase;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The review: places the order.
 */
public class PlaceOrder implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Review your order");
    }

    @Override
    public void execute() {

        final WebElement button = Constants.DRIVER.findElement(By.name("placeYourOrder1"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
