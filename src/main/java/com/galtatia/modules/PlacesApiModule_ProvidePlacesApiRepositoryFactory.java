/*
 * A Dagger Factory that gets a Context from contextProvider on each get() and passes it to the
 * static providePlacesApiRepository. That method calls PlacesApiModule.INSTANCE and checks the
 * result with Preconditions.checkNotNullFromProvides, throwing if the module returned null.
 */
package com.galtatia.modules;

import android.content.Context;
import com.galtatia.repositories.PlacesApiRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlacesApiModule_ProvidePlacesApiRepositoryFactory implements Factory<PlacesApiRepository> {
    private final Provider<Context> contextProvider;

    public PlacesApiModule_ProvidePlacesApiRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PlacesApiRepository get() {
        // Builds a new repository on each call; this factory caches no instance.
        return providePlacesApiRepository(contextProvider.get());
    }

    public static PlacesApiModule_ProvidePlacesApiRepositoryFactory create(Provider<Context> contextProvider) {
        return new PlacesApiModule_ProvidePlacesApiRepositoryFactory(contextProvider);
    }

    public static PlacesApiRepository providePlacesApiRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(PlacesApiModule.INSTANCE.providePlacesApiRepository(context));
    }
}
