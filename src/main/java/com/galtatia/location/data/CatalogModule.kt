/*
 * Hilt module that provides the app-wide CatalogRepository. The repository gets the application
 * context and a Retrofit CatalogService created against Constants.ENDPOINT_CATALOG_BASE_URL.
 * @Singleton makes the component keep one instance.
 */
package com.galtatia.location.data

import android.content.Context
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
object CatalogModule {
    @Provides
    @Singleton
    fun provideCatalogRepository(@ApplicationContext context: Context): CatalogRepository =
        CatalogRepository(context, RetrofitUtil.create(CatalogService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL))
}
