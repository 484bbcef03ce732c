/*
 * Binds TermsAndConditionsRepository as one app-wide instance, built with its no-argument
 * constructor, for the view model's injection.
 */
package com.galtatia.termsandconditions.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TermsAndConditionsModule {
    @Provides
    @Singleton
    fun provideFaqApi(): TermsAndConditionsRepository = TermsAndConditionsRepository()
}
