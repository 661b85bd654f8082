package com.lannenex.task.miscellaneous;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Each order carries one item, so a customer's second item is the same item to the same address again: places it anyway.
 */
public class DuplicateOrder implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Possible duplicate order");
    }

    @Override
    public void execute() {

        final WebElement button = Constants.DRIVER.findElement(By.name("forcePlaceOrder"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
