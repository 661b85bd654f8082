package com.lannenex.task;

import com.lannenex.variables.Constants;
import com.main.ui.task.Task;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * A task whose page is known by its title; its step clicks that page's buttons.
 */
public abstract class PageTask implements Task {

    private final String title;

    protected PageTask(final String title) {

        this.title = title;
    }

    @Override
    public boolean activate() {

        return Constants.DRIVER.getTitle().equals(title);
    }

    /**
     * Clicks the first element found and waits until its page is gone, so that no task sees the
     * same page twice.
     */
    protected void click(final By by) {

        final WebElement element = Constants.DRIVER.findElement(by);

        element.click();

        try {
            Constants.WAIT.until(ExpectedConditions.stalenessOf(element));
        } catch (final WebDriverException e) {
            // While the page changes, Chrome's driver may answer that the element's node is not in
            // the document instead of that it is stale: the old page is gone all the same.
            if (!String.valueOf(e.getMessage()).contains("Node with given id does not belong to the document")) {
                throw e;
            }
        }
    }
}
