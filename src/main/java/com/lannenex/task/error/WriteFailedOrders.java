package com.lannenex.task.error;

import com.lannenex.task.miscellaneous.OrderPlaced;
import com.lannenex.variables.Constants;
import com.lannenex.variables.Variables;
import com.main.ui.task.Task;

import java.io.FileWriter;
import java.io.IOException;

/**
 * A product with no offer: the customer's order fails. Appends the customer to FAILED_CUSTOMERS.txt
 * on the Desktop, in the customers file's format with the quantity still to order (so the file can
 * be run again), and goes on to the next customer.
 */
public class WriteFailedOrders implements Task {

    private static final String FAILED_FILE =
            "C:/Users/" + System.getProperty("user.name") + "/Desktop/FAILED_CUSTOMERS.txt";

    @Override
    public boolean activate() {

        return Constants.DRIVER.getPageSource().contains("There are currently no offers for this product.");
    }

    @Override
    public void execute() {

        final int customer = Variables.customersCompleted;

        final String line = String.join("\t", Constants.FULL_NAMES.get(customer), Constants.ADDRESSES.get(customer),
                Constants.ADDRESSES2.get(customer), Constants.CITIES.get(customer), Constants.STATES.get(customer),
                Constants.ZIPS.get(customer), String.valueOf(Constants.QUANTITIES.get(customer) - Variables.quantityCompleted),
                Constants.ASINS.get(customer));

        try (FileWriter writer = new FileWriter(FAILED_FILE, true)) {

            writer.write(line + System.lineSeparator());
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("Order failed for " + Constants.FULL_NAMES.get(customer));

        OrderPlaced.nextCustomer();

        Constants.DRIVER.get("https://www.amazon.com/");
    }
}
