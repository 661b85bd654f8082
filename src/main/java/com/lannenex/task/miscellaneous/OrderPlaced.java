package com.lannenex.task.miscellaneous;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;

import javax.swing.JOptionPane;

import org.openqa.selenium.By;

/**
 * The order placed: counts its one item for the current customer and goes back to the home page,
 * where the next order starts.
 */
public class OrderPlaced extends PageTask {

    public OrderPlaced() {

        super("Order placed, thanks!");
    }

    @Override
    public void execute() {

        System.out.println("Order " + Constants.DRIVER.findElement(By.id("orderId")).getText() + " placed for " +
                Constants.FULL_NAMES.get(Variables.customersCompleted));

        // Each order carries one item, so a customer's quantity takes as many orders.
        Variables.quantityCompleted++;

        if (Constants.QUANTITIES.get(Variables.customersCompleted) <= Variables.quantityCompleted) {
            nextCustomer();
        }

        Constants.DRIVER.get("https://www.amazon.com/");
    }

    /**
     * Ends the current customer. After the last one the run ends here, as the other programs end,
     * before startProgram reads QUANTITIES past the last customer.
     */
    public static void nextCustomer() {

        Variables.customersCompleted++;

        Variables.quantityCompleted = 0;

        if (Variables.customersCompleted == Constants.FULL_NAMES.size()) {

            Constants.DRIVER.close();

            Constants.DRIVER.quit();

            JOptionPane.showMessageDialog(null, "All Customers Completed");

            System.exit(0);
        }
    }
}
