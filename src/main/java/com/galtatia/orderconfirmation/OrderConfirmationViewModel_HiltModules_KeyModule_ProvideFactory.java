/*
 * Returns the fully qualified name of OrderConfirmationViewModel as the String key Hilt's view
 * model map uses for it; create hands out the one instance held in InstanceHolder, built on first
 * use.
 */
package com.galtatia.orderconfirmation;

import dagger.internal.Factory;

public final class OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.orderconfirmation.OrderConfirmationViewModel";
    }

    private static final class InstanceHolder {
        private static final OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
