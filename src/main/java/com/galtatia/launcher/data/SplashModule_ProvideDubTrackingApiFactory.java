/*
 * Factory for the SplashService. get and the static provider both go through SplashModule's
 * provider and reject a null result.
 */
package com.galtatia.launcher.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideDubTrackingApiFactory implements Factory<SplashService> {
    @Override
    public SplashService get() {
        return provideDubTrackingApi();
    }

    public static SplashModule_ProvideDubTrackingApiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SplashService provideDubTrackingApi() {
        // checkNotNullFromProvides throws a NullPointerException if the provider returned null.
        return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.provideDubTrackingApi());
    }

    private static final class InstanceHolder {
        private static final SplashModule_ProvideDubTrackingApiFactory INSTANCE = new SplashModule_ProvideDubTrackingApiFactory();
    }
}
