/*
 * Gives Dagger the fully qualified name of OrderFeedbackActivityViewModel as a String. create
 * always returns the single instance that the nested holder builds lazily, on first access,
 * through JVM class initialisation.
 */
package com.galtatia.viewmodels;

import dagger.internal.Factory;

public final class OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.viewmodels.OrderFeedbackActivityViewModel";
    }

    private static final class InstanceHolder {
        private static final OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
