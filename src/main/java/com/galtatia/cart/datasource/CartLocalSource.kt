package com.galtatia.cart.datasource

import com.galtatia.cart.database.CartDatabase
import javax.inject.Inject

class CartLocalSource @Inject constructor(private val cartDatabase: CartDatabase)
