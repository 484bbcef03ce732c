/*
 * Builds the location repository for dependency injection. Its single provider method combines a
 * caller's Context with a service from RetrofitUtil.create. The matching factory reaches it
 * through INSTANCE.
 */
package com.galtatia.location;

import android.content.Context;

import com.galtatia.util.RetrofitUtil;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Singleton;

public final class LocationModule {
    public static final LocationModule INSTANCE = new LocationModule();

    private LocationModule() {
    }

    @Singleton
    public final LocationRepository provideLocationRepository(Context context) {
        // A null context fails here with a NullPointerException that names the parameter, before
        // any service is created.
        Intrinsics.checkNotNullParameter(context, "context");
        return new LocationRepository(context, RetrofitUtil.create(LocationService.class));
    }
}
