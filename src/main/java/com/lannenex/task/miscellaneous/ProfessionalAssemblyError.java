package com.lannenex.task.miscellaneous;

import com.lannenex.task.PageTask;

import org.openqa.selenium.By;

/**
 * Assembly cannot be done at the customer's address: the order goes on without it.
 */
public class ProfessionalAssemblyError extends PageTask {

    public ProfessionalAssemblyError() {

        super("Professional assembly is not available");
    }

    @Override
    public void execute() {

        click(By.name("continueWithoutAssembly"));
    }
}
