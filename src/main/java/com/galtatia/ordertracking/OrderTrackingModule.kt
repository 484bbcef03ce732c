/*
 * Binds OrderTrackingRepository for the whole app, built with the application context and a
 * Retrofit OrderTrackingService from RetrofitUtil.
 */
package com.galtatia.ordertracking

import android.content.Context
import com.galtatia.util.RetrofitUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OrderTrackingModule {
    @Provides
    @Singleton
    fun provideOrderTrackingRepository(@ApplicationContext context: Context): OrderTrackingRepository =
        OrderTrackingRepository(context, RetrofitUtil.create(OrderTrackingService::class.java))
}
