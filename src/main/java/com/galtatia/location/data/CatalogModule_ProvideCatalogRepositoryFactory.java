/*
 * Dagger Factory for CatalogRepository, with the same path as the other providers. get() pulls a
 * Context from the stored provider and calls CatalogModule's provider through the static method. A
 * null from the module is rejected with an exception. Each call builds a fresh repository and a
 * fresh Retrofit service.
 */
package com.galtatia.location.data;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogModule_ProvideCatalogRepositoryFactory implements Factory<CatalogRepository> {
    private final Provider<Context> contextProvider;

    public CatalogModule_ProvideCatalogRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CatalogRepository get() {
        return provideCatalogRepository(contextProvider.get());
    }

    public static CatalogModule_ProvideCatalogRepositoryFactory create(Provider<Context> contextProvider) {
        return new CatalogModule_ProvideCatalogRepositoryFactory(contextProvider);
    }

    public static CatalogRepository provideCatalogRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(CatalogModule.INSTANCE.provideCatalogRepository(context));
    }
}
