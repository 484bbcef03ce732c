/*
 * Hilt's activity component implements this to fill OrderConfirmationActivity's injected fields.
 */
package com.galtatia.orderconfirmation;

public interface OrderConfirmationActivity_GeneratedInjector {
    void injectOrderConfirmationActivity(OrderConfirmationActivity orderConfirmationActivity);
}
