/*
 * Provides CartViewModel's fully qualified class name as a String, the key Hilt's view model
 * support registers it under. One factory instance is created lazily by the holder class and
 * reused.
 */
package com.galtatia.cart;

import dagger.internal.Factory;

public final class CartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static CartViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.cart.CartViewModel";
    }

    private static final class InstanceHolder {
        private static final CartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
