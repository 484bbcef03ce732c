/*
 * Supplies the fully qualified name of OfferDetailsViewModel as the String key under which Hilt
 * files its view model factory.
 */
package com.galtatia.offerDetails;

import dagger.internal.Factory;

public final class OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.offerDetails.OfferDetailsViewModel";
    }

    /**
     * Holder idiom: INSTANCE is built on the first call to create, and class loading makes that
     * thread safe.
     */
    private static final class InstanceHolder {
        private static final OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
