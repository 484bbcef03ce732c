/*
 * Binds DeleteAccountRepository into the app-wide Hilt component, so one instance is built on
 * first request and shared by every injection.
 */
package com.galtatia.deleteaccount.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DeleteAccountModule {
    @Provides
    @Singleton
    fun provideDeleteAccountApi(): DeleteAccountRepository = DeleteAccountRepository()
}
