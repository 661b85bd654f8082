package com.lannenex.task.miscellaneous;

import com.lannenex.task.PageTask;

import org.openqa.selenium.By;

/**
 * Each order carries one item, so a customer's second item is the same item to the same address again: places it anyway.
 */
public class DuplicateOrder extends PageTask {

    public DuplicateOrder() {

        super("Possible duplicate order");
    }

    @Override
    public void execute() {

        click(By.name("forcePlaceOrder"));
    }
}
