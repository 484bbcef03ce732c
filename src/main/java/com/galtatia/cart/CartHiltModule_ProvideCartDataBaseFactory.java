/*
 * Dagger factory for the cart database that CartHiltModule provides. get takes a Context from its
 * provider and passes it to the module's method, failing if that returns null. Every create call
 * returns a new factory, and the factory itself keeps no built database.
 */
package com.galtatia.cart;

import android.content.Context;
import com.galtatia.cart.database.CartDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartHiltModule_ProvideCartDataBaseFactory implements Factory<CartDatabase> {
    private final Provider<Context> contextProvider;

    public CartHiltModule_ProvideCartDataBaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CartDatabase get() {
        // The Context is fetched on each get, so every call builds a new database through the
        // module.
        return provideCartDataBase(contextProvider.get());
    }

    public static CartHiltModule_ProvideCartDataBaseFactory create(Provider<Context> contextProvider) {
        return new CartHiltModule_ProvideCartDataBaseFactory(contextProvider);
    }

    public static CartDatabase provideCartDataBase(Context context) {
        return Preconditions.checkNotNullFromProvides(CartHiltModule.INSTANCE.provideCartDataBase(context));
    }
}
