package com.galtatia.cart

import android.content.Context
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import javax.inject.Inject

class CartRepository @Inject constructor(private val cartRemoteSource: CartRemoteSource, private val cartLocalSource: CartLocalSource, private val context: Context)
