/*
 * Makes one SplashService for the whole app: the service built by RetrofitUtil is kept in the
 * singleton component after the first request for it.
 */
package com.galtatia.launcher.data

import com.galtatia.util.RetrofitUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SplashModule {
    @Provides
    @Singleton
    fun provideDubTrackingApi(): SplashService = RetrofitUtil.create(SplashService::class.java)
}
