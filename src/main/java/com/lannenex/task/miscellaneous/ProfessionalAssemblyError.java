package com.lannenex.task.miscellaneous;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Assembly cannot be done at the customer's address: the order goes on without it.
 */
public class ProfessionalAssemblyError implements Task {

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals("Professional assembly is not available");
    }

    @Override
    public void execute() {

        final WebElement button = Constants.DRIVER.findElement(By.name("continueWithoutAssembly"));

        button.click();

        Constants.WAIT.until(ExpectedConditions.stalenessOf(button));
    }
}
