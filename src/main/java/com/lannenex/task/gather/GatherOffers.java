package com.lannenex.task.gather;

import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;
import com.main.ui.task.Task;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Starts an order from the buyer's home page: opens the current customer's ASIN's offers, puts the
 * cheapest in the cart and goes to the cart.
 */
public class GatherOffers implements Task {

    @Override
    public boolean activate() {

        // The run is on the home page after sign-in and after each customer's order.
        return Constants.DRIVER.getTitle().equals("Your Amazon.com");
    }

    @Override
    public void execute() {

        Constants.DRIVER.get("https://www.amazon.com/gp/offer-listing/" +
                Constants.ASINS.get(Variables.customersCompleted));

        final List<WebElement> offers = Constants.DRIVER.findElements(By.name("submit.addToCart"));

        // With no offer the page stays, and WriteFailedOrders takes the customer.
        if (!offers.isEmpty()) {

            // Offers are listed cheapest first.
            offers.get(0).click();

            Constants.WAIT.until(ExpectedConditions.stalenessOf(offers.get(0)));

            Constants.DRIVER.get(Constants.CART_LINK);
        }
    }
}
