/*
 * A module in the singleton component that supplies one CreditsRepository for the app, built from
 * the application context.
 */
package com.galtatia.credits

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CreditsModule {
    @Provides
    @Singleton
    fun provideCreditsRepository(@ApplicationContext context: Context): CreditsRepository = CreditsRepository(context)
}
