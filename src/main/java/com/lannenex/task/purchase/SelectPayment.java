package com.lannenex.task.purchase;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The payment methods: picks the first.
 */
public class SelectPayment implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Select a payment method");
    }

    @Override
    public void execute() {

        // The buyer's first payment method pays.
        Constants.DRIVER.findElements(By.name("paymentMethod")).get(0).click();

        final WebElement button = Constants.DRIVER.findElement(By.name("continuePayment"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
