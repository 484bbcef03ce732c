/*
 * Creates AddressRepository straight from its constructor instead of through AddressModule. get
 * resolves a Context provider and an AddressService provider, then passes both values to
 * newInstance, which callers with the values already at hand can also use directly.
 */
package com.galtatia.location;

import android.content.Context;

import javax.inject.Provider;

public final class AddressRepository_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<AddressService> serviceProvider;

    public AddressRepository_Factory(Provider<Context> contextProvider, Provider<AddressService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Context is fetched before the service. Each call asks both providers again and returns a new
     * repository.
     */
    @Override
    public AddressRepository get() {
        return newInstance(this.contextProvider.get(), this.serviceProvider.get());
    }

    public static AddressRepository_Factory create(Provider<Context> contextProvider, Provider<AddressService> serviceProvider) {
        return new AddressRepository_Factory(contextProvider, serviceProvider);
    }

    /**
     * No null check is made in this method; the arguments go to the constructor as given.
     */
    public static AddressRepository newInstance(Context context, AddressService addressService) {
        return new AddressRepository(context, addressService);
    }
}
