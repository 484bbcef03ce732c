/*
 * Supplies the refunds view model's fully qualified class name as a String constant. create()
 * always returns the one instance that a lazily loaded holder class builds.
 */
package com.galtatia.refunds;

import dagger.internal.Factory;

public final class RefundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static RefundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.refunds.RefundsViewModel";
    }

    private static final class InstanceHolder {
        private static final RefundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
