/*
 * Creates CatalogRepository straight from its constructor instead of through CatalogModule. get
 * resolves a Context provider and a CatalogService provider, then passes both values to
 * newInstance, which callers with the values already at hand can also use directly.
 */
package com.galtatia.location;

import android.content.Context;

import javax.inject.Provider;

public final class CatalogRepository_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<CatalogService> serviceProvider;

    public CatalogRepository_Factory(Provider<Context> contextProvider, Provider<CatalogService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Context is fetched before the service. Each call asks both providers again and returns a new
     * repository.
     */
    @Override
    public CatalogRepository get() {
        return newInstance(this.contextProvider.get(), this.serviceProvider.get());
    }

    public static CatalogRepository_Factory create(Provider<Context> contextProvider, Provider<CatalogService> serviceProvider) {
        return new CatalogRepository_Factory(contextProvider, serviceProvider);
    }

    /**
     * No null check is made in this method; the arguments go to the constructor as given.
     */
    public static CatalogRepository newInstance(Context context, CatalogService catalogService) {
        return new CatalogRepository(context, catalogService);
    }
}
