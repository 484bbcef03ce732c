/*
 * Supplies the SplashViewModel class name as a String key. create always returns the one shared
 * instance kept in the holder class.
 */
package com.galtatia.launcher;

import dagger.internal.Factory;

public final class SplashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static SplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.launcher.SplashViewModel";
    }

    /**
     * The JVM initializes this holder once, on the first create call, and the instance is built at
     * that point.
     */
    private static final class InstanceHolder {
        private static final SplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
