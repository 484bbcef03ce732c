/*
 * Gives Hilt one OrderConfirmationRepository for the app, wrapping an OrderConfirmationService
 * that RetrofitUtil builds against the cart base URL, so status and cancel calls share it.
 */
package com.galtatia.orderconfirmation

import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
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
    fun provideAsyncOrderProcessingRepository(): OrderConfirmationRepository =
        OrderConfirmationRepository(RetrofitUtil.create(OrderConfirmationService::class.java, Constants.ENDPOINT_CART_BASE_URL))
}
