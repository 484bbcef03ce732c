/*
 * Hilt module that provides the app-wide LocationRepository from the application context. With
 * @Singleton, the component shares a single instance per app process.
 */
package com.galtatia.location.data

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {
    @Provides
    @Singleton
    fun provideLocationRepository(@ApplicationContext context: Context): LocationRepository = LocationRepository(context)
}
