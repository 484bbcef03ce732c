/*
 * Builds the address repository for dependency injection. Its single provider method combines a
 * caller's Context with a service from RetrofitUtil.create. The matching factory reaches it
 * through INSTANCE.
 */
package com.galtatia.location;

import android.content.Context;

import com.galtatia.util.RetrofitUtil;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Singleton;

public final class AddressModule {
    public static final AddressModule INSTANCE = new AddressModule();

    private AddressModule() {
    }

    @Singleton
    public final AddressRepository provideAddressRepository(Context context) {
        // A null context fails here with a NullPointerException that names the parameter, before
        // any service is created.
        Intrinsics.checkNotNullParameter(context, "context");
        return new AddressRepository(context, RetrofitUtil.create(AddressService.class));
    }
}
