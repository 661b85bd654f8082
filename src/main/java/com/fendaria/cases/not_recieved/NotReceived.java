package com.fendaria.cases.not_recieved;

import com.fendaria.cases.ClaimHandler;

/**
 * Answers each "Item not received" claim of the action-required list with its order's shipment:
 * carrier, tracking ID and ship date, as its claim page shows them.
 */
public class NotReceived extends ClaimHandler {

    public NotReceived() {

        super("Item not received");
    }

    @Override
    protected String answer() {

        return "Order " + text("order-id") + " was shipped on " + text("ship-date") + " with " + text("carrier") +
                ", tracking ID " + text("tracking-id") + ".";
    }
}
