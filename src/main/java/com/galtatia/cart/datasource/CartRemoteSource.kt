package com.galtatia.cart.datasource

import android.content.Context
import javax.inject.Inject

class CartRemoteSource @Inject constructor(private val context: Context)
