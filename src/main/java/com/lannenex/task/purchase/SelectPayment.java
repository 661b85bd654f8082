/*
 * Picks the first payment option found on the page and continues; only the continue click waits
 * for the page change.
 */
package com.lannenex.task.purchase;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;

import org.openqa.selenium.By;

/**
 * The payment methods: picks the buyer's first.
 */
public class SelectPayment extends PageTask {

    public SelectPayment() {

        super("Select a payment method");
    }

    @Override
    public void execute() {

        Constants.DRIVER.findElement(By.name("paymentMethod")).click();

        click(By.name("continuePayment"));
    }
}
