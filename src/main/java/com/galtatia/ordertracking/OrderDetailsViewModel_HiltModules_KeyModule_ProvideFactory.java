/*
 * Supplies OrderDetailsViewModel's fully qualified class name as a String key naming that view
 * model.
 */
package com.galtatia.ordertracking;

import dagger.internal.Factory;

public final class OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.ordertracking.OrderDetailsViewModel";
    }

    /**
     * A holder class, so the single instance is created on the first create() call, by JVM
     * class-initialization rules.
     */
    private static final class InstanceHolder {
        private static final OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
