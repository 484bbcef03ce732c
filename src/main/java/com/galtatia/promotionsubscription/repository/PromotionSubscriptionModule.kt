/*
 * Binds one app-wide PromotionSubscriptionRepository, built with its no-argument constructor, in
 * Hilt's singleton component.
 */
package com.galtatia.promotionsubscription.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PromotionSubscriptionModule {
    @Provides
    @Singleton
    fun providesPromotionSubscriptionService(): PromotionSubscriptionRepository = PromotionSubscriptionRepository()
}
