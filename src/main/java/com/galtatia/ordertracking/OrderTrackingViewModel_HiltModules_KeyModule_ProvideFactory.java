/*
 * Returns OrderTrackingViewModel's fully qualified name as a String key; create always returns one
 * lazily created shared instance.
 */
package com.galtatia.ordertracking;

import dagger.internal.Factory;

public final class OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.ordertracking.OrderTrackingViewModel";
    }

    private static final class InstanceHolder {
        private static final OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
