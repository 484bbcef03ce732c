package com.galtatia.cart.database

import android.content.Context
import javax.inject.Inject

class CartDatabase @Inject constructor(private val context: Context)
