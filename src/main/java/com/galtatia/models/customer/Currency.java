package com.galtatia.models.customer;

/**
 * The customer's Box8 Money balance.
 */
public class Currency {
    private int amount;

    public int getAmount() {
        return this.amount;
    }
}
