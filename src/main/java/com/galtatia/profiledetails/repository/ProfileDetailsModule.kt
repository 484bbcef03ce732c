/*
 * Tells Hilt how to make ProfileDetailsRepository: one instance per application component, created
 * when first needed and then reused.
 */
package com.galtatia.profiledetails.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ProfileDetailsModule {
    @Provides
    @Singleton
    fun providesProfileDetailsService(): ProfileDetailsRepository = ProfileDetailsRepository()
}
