package com.fendaria.cases.chargeback;

import com.fendaria.variables.Constants;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Answers each "Chargeback" claim of the action-required list with the charge's order and its
 * shipment: amount, carrier, tracking ID and ship date, as its claim page shows them.
 */
public class ChargebackClaims {

    public void start() {

        List<WebElement> claims = findClaims();

        // An answered claim leaves the list, and answering goes back to it, so the first claim
        // of this kind is always the next one to answer.
        while (!claims.isEmpty()) {

            claims.get(0).click();

            answer();

            claims = findClaims();
        }
    }

    private List<WebElement> findClaims() {

        Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("sorting")));

        return Constants.DRIVER.findElements(By.xpath("//tr[td='Chargeback']//a"));
    }

    private void answer() {

        Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("response-text")));

        final String orderId = text("order-id");

        final String amount = text("claim-amount");

        final String carrier = text("carrier");

        final String trackingId = text("tracking-id");

        final String shipDate = text("ship-date");

        Constants.DRIVER.findElement(By.id("response-text")).sendKeys("The charge of " + amount + " is for order " +
                orderId + ", shipped on " + shipDate + " with " + carrier + ", tracking ID " + trackingId + ".");

        Constants.DRIVER.findElement(By.id("submit-response")).click();
    }

    private String text(final String id) {

        return Constants.DRIVER.findElement(By.id(id)).getText();
    }
}
