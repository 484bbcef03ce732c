/*
 * A Hilt module in the singleton component that supplies PlacesApiRepository, built from the
 * application context alone; being @Singleton, one repository serves the whole app.
 */
package com.galtatia.modules

import android.content.Context
import com.galtatia.repositories.PlacesApiRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PlacesApiModule {
    @Provides
    @Singleton
    fun providePlacesApiRepository(@ApplicationContext context: Context): PlacesApiRepository = PlacesApiRepository(context)
}
