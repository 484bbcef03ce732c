/*
 * Wraps AddressModule's provider method as a javax.inject.Provider. get takes a Context from
 * contextProvider and hands it to the static provideAddressRepository, which calls
 * AddressModule.INSTANCE and rejects a null result.
 */
package com.galtatia.location;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AddressModule_ProvideAddressRepositoryFactory implements Provider {
    private final Provider<Context> contextProvider;

    public AddressModule_ProvideAddressRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new repository on every call, since nothing is cached here; a single shared
     * instance has to come from whatever holds this provider.
     */
    @Override
    public AddressRepository get() {
        return provideAddressRepository(this.contextProvider.get());
    }

    public static AddressModule_ProvideAddressRepositoryFactory create(Provider<Context> provider) {
        return new AddressModule_ProvideAddressRepositoryFactory(provider);
    }

    public static AddressRepository provideAddressRepository(Context context) {
        // Dagger's checkNotNull throws a NullPointerException if the module method returns null,
        // so get never returns null.
        return Preconditions.checkNotNull(AddressModule.INSTANCE.provideAddressRepository(context));
    }
}
