/*
 * Dagger Factory for AddressRepository. get() takes a Context from contextProvider and hands it to
 * the static provideAddressRepository. That method calls AddressModule's provider method and
 * throws through checkNotNullFromProvides if the result is null. The factory holds no instance, so
 * each get() constructs a new repository. create() only wraps the given provider.
 */
package com.galtatia.location.data;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
    private final Provider<Context> contextProvider;

    public AddressModule_ProvideAddressRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AddressRepository get() {
        return provideAddressRepository(contextProvider.get());
    }

    public static AddressModule_ProvideAddressRepositoryFactory create(Provider<Context> contextProvider) {
        return new AddressModule_ProvideAddressRepositoryFactory(contextProvider);
    }

    public static AddressRepository provideAddressRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(AddressModule.INSTANCE.provideAddressRepository(context));
    }
}
