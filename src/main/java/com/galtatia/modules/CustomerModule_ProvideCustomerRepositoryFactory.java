/*
 * A Dagger Factory that builds a CustomerRepository through
 * CustomerModule.provideCustomerRepository. get() pulls a Context and a NetworkMonitor from their
 * providers. The static provideCustomerRepository then calls the module's INSTANCE and passes the
 * result through Preconditions.checkNotNullFromProvides, which throws if the module returned null.
 * The factory keeps no instance, so each get() builds a new repository.
 */
package com.galtatia.modules;

import android.content.Context;
import com.galtatia.network.NetworkMonitor;
import com.galtatia.repositories.CustomerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CustomerModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    public CustomerModule_ProvideCustomerRepositoryFactory(Provider<Context> contextProvider, Provider<NetworkMonitor> networkMonitorProvider) {
        this.contextProvider = contextProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    @Override
    public CustomerRepository get() {
        // Both providers are queried on every get(): the context first, then the monitor.
        return provideCustomerRepository(contextProvider.get(), networkMonitorProvider.get());
    }

    public static CustomerModule_ProvideCustomerRepositoryFactory create(Provider<Context> contextProvider, Provider<NetworkMonitor> networkMonitorProvider) {
        return new CustomerModule_ProvideCustomerRepositoryFactory(contextProvider, networkMonitorProvider);
    }

    public static CustomerRepository provideCustomerRepository(Context context, NetworkMonitor networkMonitor) {
        return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.provideCustomerRepository(context, networkMonitor));
    }
}
