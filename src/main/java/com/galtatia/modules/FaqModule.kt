package com.galtatia.modules

import android.content.Context
import com.galtatia.repositories.FaqRepository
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
    fun provideFaqRepository(@ApplicationContext context: Context): FaqRepository = FaqRepository(context)
}
