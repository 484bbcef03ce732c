/*
 * A Hilt singleton-scoped provider of FaqRepository. It builds the repository from the application
 * context and a FaqService that RetrofitUtil.create makes against Constants.ENDPOINT_BASE_URL, so
 * every FAQ path resolves relative to that base URL.
 */
package com.galtatia.modules

import android.content.Context
import com.galtatia.networkinterface.FaqService
import com.galtatia.repositories.FaqRepository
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
object FaqModule {
    @Provides
    @Singleton
    fun provideFaqRepository(@ApplicationContext context: Context): FaqRepository =
        FaqRepository(context, RetrofitUtil.create(FaqService::class.java, Constants.ENDPOINT_BASE_URL))
}
