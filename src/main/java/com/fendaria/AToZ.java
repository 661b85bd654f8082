/*
 * Signs in to Amazon Seller Central in Chrome, then runs three claim-case handlers one after
 * another. start sets up logging and Chrome, stores the driver and a 20-second wait in the static
 * Constants fields, calls signIn, then calls startCases. signIn reads DRIVER and WAIT, so both
 * must be set before it runs.
 */
package com.fendaria;

import com.fendaria.cases.chargeback.ChargebackClaims;
import com.fendaria.cases.not_recieved.NotReceived;
import com.fendaria.cases.order_returned.OrderReturned;
import com.fendaria.variables.Constants;
import com.main.ui.variables.LoginDetails;

import org.apache.log4j.BasicConfigurator;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class AToZ {

    private NotReceived notReceived =
            new NotReceived();
    private OrderReturned orderReturned =
            new OrderReturned();
    private ChargebackClaims chargebackClaims =
            new ChargebackClaims();

    public static void main(final String[] args) {

        new AToZ().start();
    }

    public void start() {

        BasicConfigurator.configure();

        // Points Chrome at the current Windows user's default profile folder, so that profile's
        // saved cookies and logins are reused. Options must be added before the driver is built
        // from them.
        Constants.OPTIONS.addArguments("user-data-dir=C://Users//" + System.getProperty("user.name") +
                "//AppData//Local//Google//Chrome//User Data//Default");

        Constants.OPTIONS.addArguments("--start-maximized");

        Constants.DRIVER = new ChromeDriver(Constants.OPTIONS);

        // Waits on this object poll for up to 20 seconds and throw TimeoutException if the
        // condition never holds.
        Constants.WAIT = new WebDriverWait(Constants.DRIVER, 20);

        signIn();

        startCases();
    }

    private void startCases() {

        notReceived.start();

        orderReturned.start();

        chargebackClaims.start();
    }

    private void signIn() {

        Constants.DRIVER.get("https://sellercentral.amazon.com/gp/guarantee-claims/home.html/ref=ag_gclaims_wper_home?getType=getActionRequired");

        Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("ap_email")));

        final WebElement username = Constants.DRIVER
                .findElement(By.id("ap_email"));

        final WebElement password = Constants.DRIVER
                .findElement(By.id("ap_password"));

        // Clearing first stops any text already in the field from being joined to the typed value.
        username.clear();

        username.sendKeys(LoginDetails.EMAIL);

        password.clear();

        password.sendKeys(LoginDetails.PASSWORD);

        final WebElement signInButton = Constants.DRIVER.
                findElement(By.id("signInSubmit"));

        signInButton.click();

        // Pauses five seconds, then waits for the element with id sorting, so the cases start only
        // after that page has loaded.
        sleep(5000);

        Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("sorting")));
    }

    private void sleep(final long time) {

        try {
            // An interrupt ends the pause early; the stack trace is printed and sign-in goes on.
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
