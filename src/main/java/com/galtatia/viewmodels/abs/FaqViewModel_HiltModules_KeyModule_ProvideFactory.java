/*
 * Provides the FaqViewModel class name to Dagger as a constant String. create returns one instance
 * held by the holder class, and get simply forwards to provide.
 */
package com.galtatia.viewmodels.abs;

import dagger.internal.Factory;

public final class FaqViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FaqViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.viewmodels.abs.FaqViewModel";
    }

    private static final class InstanceHolder {
        private static final FaqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaqViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
