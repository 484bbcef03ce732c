/*
 * Supplies PaymentViewModel's fully qualified class name as a String. create() always returns the
 * one instance held in InstanceHolder, which the JVM builds on first use.
 */
package com.galtatia.payment;

import dagger.internal.Factory;

public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.payment.PaymentViewModel";
    }

    private static final class InstanceHolder {
        private static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
