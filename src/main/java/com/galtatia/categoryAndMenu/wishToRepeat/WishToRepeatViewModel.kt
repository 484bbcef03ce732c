/*
 * Builds the wish-to-repeat cards for one outlet. getOrderHistoryRecommendations fetches the
 * customer's previously ordered product ids for sOutlet, keeps those found in the outlet's
 * productMap and turns each into a card model. updateItemsCountBasedOnCart receives the cart,
 * stores it for later builds and rewrites every card's count. sOutlet has to be set first; without
 * it the fetch does nothing and product lookups return null.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.catalog.filters.Tags
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.repositories.CustomerRepository
import com.galtatia.util.extensionMethods.models.OutletStatus
import com.galtatia.util.extensionMethods.models.getOutletStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The "Wish to repeat" cards of a brand: the products of [sOutlet] the customer ordered before,
 * with how many of each the cart holds.
 */
@HiltViewModel
class WishToRepeatViewModel @Inject constructor(application: Application, private val customerRepository: CustomerRepository) : AndroidViewModel(application) {

    var sOutlet: SOutlet? = null

    private val _wishToRepeatItems = MutableStateFlow<List<WishToRepeatUICellDataModel>>(emptyList())
    val wishToRepeatItems: StateFlow<List<WishToRepeatUICellDataModel>> = _wishToRepeatItems

    /**
     * The last cart list received; quantityInCart reads it whenever cards are built or updated.
     */
    private var cartProducts: List<SProduct> = emptyList()

    private class Recommendation(val product_id: Int, val tags: List<Tags>?)

    fun getOrderHistoryRecommendations() {
        val outlet = sOutlet ?: return
        viewModelScope.launch {
            // A null response or a missing "data" field ends the coroutine quietly, leaving the
            // previous cards in place.
            val data = customerRepository.getOrderHistoryRecommendations(outlet.brand_id, outlet.id)?.get("data") ?: return@launch
            val recommendations: List<Recommendation> =
                Gson().fromJson(data, object : TypeToken<List<Recommendation>>() {}.type)
            // The outlet status is read once per fetch. A closed outlet disables the add button on
            // every card.
            val buttonState = if (outlet.getOutletStatus() == OutletStatus.CLOSED) OutletStatus.AddToCartButtonState.DISABLED
            else OutletStatus.AddToCartButtonState.ENABLED
            // Ids missing from productMap are dropped, so recommendations for ids 3 and 9 with
            // only 3 in the map give one card.
            _wishToRepeatItems.value = recommendations.mapNotNull { recommendation ->
                outlet.productMap[recommendation.product_id]?.let { product ->
                    val size = product.productSizes?.firstOrNull()
                    WishToRepeatUICellDataModel(
                        productID = product.id,
                        productName = product.label,
                        imageUrl = product.image ?: "",
                        offerPrice = (size?.price ?: product.price).toString(),
                        price = size?.marked_price?.takeIf { it > (size.price) }?.toString(),
                        isSoldOut = product.isSold_out,
                        addToCartButtonState = buttonState,
                        isVeg = product.tags?.any { it.equals("veg", true) } == true,
                        cartQuantity = quantityInCart(product.id),
                        tags = recommendation.tags.orEmpty()
                    )
                }
            }
        }
    }

    fun updateItemsCountBasedOnCart(products: List<SProduct>) {
        cartProducts = products
        // Each card is copied with a fresh count, so products that have left the cart drop to 0.
        _wishToRepeatItems.value = _wishToRepeatItems.value.map { it.copy(cartQuantity = quantityInCart(it.productID)) }
    }

    /** The outlet's product behind a card; a sold-out one goes to [onUnavailable] instead. */
    fun getSProductFromWishToRepeat(cell: WishToRepeatUICellDataModel, onUnavailable: ((SProduct) -> Unit)?): SProduct? {
        // Null when no outlet is set or the id is not in its productMap.
        val product = sOutlet?.productMap?.get(cell.productID) ?: return null
        if (product.isSold_out) {
            onUnavailable?.invoke(product)
            return null
        }
        return product
    }

    /**
     * Sums every cart entry with this id, and returns 0 when there is none.
     */
    private fun quantityInCart(productId: Int) = cartProducts.filter { it.id == productId }.sumOf { it.quantity }
}
