/*
 * Stateless factory for the repository. get() and the static method both call the module's
 * provider and reject a null result through checkNotNullFromProvides. create() always returns the
 * one instance that the holder class builds on first use.
 */
package com.galtatia.promotionsubscription.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory implements Factory<PromotionSubscriptionRepository> {
    @Override
    public PromotionSubscriptionRepository get() {
        return providesPromotionSubscriptionService();
    }

    public static PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PromotionSubscriptionRepository providesPromotionSubscriptionService() {
        return Preconditions.checkNotNullFromProvides(PromotionSubscriptionModule.INSTANCE.providesPromotionSubscriptionService());
    }

    private static final class InstanceHolder {
        private static final PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory INSTANCE = new PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory();
    }
}
