package com.galtatia.ponchopayments.utils;

/**
 * Payment eligibilities the backend reports for the customer: PayPal linking (JSON with
 * profile_linked and paypal_email; empty when unknown) and Simpl pay-later.
 */
public class PaymentConstants {

    public static String PAYPAL_PAYMENT_ELIGIBILITY = "";

    public static boolean IS_SIMPL_ELIGIBLE = false;
}
