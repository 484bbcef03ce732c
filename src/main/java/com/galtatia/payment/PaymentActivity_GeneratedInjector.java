/*
 * Lets Hilt_PaymentActivity.inject() fill a PaymentActivity's fields through the activity
 * component.
 */
package com.galtatia.payment;

public interface PaymentActivity_GeneratedInjector {
    void injectPaymentActivity(PaymentActivity paymentActivity);
}
