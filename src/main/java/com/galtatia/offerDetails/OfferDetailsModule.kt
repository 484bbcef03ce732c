/*
 * Registers with Hilt one OfferDetailsRepository for the whole app, built in the singleton
 * component from the application context and a PassInfoService from RetrofitUtil, so every
 * OfferDetailsViewModel shares the same offer LiveData.
 */
package com.galtatia.offerDetails

import android.content.Context
import com.galtatia.passDetails.PassInfoService
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OfferDetailsModule {
    /** The pass-info service is on the cart base URL. */
    @Provides
    @Singleton
    fun providePassInfoRepository(@ApplicationContext context: Context): OfferDetailsRepository =
        OfferDetailsRepository(context, RetrofitUtil.create(PassInfoService::class.java, Constants.ENDPOINT_CART_BASE_URL))
}
