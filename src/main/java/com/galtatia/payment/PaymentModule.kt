/*
 * Binds one PaymentRepository for the whole app, built on the application context, so the
 * repository keeps that context rather than an activity.
 */
package com.galtatia.payment

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PaymentModule {
    @Provides
    @Singleton
    fun providePaymentRepository(@ApplicationContext context: Context): PaymentRepository = PaymentRepository(context)
}
