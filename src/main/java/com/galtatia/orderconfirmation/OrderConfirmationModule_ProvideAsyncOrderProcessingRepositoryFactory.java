/*
 * Dagger factory for the module's repository. It has no dependencies, so one instance is created
 * lazily and held in InstanceHolder, and each get builds a fresh repository through the module.
 */
package com.galtatia.orderconfirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory implements Factory<OrderConfirmationRepository> {
    @Override
    public OrderConfirmationRepository get() {
        return provideAsyncOrderProcessingRepository();
    }

    public static OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OrderConfirmationRepository provideAsyncOrderProcessingRepository() {
        // Throws if the provides method yields null, instead of injecting null.
        return Preconditions.checkNotNullFromProvides(OrderConfirmationModule.INSTANCE.provideAsyncOrderProcessingRepository());
    }

    private static final class InstanceHolder {
        private static final OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory INSTANCE = new OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory();
    }
}
