/*
 * Wraps CatalogModule's provider method as a javax.inject.Provider. get takes a Context from
 * contextProvider and passes it to the static provideCatalogRepository, which calls
 * CatalogModule.INSTANCE and rejects a null result.
 */
package com.galtatia.location;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CatalogModule_ProvideCatalogRepositoryFactory implements Provider {
    private final Provider<Context> contextProvider;

    public CatalogModule_ProvideCatalogRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new repository on every call, since nothing is cached here; a single shared
     * instance has to come from whatever holds this provider.
     */
    @Override
    public CatalogRepository get() {
        return provideCatalogRepository(this.contextProvider.get());
    }

    public static CatalogModule_ProvideCatalogRepositoryFactory create(Provider<Context> provider) {
        return new CatalogModule_ProvideCatalogRepositoryFactory(provider);
    }

    public static CatalogRepository provideCatalogRepository(Context context) {
        // Dagger's checkNotNull throws a NullPointerException if the module method returns null,
        // so get never returns null.
        return Preconditions.checkNotNull(CatalogModule.INSTANCE.provideCatalogRepository(context));
    }
}
