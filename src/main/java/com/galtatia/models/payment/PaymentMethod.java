/*
 * A Gson-mapped method whose options arrive in payment_options; only that list has a setter, so
 * id, name, code and label stay as read.
 */
package com.galtatia.models.payment;

import java.util.List;

/**
 * A payment method (card, wallet, UPI, pay later ...) with its options.
 */
public class PaymentMethod {
    private int id;
    private String name;
    private String code;
    private String label;
    private List<PaymentOption> payment_options;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public List<PaymentOption> getPayment_options() {
        return this.payment_options;
    }

    /**
     * Replaces the list reference outright; it does not merge with the parsed options.
     */
    public void setPayment_options(List<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }
}
