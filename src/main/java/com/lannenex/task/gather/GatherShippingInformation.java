package com.lannenex.task.gather;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The cart: proceeds to checkout, which first asks where to ship.
 */
public class GatherShippingInformation implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Shopping Cart");
    }

    @Override
    public void execute() {

        final WebElement checkout = Constants.DRIVER.findElement(By.name("proceedToRetailCheckout"));

        checkout.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(checkout));
    }
}
