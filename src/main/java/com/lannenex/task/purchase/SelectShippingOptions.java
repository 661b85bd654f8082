/*
 * Selects the first shipping option found on the page and continues; only the continue click goes
 * through PageTask.click, which waits for the page to change.
 */
package com.lannenex.task.purchase;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;

import org.openqa.selenium.By;

/**
 * The shipping options: picks the first, the cheapest.
 */
public class SelectShippingOptions extends PageTask {

    public SelectShippingOptions() {

        super("Choose your shipping options");
    }

    @Override
    public void execute() {

        Constants.DRIVER.findElement(By.name("shipOption")).click();

        click(By.name("continueShipping"));
    }
}
