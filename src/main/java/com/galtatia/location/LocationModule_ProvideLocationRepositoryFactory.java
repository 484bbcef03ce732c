/*
 * Wraps LocationModule's provider method as a javax.inject.Provider. get takes a Context from
 * contextProvider and passes it to the static provideLocationRepository, which calls
 * LocationModule.INSTANCE and rejects a null result.
 */
package com.galtatia.location;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationRepositoryFactory implements Provider {
    private final Provider<Context> contextProvider;

    public LocationModule_ProvideLocationRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new repository on every call, since nothing is cached here; a single shared
     * instance has to come from whatever holds this provider.
     */
    @Override
    public LocationRepository get() {
        return provideLocationRepository(this.contextProvider.get());
    }

    public static LocationModule_ProvideLocationRepositoryFactory create(Provider<Context> provider) {
        return new LocationModule_ProvideLocationRepositoryFactory(provider);
    }

    public static LocationRepository provideLocationRepository(Context context) {
        // Dagger's checkNotNull throws a NullPointerException if the module method returns null,
        // so get never returns null.
        return Preconditions.checkNotNull(LocationModule.INSTANCE.provideLocationRepository(context));
    }
}
