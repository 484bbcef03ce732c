/*
 * Builds CreditsRepository for the dependency graph: get() obtains a Context from the injected
 * provider and passes it to the module's provide method.
 */
package com.galtatia.credits;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreditsModule_ProvideCreditsRepositoryFactory implements Factory<CreditsRepository> {
    private final Provider<Context> contextProvider;

    public CreditsModule_ProvideCreditsRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CreditsRepository get() {
        // Each call goes through the module again; no instance is cached here.
        return provideCreditsRepository(contextProvider.get());
    }

    public static CreditsModule_ProvideCreditsRepositoryFactory create(Provider<Context> contextProvider) {
        return new CreditsModule_ProvideCreditsRepositoryFactory(contextProvider);
    }

    public static CreditsRepository provideCreditsRepository(Context context) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null repository.
        return Preconditions.checkNotNullFromProvides(CreditsModule.INSTANCE.provideCreditsRepository(context));
    }
}
