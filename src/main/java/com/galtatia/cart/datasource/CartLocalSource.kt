/*
 * Converts cart products to and from JSON with Gson and passes them to CartDatabase, which keys
 * each row by the product's comparableIds. Reads come back in the order the variants were first
 * added.
 */
package com.galtatia.cart.datasource

import com.galtatia.cart.database.CartDatabase
import com.galtatia.models.outletStructured.SProduct
import com.google.gson.Gson
import javax.inject.Inject

/** The cart's products as kept in [CartDatabase]. */
class CartLocalSource @Inject constructor(private val cartDatabase: CartDatabase) {

    private val gson = Gson()

    fun getCartProducts(): List<SProduct> = cartDatabase.getProducts().map { gson.fromJson(it, SProduct::class.java) }

    fun saveProduct(product: SProduct) = cartDatabase.saveProduct(product.comparableIds, gson.toJson(product))

    fun deleteProduct(comparableIds: String) = cartDatabase.deleteProduct(comparableIds)

    fun clear() = cartDatabase.clear()
}
