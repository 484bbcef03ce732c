package com.galtatia.orderconfirmation

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OrderConfirmationModule {
    @Provides
    @Singleton
    fun provideAsyncOrderProcessingRepository(): OrderConfirmationRepository = OrderConfirmationRepository()
}
