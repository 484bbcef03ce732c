/*
 * Supplies PaymentRepository to the DI graph. get() takes a Context from the held provider and
 * passes it to PaymentModule's provider method without caching, so each call asks the module
 * again. The static create() and providePaymentRepository() give the same results without an
 * instance.
 */
package com.galtatia.payment;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
    private final Provider<Context> contextProvider;

    public PaymentModule_ProvidePaymentRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PaymentRepository get() {
        return providePaymentRepository(contextProvider.get());
    }

    public static PaymentModule_ProvidePaymentRepositoryFactory create(Provider<Context> contextProvider) {
        return new PaymentModule_ProvidePaymentRepositoryFactory(contextProvider);
    }

    public static PaymentRepository providePaymentRepository(Context context) {
        // Throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providePaymentRepository(context));
    }
}
