/*
 * Returns the constant name of PlacesApiViewModel from both get and the static provide. Instances
 * come only through create, which shares one singleton that is built lazily.
 */
package com.galtatia.viewmodels;

import dagger.internal.Factory;

public final class PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.viewmodels.PlacesApiViewModel";
    }

    private static final class InstanceHolder {
        private static final PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
