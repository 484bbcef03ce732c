/*
 * Builds the cart request bodies and calls the backend through a CartService that Retrofit creates
 * on first use. Both calls run synchronously on the caller's thread. They return the reply body,
 * which Retrofit leaves null for an unsuccessful HTTP status.
 */
package com.galtatia.cart.datasource

import android.content.Context
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject

class CartRemoteSource @Inject constructor(private val context: Context) {

    private val service by lazy { RetrofitUtil.create(CartService::class.java, Constants.ENDPOINT_CART_BASE_URL) }

    /** Has the backend price the products (each variant by its chosen size) with the tip; blocks. */
    fun postCart(products: List<SProduct>, tip: String, outletServiceCode: String?): GetCart? {
        val items = JsonArray()
        // Lines whose quantity is zero or less are left out. pricable_id comes from the selected
        // size, else the first size, else the product's own id when it has no sizes.
        products.filter { it.quantity > 0 }.forEach { product ->
            val size = product.productSizes?.firstOrNull { it.isSelected } ?: product.productSizes?.firstOrNull()
            items.add(JsonObject().apply {
                addProperty("id", product.comparableIds)
                addProperty("pricable_id", size?.id ?: product.id)
                addProperty("quantity", product.quantity)
            })
        }
        val body = JsonObject().apply {
            add("items", items)
            addProperty("tip", tip)
            addProperty("outlet_service_code", outletServiceCode)
        }
        // execute() blocks and throws IOException on network failure, so callers must be off the
        // main thread and handle that exception.
        return service.postCart(SessionUtil.getHeaders(context), body).execute().body()
    }

    /** Sends the checkout details (outlet, service type, address, order time); blocks. */
    fun putCart(params: HashMap<String, String>): GetCart? = service.putCart(SessionUtil.getHeaders(context), params).execute().body()
}
