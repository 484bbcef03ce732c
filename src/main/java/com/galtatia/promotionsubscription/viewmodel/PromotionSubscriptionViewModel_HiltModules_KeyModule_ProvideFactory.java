/*
 * Supplies the view model's fully qualified class name as a String. get() and the static provide()
 * return the same constant, and create() returns the single instance held by a lazily loaded
 * holder class.
 */
package com.galtatia.promotionsubscription.viewmodel;

import dagger.internal.Factory;

public final class PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel";
    }

    private static final class InstanceHolder {
        private static final PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
