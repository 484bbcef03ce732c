/*
 * Creates LocationRepository straight from its constructor instead of through LocationModule. get
 * resolves a Context provider and a LocationService provider, then passes both values to
 * newInstance, which callers with the values already at hand can also use directly.
 */
package com.galtatia.location;

import android.content.Context;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<LocationService> serviceProvider;

    public LocationRepository_Factory(Provider<Context> contextProvider, Provider<LocationService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Context is fetched before the service. Each call asks both providers again and returns a new
     * repository, so two calls give two separate instances.
     */
    @Override
    public LocationRepository get() {
        return newInstance(this.contextProvider.get(), this.serviceProvider.get());
    }

    public static LocationRepository_Factory create(Provider<Context> contextProvider, Provider<LocationService> serviceProvider) {
        return new LocationRepository_Factory(contextProvider, serviceProvider);
    }

    /**
     * No null check is made in this method; the arguments go to the constructor as given.
     */
    public static LocationRepository newInstance(Context context, LocationService locationService) {
        return new LocationRepository(context, locationService);
    }
}
