/*
 * A Hilt module in the singleton component that builds the app-wide CustomerRepository from the
 * application context and the NetworkMonitor that NetworkModule provides.
 */
package com.galtatia.modules

import android.content.Context
import com.galtatia.network.NetworkMonitor
import com.galtatia.repositories.CustomerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CustomerModule {
    @Provides
    @Singleton
    fun provideCustomerRepository(@ApplicationContext context: Context, networkMonitor: NetworkMonitor): CustomerRepository = CustomerRepository(context, networkMonitor)
}
