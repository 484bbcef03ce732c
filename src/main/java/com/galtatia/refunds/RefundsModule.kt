/*
 * Binds one app-wide RefundsRepository in Hilt's singleton component, built with the application
 * context so that it holds no screen.
 */
package com.galtatia.refunds

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RefundsModule {
    @Provides
    @Singleton
    fun provideRefundsRepository(@ApplicationContext context: Context): RefundsRepository = RefundsRepository(context)
}
