package com.galtatia.offerDetails

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OfferDetailsModule {
    @Provides
    @Singleton
    fun providePassInfoRepository(@ApplicationContext context: Context): OfferDetailsRepository = OfferDetailsRepository(context)
}
