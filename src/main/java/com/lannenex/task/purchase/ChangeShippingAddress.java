package com.lannenex.task.purchase;

import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The shipping address form: ships to the current customer's address.
 */
public class ChangeShippingAddress implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Select a shipping address");
    }

    @Override
    public void execute() {

        final int customer = Variables.customersCompleted;

        type("enterAddressFullName", Constants.FULL_NAMES.get(customer));

        type("enterAddressAddressLine1", Constants.ADDRESSES.get(customer));

        type("enterAddressAddressLine2", Constants.ADDRESSES2.get(customer));

        type("enterAddressCity", Constants.CITIES.get(customer));

        type("enterAddressStateOrRegion", Constants.STATES.get(customer));

        type("enterAddressPostalCode", Constants.ZIPS.get(customer));

        final WebElement button = Constants.DRIVER.findElement(By.name("shipToThisAddress"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }

    private void type(final String id, final String text) {

        final WebElement box = Constants.DRIVER.findElement(By.id(id));

        box.clear();

        box.sendKeys(text);
    }
}
