package com.lannenex.task.gather;

import com.lannenex.task.PageTask;

import org.openqa.selenium.By;

/**
 * The cart: proceeds to checkout, which first asks where to ship.
 */
public class GatherShippingInformation extends PageTask {

    public GatherShippingInformation() {

        super("Shopping Cart");
    }

    @Override
    public void execute() {

        click(By.name("proceedToRetailCheckout"));
    }
}
