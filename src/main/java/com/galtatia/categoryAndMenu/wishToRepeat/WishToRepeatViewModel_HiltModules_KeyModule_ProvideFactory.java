/*
 * Supplies the string key under which WishToRepeatViewModel is registered for view model lookup.
 * The key is the class's fully qualified name.
 */
package com.galtatia.categoryAndMenu.wishToRepeat;

import dagger.internal.Factory;

public final class WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // One shared instance, created by the holder class the first time create() is called.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel";
    }

    private static final class InstanceHolder {
        private static final WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
