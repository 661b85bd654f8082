package com.lannenex.task.gather;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;

import org.openqa.selenium.By;

/**
 * Starts an order from the buyer's home page, where the run is after sign-in and after each order:
 * opens the offers of the current customer's ASIN, puts the cheapest in the cart and opens the cart.
 */
public class GatherOffers extends PageTask {

    public GatherOffers() {

        super("Your Amazon.com");
    }

    @Override
    public void execute() {

        Constants.DRIVER.get("https://www.amazon.com/gp/offer-listing/" +
                Constants.ASINS.get(Variables.customersCompleted));

        // With no offer the page stays, and WriteFailedOrders takes the customer.
        if (!Constants.DRIVER.findElements(By.name("submit.addToCart")).isEmpty()) {

            // Offers are listed cheapest first.
            click(By.name("submit.addToCart"));

            Constants.DRIVER.get(Constants.CART_LINK);
        }
    }
}
