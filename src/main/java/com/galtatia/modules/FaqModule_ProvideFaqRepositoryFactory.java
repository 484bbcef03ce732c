/*
 * A Dagger Factory for FaqRepository. get() takes a Context from its provider and hands it to the
 * static provideFaqRepository, which calls FaqModule.INSTANCE and throws through
 * Preconditions.checkNotNullFromProvides if the result is null. The factory holds no instance, so
 * each get() yields a new repository.
 */
package com.galtatia.modules;

import android.content.Context;
import com.galtatia.repositories.FaqRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FaqModule_ProvideFaqRepositoryFactory implements Factory<FaqRepository> {
    private final Provider<Context> contextProvider;

    public FaqModule_ProvideFaqRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FaqRepository get() {
        return provideFaqRepository(contextProvider.get());
    }

    public static FaqModule_ProvideFaqRepositoryFactory create(Provider<Context> contextProvider) {
        return new FaqModule_ProvideFaqRepositoryFactory(contextProvider);
    }

    public static FaqRepository provideFaqRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(FaqModule.INSTANCE.provideFaqRepository(context));
    }
}
