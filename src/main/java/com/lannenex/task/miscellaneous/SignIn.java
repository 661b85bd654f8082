package com.lannenex.task.miscellaneous;

import com.lannenex.task.PageTask;
import com.lannenex.variables.Constants;
import com.main.ui.variables.LoginDetails;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Signs in whenever the sign-in page shows: at the start, and again if the session ends. The
 * sign-in goes back to the page that asked for it, at the start the buyer's home page.
 */
public class SignIn extends PageTask {

    public SignIn() {

        super("Amazon Sign-In");
    }

    @Override
    public void execute() {

        final WebElement email = Constants.DRIVER.findElement(By.id("ap_email"));

        email.clear();

        email.sendKeys(LoginDetails.EMAIL);

        final WebElement password = Constants.DRIVER.findElement(By.id("ap_password"));

        password.clear();

        password.sendKeys(LoginDetails.PASSWORD);

        click(By.id("signInSubmit"));
    }
}
