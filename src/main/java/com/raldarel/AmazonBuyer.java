/*
 * Runs the same purchase automation over a customer list. It starts Chrome on the user's profile,
 * stores the driver and wait in com.lannenex.variables.Constants, loads and prints the customer
 * data, and opens the sign-in page. It then polls a fixed ordered task list, running each task
 * whose activate returns true. Progress comes from the static counters in Variables, which only
 * the tasks can move. The loops run until the counters show every customer's quantity done.
 */
package com.raldarel;

import com.lannenex.task.error.DeliveryChange;
import com.lannenex.task.error.WriteFailedOrders;
import com.lannenex.task.gather.GatherOffers;
import com.lannenex.task.gather.GatherShippingInformation;
import com.lannenex.task.miscellaneous.DuplicateOrder;
import com.lannenex.task.miscellaneous.OrderPlaced;
import com.lannenex.task.miscellaneous.ProfessionalAssemblyError;
import com.lannenex.task.miscellaneous.SignIn;
import com.lannenex.task.purchase.ChangeShippingAddress;
import com.lannenex.task.purchase.PlaceOrder;
import com.lannenex.task.purchase.SelectPayment;
import com.lannenex.task.purchase.SelectShippingOptions;
import com.lannenex.task.purchase.VerifyAddressChange;
import com.lannenex.variables.Constants;
import com.lannenex.variables.CustomerInformation;
import com.lannenex.variables.Variables;
import com.main.ui.task.Task;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.log4j.BasicConfigurator;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public class AmazonBuyer {

    /**
     * Filled inside startProgram, so each call appends the whole task sequence again.
     */
    private final ArrayList<Task> taskList = new ArrayList<>();

    public void startProgram() throws InterruptedException {

        BasicConfigurator.configure();

        // Reuses the current Windows user's default Chrome profile, so its stored session carries
        // over.
        Constants.OPTIONS.addArguments("user-data-dir=C://Users//" + System.getProperty("user.name") +
                "//AppData//Local//Google//Chrome//User Data//Default");

        Constants.OPTIONS.addArguments("--start-maximized");

        // The driver is built after the options are set; DRIVER must exist before WAIT is made
        // from it.
        Constants.DRIVER = new ChromeDriver(Constants.OPTIONS);

        Constants.WAIT = new WebDriverWait(Constants.DRIVER, 20);

        final CustomerInformation customerInfo =
                new CustomerInformation();
        // Called before anything reads the Constants lists in the loops below.
        customerInfo.getCustomerInfo();

        Constants.DRIVER.get("https://www.amazon.com/gp/sign-in.html");

        // Indexes all eight lists by positions in FULL_NAMES. Any shorter list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < Constants.FULL_NAMES.size(); i++) {
            System.out.println(Constants.FULL_NAMES.get(i));
            System.out.println(Constants.ADDRESSES.get(i));
            System.out.println(Constants.ADDRESSES2.get(i));
            System.out.println(Constants.CITIES.get(i));
            System.out.println(Constants.STATES.get(i));
            System.out.println(Constants.ZIPS.get(i));
            System.out.println(Constants.QUANTITIES.get(i));
            System.out.println(Constants.ASINS.get(i));
            System.out
                    .println("----------------------------------------------");
        }

        // Order sets priority within a pass: earlier tasks are checked and run first.
        taskList.addAll(Arrays.asList(new SignIn(), new GatherOffers(), new GatherShippingInformation(),
                new ChangeShippingAddress(), new VerifyAddressChange(), new SelectShippingOptions(),
                new SelectPayment(), new ProfessionalAssemblyError(), new PlaceOrder(), new OrderPlaced(),
                new DuplicateOrder(), new WriteFailedOrders(), new DeliveryChange()));

        // Runs nothing if no names are loaded. Neither counter changes here, so the tasks must
        // move them for the loop to end.
        while (Constants.FULL_NAMES.size() > Variables.customersCompleted) {

            // For example, if customer 0 has quantity 3, passes repeat until quantityCompleted
            // reaches 3.
            while (Constants.QUANTITIES.get(Variables.customersCompleted) > Variables.quantityCompleted) {

                for (final Task task : taskList) {

                    if (task.activate()) {

                        task.execute();

                        // Half-second pause after each executed task. Passes where nothing
                        // activates repeat without waiting.
                        Thread.sleep(500);
                    }
                }
            }
        }
    }

    public static void main(final String[] args) {

        try {
            // A failure to set the platform look-and-feel is printed and does not stop startup.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException
                | IllegalAccessException | UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        final AmazonBuyer buyer = new AmazonBuyer();

        try {
            buyer.startProgram();
        } catch (InterruptedException e) {
            // An interrupt during a pause prints the trace and ends the program.
            e.printStackTrace();
        }
    }
}
