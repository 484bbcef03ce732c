/*
 * Gives Dagger the one CartRepository shared across the whole application. It is built from the
 * remote and local cart sources and the application context.
 */
package com.galtatia.cart

import android.content.Context
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CartRepositoryModule {
    @Provides
    @Singleton
    fun provideCartRepository(cartRemoteSource: CartRemoteSource, cartLocalSource: CartLocalSource, @ApplicationContext context: Context): CartRepository = CartRepository(cartRemoteSource, cartLocalSource, context)
}
