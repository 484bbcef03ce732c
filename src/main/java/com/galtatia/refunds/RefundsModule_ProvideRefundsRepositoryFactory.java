/*
 * Factory that builds the refunds repository from a Context provider. get() resolves the context
 * on every call and passes it to the static method, which calls the module and throws if it
 * returns null. Unlike the stateless factories, create() makes a new factory each time.
 */
package com.galtatia.refunds;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefundsModule_ProvideRefundsRepositoryFactory implements Factory<RefundsRepository> {
    private final Provider<Context> contextProvider;

    public RefundsModule_ProvideRefundsRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RefundsRepository get() {
        return provideRefundsRepository(contextProvider.get());
    }

    public static RefundsModule_ProvideRefundsRepositoryFactory create(Provider<Context> contextProvider) {
        return new RefundsModule_ProvideRefundsRepositoryFactory(contextProvider);
    }

    public static RefundsRepository provideRefundsRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(RefundsModule.INSTANCE.provideRefundsRepository(context));
    }
}
