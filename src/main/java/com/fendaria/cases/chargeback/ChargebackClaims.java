package com.fendaria.cases.chargeback;

import com.fendaria.cases.ClaimHandler;

/**
 * Answers each "Chargeback" claim of the action-required list with the charge's order and its
 * shipment: amount, carrier, tracking ID and ship date, as its claim page shows them.
 */
public class ChargebackClaims extends ClaimHandler {

    public ChargebackClaims() {

        super("Chargeback");
    }

    @Override
    protected String answer() {

        return "The charge of " + text("claim-amount") + " is for order " + text("order-id") + ", shipped on " +
                text("ship-date") + " with " + text("carrier") + ", tracking ID " + text("tracking-id") + ".";
    }
}
