package com.lannenex.task.error;

import com.lannenex.task.PageTask;

import org.openqa.selenium.By;

/**
 * The delivery date changed on placing the order: accepts it, back to the review.
 */
public class DeliveryChange extends PageTask {

    public DeliveryChange() {

        super("Your delivery date has changed");
    }

    @Override
    public void execute() {

        click(By.name("acceptDelivery"));
    }
}
