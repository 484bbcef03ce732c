/*
 * Tells Hilt to build one BottomStripRepository for the whole app, using its no-argument
 * constructor.
 */
package com.galtatia.bottomStripDetails

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BottomStripModule {
    @Provides
    @Singleton
    fun provideBottomStripRepository(): BottomStripRepository = BottomStripRepository()
}
