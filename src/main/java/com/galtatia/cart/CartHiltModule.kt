/*
 * Tells Hilt how to build the cart's three storage objects, one of each for the whole app. The
 * database and the remote source are built from the application context. The local source is built
 * on that same database, so Hilt creates the database before it.
 */
package com.galtatia.cart

import android.content.Context
import com.galtatia.cart.database.CartDatabase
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
object CartHiltModule {
    @Provides
    @Singleton
    fun provideCartRemoteDataSource(@ApplicationContext context: Context): CartRemoteSource = CartRemoteSource(context)

    @Provides
    @Singleton
    fun provideCartLocalDataSource(cartDatabase: CartDatabase): CartLocalSource = CartLocalSource(cartDatabase)

    @Provides
    @Singleton
    fun provideCartDataBase(@ApplicationContext context: Context): CartDatabase = CartDatabase(context)
}
