/*
 * A Dagger Factory for NetworkMonitor. get() reads a Context from contextProvider and calls the
 * static provideNetworkMonitor, which delegates to NetworkModule.INSTANCE. If null comes back, it
 * throws through Preconditions.checkNotNullFromProvides. Nothing is cached here.
 */
package com.galtatia.network;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
    private final Provider<Context> contextProvider;

    public NetworkModule_ProvideNetworkMonitorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkMonitor get() {
        return provideNetworkMonitor(contextProvider.get());
    }

    public static NetworkModule_ProvideNetworkMonitorFactory create(Provider<Context> contextProvider) {
        return new NetworkModule_ProvideNetworkMonitorFactory(contextProvider);
    }

    public static NetworkMonitor provideNetworkMonitor(Context context) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkMonitor(context));
    }
}
