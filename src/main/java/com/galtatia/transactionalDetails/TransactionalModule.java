/*
 * Supplies one TransactionalRepository built from the given context and a TransactionalService
 * proxy created through RetrofitUtil's default base URL.
 */
package com.galtatia.transactionalDetails;

import android.content.Context;

import com.galtatia.util.RetrofitUtil;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Singleton;

public final class TransactionalModule {

    public static final TransactionalModule INSTANCE = new TransactionalModule();

    @Singleton
    public final TransactionalRepository provideTransactionRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The service proxy shares RetrofitUtil's cached Retrofit and its interceptor chain.
        return new TransactionalRepository(context, RetrofitUtil.create(TransactionalService.class));
    }

    private TransactionalModule() {
    }
}
