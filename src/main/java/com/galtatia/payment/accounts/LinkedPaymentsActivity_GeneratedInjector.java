/*
 * Lets Hilt_LinkedPaymentsActivity.inject() fill a LinkedPaymentsActivity's fields through the
 * activity component.
 */
package com.galtatia.payment.accounts;

public interface LinkedPaymentsActivity_GeneratedInjector {
    void injectLinkedPaymentsActivity(LinkedPaymentsActivity linkedPaymentsActivity);
}
