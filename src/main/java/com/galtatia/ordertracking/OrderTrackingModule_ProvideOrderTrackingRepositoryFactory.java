/*
 * Provider for OrderTrackingRepository. get resolves a Context and passes it, through the static
 * provideOrderTrackingRepository, to OrderTrackingModule's method. This factory caches nothing, so
 * each get builds a new repository and any single-instance scoping comes from outside it.
 */
package com.galtatia.ordertracking;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderTrackingModule_ProvideOrderTrackingRepositoryFactory implements Factory<OrderTrackingRepository> {
    private final Provider<Context> contextProvider;

    public OrderTrackingModule_ProvideOrderTrackingRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OrderTrackingRepository get() {
        // contextProvider is queried anew on every get.
        return provideOrderTrackingRepository(contextProvider.get());
    }

    public static OrderTrackingModule_ProvideOrderTrackingRepositoryFactory create(Provider<Context> contextProvider) {
        return new OrderTrackingModule_ProvideOrderTrackingRepositoryFactory(contextProvider);
    }

    public static OrderTrackingRepository provideOrderTrackingRepository(Context context) {
        // A null from the module method fails here with an exception instead of reaching the
        // injected class.
        return Preconditions.checkNotNullFromProvides(OrderTrackingModule.INSTANCE.provideOrderTrackingRepository(context));
    }
}
