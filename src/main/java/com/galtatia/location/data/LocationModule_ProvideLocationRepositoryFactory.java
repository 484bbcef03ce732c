/*
 * Dagger Factory for LocationRepository. get() reads a Context from contextProvider and delegates
 * to the static provideLocationRepository. That method calls LocationModule.INSTANCE and throws if
 * the provider method yields null. The factory caches nothing, so each get() returns a newly built
 * repository. create() is a plain constructor wrapper.
 */
package com.galtatia.location.data;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
    private final Provider<Context> contextProvider;

    public LocationModule_ProvideLocationRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationRepository get() {
        return provideLocationRepository(contextProvider.get());
    }

    public static LocationModule_ProvideLocationRepositoryFactory create(Provider<Context> contextProvider) {
        return new LocationModule_ProvideLocationRepositoryFactory(contextProvider);
    }

    public static LocationRepository provideLocationRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationRepository(context));
    }
}
