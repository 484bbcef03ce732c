/*
 * Dagger factory for the cart's local source that CartHiltModule provides. get asks its provider
 * for a CartDatabase and hands it to the module's method, failing if that returns null. Every
 * create call returns a new factory.
 */
package com.galtatia.cart;

import com.galtatia.cart.database.CartDatabase;
import com.galtatia.cart.datasource.CartLocalSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartHiltModule_ProvideCartLocalDataSourceFactory implements Factory<CartLocalSource> {
    private final Provider<CartDatabase> cartDatabaseProvider;

    public CartHiltModule_ProvideCartLocalDataSourceFactory(Provider<CartDatabase> cartDatabaseProvider) {
        this.cartDatabaseProvider = cartDatabaseProvider;
    }

    @Override
    public CartLocalSource get() {
        // Whether successive gets share one database depends on the provider passed in, not on
        // this factory.
        return provideCartLocalDataSource(cartDatabaseProvider.get());
    }

    public static CartHiltModule_ProvideCartLocalDataSourceFactory create(Provider<CartDatabase> cartDatabaseProvider) {
        return new CartHiltModule_ProvideCartLocalDataSourceFactory(cartDatabaseProvider);
    }

    public static CartLocalSource provideCartLocalDataSource(CartDatabase cartDatabase) {
        return Preconditions.checkNotNullFromProvides(CartHiltModule.INSTANCE.provideCartLocalDataSource(cartDatabase));
    }
}
