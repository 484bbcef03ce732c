package com.galtatia.cart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.outletStructured.SProduct
import javax.inject.Inject

/**
 * The one cart of the app (a singleton): its product variants, kept on the device, and the outlet
 * they were added from. Every change is posted to [cartItems].
 */
class CartRepository @Inject constructor(private val cartRemoteSource: CartRemoteSource, private val cartLocalSource: CartLocalSource, private val context: Context) {

    val cartItems = MutableLiveData<List<SProduct>>(cartLocalSource.getCartProducts())

    /** The outlet the cart's items were added from, or null. */
    var cartOutletId: Int?
        get() = AppSettings.getValue(context, PREF_CART_OUTLET_ID, null)?.toIntOrNull()
        set(value) = AppSettings.setValue(context, PREF_CART_OUTLET_ID, value?.toString())

    /** Stores the variant with its quantity (a freebie that is only shown may have 0). */
    fun saveProduct(product: SProduct) {
        cartLocalSource.saveProduct(product)
        publish()
    }

    fun deleteProduct(comparableIds: String) {
        cartLocalSource.deleteProduct(comparableIds)
        publish()
    }

    fun clear() {
        cartLocalSource.clear()
        cartOutletId = null
        publish()
    }

    private fun publish() {
        cartItems.value = cartLocalSource.getCartProducts()
    }

    /** The cart priced by the backend with the tip; blocks. */
    fun postCart(tip: String, outletServiceCode: String?): GetCart? =
        cartRemoteSource.postCart(cartLocalSource.getCartProducts(), tip, outletServiceCode)

    fun putCart(params: HashMap<String, String>): GetCart? = cartRemoteSource.putCart(params)

    /** Posts the items again, so that screens redraw them with the backend's prices. */
    fun republish() = publish()

    companion object {
        const val PREF_CART_OUTLET_ID = "PREF_CART_OUTLET_ID"
    }
}
