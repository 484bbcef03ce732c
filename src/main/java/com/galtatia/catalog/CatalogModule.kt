/*
 * Gives Dagger one CatalogRepository for the whole application, built from the application
 * context.
 */
package com.galtatia.catalog

import android.content.Context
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
    fun providesCatalogRepository(@ApplicationContext context: Context): CatalogRepository = CatalogRepository(context)
}
