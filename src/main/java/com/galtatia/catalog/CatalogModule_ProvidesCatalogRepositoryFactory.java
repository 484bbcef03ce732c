/*
 * Hands CatalogRepository to Dagger. get() reads the context from its provider and calls
 * CatalogModule's provides method through the static providesCatalogRepository, which throws on a
 * null result.
 */
package com.galtatia.catalog;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogModule_ProvidesCatalogRepositoryFactory implements Factory<CatalogRepository> {
    private final Provider<Context> contextProvider;

    public CatalogModule_ProvidesCatalogRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CatalogRepository get() {
        // Nothing is cached here; each get() builds a fresh repository.
        return providesCatalogRepository(contextProvider.get());
    }

    public static CatalogModule_ProvidesCatalogRepositoryFactory create(Provider<Context> contextProvider) {
        return new CatalogModule_ProvidesCatalogRepositoryFactory(contextProvider);
    }

    public static CatalogRepository providesCatalogRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(CatalogModule.INSTANCE.providesCatalogRepository(context));
    }
}
