package com.galtatia.ponchopayments.utils;

/**
 * The PayPal eligibility reply kept in {@link PaymentConstants#PAYPAL_PAYMENT_ELIGIBILITY}.
 */
public class PaypalPreviousCheckLinking {

    public boolean profile_linked;

    public String paypal_email;
}
