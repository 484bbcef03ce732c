/*
 * Binds one app-wide PslaRepository, built with its no-argument constructor, in Hilt's singleton
 * component.
 */
package com.galtatia.psla

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PslaModule {
    @Provides
    @Singleton
    fun providePslaRepository(): PslaRepository = PslaRepository()
}
