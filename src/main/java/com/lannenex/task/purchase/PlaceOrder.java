/*
 * On the review page, clicks the place-order button and waits until that page goes stale.
 */
package com.lannenex.task.purchase;

import com.lannenex.task.PageTask;

import org.openqa.selenium.By;

/**
 * The review: places the order.
 */
public class PlaceOrder extends PageTask {

    public PlaceOrder() {

        super("Review your order");
    }

    @Override
    public void execute() {

        click(By.name("placeYourOrder1"));
    }
}
