package com.galtatia.ponchopayments.models;

import java.util.List;

/**
 * A payment method of the payment module's own option lists (e.g. the saved cards' method).
 */
public class PaymentMethod {
    private String name;
    private String code;
    private List<PaymentOption> payment_options;
}
