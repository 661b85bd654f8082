package com.fendaria.cases.order_returned;

import com.fendaria.cases.ClaimHandler;

/**
 * Answers each "Order returned" claim of the action-required list with its return: the return's
 * tracking ID, the day it was received and the refund, as its claim page shows them.
 */
public class OrderReturned extends ClaimHandler {

    public OrderReturned() {

        super("Order returned");
    }

    @Override
    protected String answer() {

        return "The return of order " + text("order-id") + " (tracking ID " + text("return-tracking-id") +
                ") was received on " + text("return-received") + " and refunded " + text("refund-amount") + ".";
    }
}
