package com.lannenex.task.miscellaneous;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;
import com.main.ui.variables.LoginDetails;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Signs in whenever the sign-in form shows: at the start, and again if the session ends.
 */
public class SignIn implements Task {

    @Override
    public boolean activate() {

        return !Constants.DRIVER.findElements(By.id("ap_email")).isEmpty();
    }

    @Override
    public void execute() {

        final WebElement email = Constants.DRIVER.findElement(By.id("ap_email"));

        email.clear();

        email.sendKeys(LoginDetails.EMAIL);

        final WebElement password = Constants.DRIVER.findElement(By.id("ap_password"));

        password.clear();

        password.sendKeys(LoginDetails.PASSWORD);

        final WebElement submit = Constants.DRIVER.findElement(By.id("signInSubmit"));

        submit.click();

        // The sign-in goes back to the page that asked for it, the buyer's home page at the start.
        Constants.WAIT.until(ExpectedConditions.stalenessOf(submit));
    }
}
