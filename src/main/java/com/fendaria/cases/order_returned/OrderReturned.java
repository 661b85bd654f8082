package com.fendaria.cases.order_returned;

import com.fendaria.variables.Constants;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Answers each "Order returned" claim of the action-required list with its return: the return's
 * tracking ID, the day it was received and the refund, as its claim page shows them.
 */
public class OrderReturned {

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

        return Constants.DRIVER.findElements(By.xpath("//tr[td='Order returned']//a"));
    }

    private void answer() {

        Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("response-text")));

        final String orderId = text("order-id");

        final String returnTrackingId = text("return-tracking-id");

        final String returnReceived = text("return-received");

        final String refund = text("refund-amount");

        Constants.DRIVER.findElement(By.id("response-text")).sendKeys("The return of order " + orderId +
                " (tracking ID " + returnTrackingId + ") was received on " + returnReceived + " and refunded " + refund + ".");

        Constants.DRIVER.findElement(By.id("submit-response")).click();
    }

    private String text(final String id) {

        return Constants.DRIVER.findElement(By.id(id)).getText();
    }
}
