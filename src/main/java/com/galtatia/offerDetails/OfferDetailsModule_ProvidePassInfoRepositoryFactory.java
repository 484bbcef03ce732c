/*
 * Dagger factory around the module's provides method: get asks the context provider for a Context
 * on each call and passes it to the module, which builds a new repository every time it is called.
 */
package com.galtatia.offerDetails;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfferDetailsModule_ProvidePassInfoRepositoryFactory implements Factory<OfferDetailsRepository> {
    private final Provider<Context> contextProvider;

    public OfferDetailsModule_ProvidePassInfoRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OfferDetailsRepository get() {
        return providePassInfoRepository(contextProvider.get());
    }

    public static OfferDetailsModule_ProvidePassInfoRepositoryFactory create(Provider<Context> contextProvider) {
        return new OfferDetailsModule_ProvidePassInfoRepositoryFactory(contextProvider);
    }

    public static OfferDetailsRepository providePassInfoRepository(Context context) {
        // checkNotNullFromProvides throws if the provides method returned null, so a null never
        // reaches an injection site.
        return Preconditions.checkNotNullFromProvides(OfferDetailsModule.INSTANCE.providePassInfoRepository(context));
    }
}
