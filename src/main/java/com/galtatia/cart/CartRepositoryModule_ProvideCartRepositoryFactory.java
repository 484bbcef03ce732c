/*
 * Supplies CartRepository to Dagger's object graph. It holds a Provider for each of the three
 * dependencies and resolves them only when get() is called. It then passes them through the static
 * provideCartRepository to CartRepositoryModule's provides method.
 */
package com.galtatia.cart;

import android.content.Context;
import com.galtatia.cart.datasource.CartLocalSource;
import com.galtatia.cart.datasource.CartRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartRepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
    private final Provider<CartRemoteSource> cartRemoteSourceProvider;

    private final Provider<CartLocalSource> cartLocalSourceProvider;

    private final Provider<Context> contextProvider;

    public CartRepositoryModule_ProvideCartRepositoryFactory(Provider<CartRemoteSource> cartRemoteSourceProvider, Provider<CartLocalSource> cartLocalSourceProvider, Provider<Context> contextProvider) {
        this.cartRemoteSourceProvider = cartRemoteSourceProvider;
        this.cartLocalSourceProvider = cartLocalSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CartRepository get() {
        // This class caches nothing, so each get() reads all three providers and builds anew; the
        // @Singleton on the module method is what keeps the app to one repository.
        return provideCartRepository(cartRemoteSourceProvider.get(), cartLocalSourceProvider.get(), contextProvider.get());
    }

    public static CartRepositoryModule_ProvideCartRepositoryFactory create(Provider<CartRemoteSource> cartRemoteSourceProvider, Provider<CartLocalSource> cartLocalSourceProvider, Provider<Context> contextProvider) {
        return new CartRepositoryModule_ProvideCartRepositoryFactory(cartRemoteSourceProvider, cartLocalSourceProvider, contextProvider);
    }

    public static CartRepository provideCartRepository(CartRemoteSource cartRemoteSource, CartLocalSource cartLocalSource, Context context) {
        // checkNotNullFromProvides throws if the provides method yields null, so no injectee ever
        // receives a null repository.
        return Preconditions.checkNotNullFromProvides(CartRepositoryModule.INSTANCE.provideCartRepository(cartRemoteSource, cartLocalSource, context));
    }
}
