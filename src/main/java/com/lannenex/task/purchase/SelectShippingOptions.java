package com.lannenex.task.purchase;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The shipping options: picks the first, the cheapest.
 */
public class SelectShippingOptions implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Choose your shipping options");
    }

    @Override
    public void execute() {

        // The first option is the cheapest.
        Constants.DRIVER.findElements(By.name("shipOption")).get(0).click();

        final WebElement button = Constants.DRIVER.findElement(By.name("continueShipping"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
