package com.lannenex.task.purchase;

import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The address check: uses the address when it is the current customer's, else edits it again.
 */
public class VerifyAddressChange implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Verify your shipping address");
    }

    @Override
    public void execute() {

        final int customer = Variables.customersCompleted;

        final String entered = Constants.DRIVER.findElement(By.id("address-entered")).getText();

        final boolean changed = entered.contains(Constants.FULL_NAMES.get(customer)) &&
                entered.contains(Constants.ADDRESSES.get(customer)) && entered.contains(Constants.ZIPS.get(customer));

        // Editing goes back to the address form, where ChangeShippingAddress enters it again.
        final WebElement button = changed ? Constants.DRIVER.findElement(By.name("useSelectedAddress")) :
                Constants.DRIVER.findElement(By.id("edit-address"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
