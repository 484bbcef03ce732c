/*
 * Dagger factory for the cart's remote source that CartHiltModule provides. get takes a Context
 * from its provider and passes it to the module's method, failing if that returns null. Every
 * create call returns a new factory.
 */
package com.galtatia.cart;

import android.content.Context;
import com.galtatia.cart.datasource.CartRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartHiltModule_ProvideCartRemoteDataSourceFactory implements Factory<CartRemoteSource> {
    private final Provider<Context> contextProvider;

    public CartHiltModule_ProvideCartRemoteDataSourceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CartRemoteSource get() {
        // The factory keeps nothing between calls, so each get builds a new remote source.
        return provideCartRemoteDataSource(contextProvider.get());
    }

    public static CartHiltModule_ProvideCartRemoteDataSourceFactory create(Provider<Context> contextProvider) {
        return new CartHiltModule_ProvideCartRemoteDataSourceFactory(contextProvider);
    }

    public static CartRemoteSource provideCartRemoteDataSource(Context context) {
        return Preconditions.checkNotNullFromProvides(CartHiltModule.INSTANCE.provideCartRemoteDataSource(context));
    }
}
