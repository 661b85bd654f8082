package com.lannenex.task.purchase;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;

import org.openqa.selenium.By;

/**
 * The address check: uses the address when it is the current customer's, else edits it again.
 */
public class VerifyAddressChange extends PageTask {

    public VerifyAddressChange() {

        super("Verify your shipping address");
    }

    @Override
    public void execute() {

        final int customer = Variables.customersCompleted;

        final String entered = Constants.DRIVER.findElement(By.id("address-entered")).getText();

        final boolean changed = entered.contains(Constants.FULL_NAMES.get(customer)) &&
                entered.contains(Constants.ADDRESSES.get(customer)) && entered.contains(Constants.ZIPS.get(customer));

        // Editing goes back to the address form, where ChangeShippingAddress enters it again.
        click(changed ? By.name("useSelectedAddress") : By.id("edit-address"));
    }
}
