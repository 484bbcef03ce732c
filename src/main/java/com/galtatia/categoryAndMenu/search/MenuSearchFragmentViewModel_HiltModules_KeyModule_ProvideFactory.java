/*
 * Supplies the string key under which MenuSearchFragmentViewModel is registered for view model
 * lookup. The key is the class's fully qualified name.
 */
package com.galtatia.categoryAndMenu.search;

import dagger.internal.Factory;

public final class MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // One shared instance, created by the holder class the first time create() is called.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel";
    }

    private static final class InstanceHolder {
        private static final MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
