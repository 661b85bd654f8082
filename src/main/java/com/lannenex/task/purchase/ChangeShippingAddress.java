/*
 * Fills the address form from the current customer's entries in the Constants lists, picked by the
 * index Variables.customersCompleted. It then submits the form through PageTask.click, which waits
 * for the page to change.
 */
package com.lannenex.task.purchase;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The shipping address form: ships to the current customer's address.
 */
public class ChangeShippingAddress extends PageTask {

    public ChangeShippingAddress() {

        super("Select a shipping address");
    }

    @Override
    public void execute() {

        final int customer = Variables.customersCompleted;

        type("enterAddressFullName", Constants.FULL_NAMES.get(customer));

        type("enterAddressAddressLine1", Constants.ADDRESSES.get(customer));

        // An empty address 2 still clears the box.
        type("enterAddressAddressLine2", Constants.ADDRESSES2.get(customer));

        type("enterAddressCity", Constants.CITIES.get(customer));

        type("enterAddressStateOrRegion", Constants.STATES.get(customer));

        type("enterAddressPostalCode", Constants.ZIPS.get(customer));

        click(By.name("shipToThisAddress"));
    }

    /**
     * Clears each box first, so an address left from an earlier customer or from a failed check is
     * replaced rather than appended to.
     */
    private void type(final String id, final String text) {

        final WebElement box = Constants.DRIVER.findElement(By.id(id));

        box.clear();

        box.sendKeys(text);
    }
}
