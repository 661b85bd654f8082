package com.fendaria.cases;

import com.fendaria.variables.Constants;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Answers, one by one, the claims of one kind on the action-required list, each with an answer
 * built from that claim's own page.
 */
public abstract class ClaimHandler {

    private final String kind;

    protected ClaimHandler(final String kind) {

        this.kind = kind;
    }

    public void start() {

        List<WebElement> claims = findClaims();

        // An answered claim leaves the list, and answering goes back to it, so the first claim
        // of this kind is always the next one to answer.
        while (!claims.isEmpty()) {

            claims.get(0).click();

            Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("response-text")));

            Constants.DRIVER.findElement(By.id("response-text")).sendKeys(answer());

            Constants.DRIVER.findElement(By.id("submit-response")).click();

            claims = findClaims();
        }
    }

    private List<WebElement> findClaims() {

        Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("sorting")));

        return Constants.DRIVER.findElements(By.xpath("//tr[td='" + kind + "']//a"));
    }

    /**
     * The answer to the open claim, from the details its page shows.
     */
    protected abstract String answer();

    protected String text(final String id) {

        return Constants.DRIVER.findElement(By.id(id)).getText();
    }
}
