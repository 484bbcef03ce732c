/*
 * A module in the singleton component that supplies the app's single MenuSearchRepository, built
 * from the application context.
 */
package com.galtatia.categoryAndMenu

import android.content.Context
import com.galtatia.categoryAndMenu.search.MenuSearchRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MenuSearchRepositoryModule {
    @Provides
    @Singleton
    fun provideMenuSearchRepository(@ApplicationContext context: Context): MenuSearchRepository = MenuSearchRepository(context)
}
