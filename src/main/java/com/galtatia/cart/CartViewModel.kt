package com.galtatia.cart

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galtatia.models.getCart.Cart
import com.galtatia.util.AddressUtil
import com.galtatia.util.CartUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import com.galtatia.models.outlet.SamplingDetails
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.util.Util
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The cart as the menu, the category page and the cart screen see it: its items, their count and
 * totals, and adding or removing them. An add the cart refuses is posted to [addToCartUIState] as
 * a [Failure] whose mode tells the screen what to show.
 */
@HiltViewModel
class CartViewModel @Inject constructor(private val cartRepository: CartRepository, application: Application) : AndroidViewModel(application) {

    val cartItemsLiveData: LiveData<List<SProduct>> = cartRepository.cartItems
    val cartItemCount = MutableLiveData<Int>()
    val cartTotalPrice = MutableLiveData<Int>()
    val cartTotalGrossPrice = MutableLiveData<Int>()
    val cartPrice: LiveData<Int> get() = cartTotalPrice
    val cartGrossTotal: LiveData<Int> get() = cartTotalGrossPrice
    val addToCartUIState = MutableLiveData<CartStatus?>()

    /** The cart row an operation changed, -1 for none. */
    var changedItemIndex: Int = -1
    private var cartUpdatingFromWishToRepeat = false

    private val cartObserver = Observer<List<SProduct>> { products ->
        cartItemCount.value = products.sumOf { it.quantity }
        updateCartTotals(products)
    }

    init {
        cartRepository.cartItems.observeForever(cartObserver)
    }

    override fun onCleared() {
        cartRepository.cartItems.removeObserver(cartObserver)
        super.onCleared()
    }

    fun calculateTotalPrice(products: List<SProduct>): Int = products.sumOf { linePrice(it) { size -> size.price } }

    fun calculateGrossTotal(products: List<SProduct>): Int =
        products.sumOf { linePrice(it) { size -> if (size.marked_price > 0) size.marked_price else size.price } }

    /**
     * What counts toward the freebie tiers: the cart's price without the freebies themselves and
     * without the brands and products the sampling excludes.
     */
    fun getNetCartValue(samplingDetails: SamplingDetails?): Int? {
        val products = cartItemsLiveData.value ?: return null
        if (samplingDetails == null) return calculateTotalPrice(products)
        val freebies = samplingDetails.items?.map { it.product_id }.orEmpty()
        return calculateTotalPrice(products.filter { product ->
            product.id !in freebies &&
                samplingDetails.ex_b_ids?.contains(product.brand_id) != true &&
                samplingDetails.ex_p_ids?.get(product.brand_id.toString())?.contains(product.id) != true
        })
    }

    fun isOutletOperational(outlet: SOutlet): Boolean = outlet.isActive && (outlet.isOpen || outlet.isPreorder_available)

    fun setCartUpdatingFromWishToRepeat(fromWishToRepeat: Boolean) {
        cartUpdatingFromWishToRepeat = fromWishToRepeat
    }

    fun handleProductUnavailability(product: SProduct) {
        addToCartUIState.value = Failure(CartOpMode.TOAST, "${product.label} is currently unavailable", product, Toast.LENGTH_SHORT)
    }

    fun incrementProductInCart(product: SProduct) = onProductIncrement(product)

    /**
     * Adds one of the product. Refused, with the mode the screen acts on, when the outlet can't
     * take orders, the product is sold out, the cart holds another outlet's items, or the product
     * has sizes or customisations to choose (a first time opens customisation, a repeat the sheet).
     */
    fun onProductIncrement(product: SProduct) {
        val source = if (cartUpdatingFromWishToRepeat) "Wish_To_Repeat" else "Menu"
        cartUpdatingFromWishToRepeat = false
        val outlet = Util.getSavedOutlet(getApplication())
        val cartProducts = cartItemsLiveData.value.orEmpty()
        val inCart = cartProducts.filter { it.id == product.id }
        addToCartUIState.value = when {
            outlet != null && !isOutletOperational(outlet) ->
                Failure(CartOpMode.OUTLET_NON_SERVICEABLE, "The outlet is not taking orders right now", product, source = source)
            product.isSold_out ->
                Failure(CartOpMode.TOAST, "${product.label} is sold out", product, Toast.LENGTH_SHORT, source)
            cartProducts.isNotEmpty() && outlet != null && cartRepository.cartOutletId?.let { it != outlet.id } == true ->
                Failure(CartOpMode.DIALOG, "Your cart has items from another outlet. Clear the cart and add ${product.label}?", product, source = source)
            isCustomizable(product) && product.comparableIds == null ->
                Failure(if (inCart.isEmpty()) CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY else CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET,
                    "", product, source = source)
            else -> {
                if (product.comparableIds == null) Util.setComparableID(product)
                val line = cartProducts.firstOrNull { it.comparableIds == product.comparableIds }
                product.quantity = (line?.quantity ?: 0) + 1
                changedItemIndex = cartProducts.indexOf(line)
                if (cartProducts.isEmpty()) cartRepository.cartOutletId = outlet?.id
                cartRepository.saveProduct(product)
                Result()
            }
        }
    }

    /** Takes one of the product away: the variant given, else the one of it added last. */
    fun decrementProductFromCart(quantity: Int, product: SProduct) {
        val cartProducts = cartItemsLiveData.value.orEmpty()
        val line = cartProducts.lastOrNull { it.comparableIds == product.comparableIds }
            ?: cartProducts.lastOrNull { it.id == product.id } ?: return
        changedItemIndex = cartProducts.indexOf(line)
        line.quantity = minOf(quantity, line.quantity) - 1
        product.quantity = line.quantity
        if (line.quantity > 0) cartRepository.saveProduct(line) else cartRepository.deleteProduct(line.comparableIds)
    }

    /** Stores the product as it is (its quantity set by the caller), at cart row [index]. */
    fun updateProduct(product: SProduct, index: Int) {
        changedItemIndex = index
        if (cartItemsLiveData.value.isNullOrEmpty()) cartRepository.cartOutletId = Util.getSavedOutlet(getApplication())?.id
        cartRepository.saveProduct(product)
    }

    fun deleteProductVariant(comparableIds: String, index: Int) {
        changedItemIndex = index
        cartRepository.deleteProduct(comparableIds)
    }

    fun clearCart() {
        changedItemIndex = -1
        cartRepository.clear()
    }

    private fun isCustomizable(product: SProduct): Boolean {
        val sizes = product.productSizes.orEmpty()
        return sizes.size > 1 || sizes.any { size -> size.productCustomizationTypes.orEmpty().any { !it.isIntrinsic } }
    }

    private fun linePrice(product: SProduct, price: (SProductSize) -> Int): Int {
        val sizes = product.productSizes.orEmpty()
        val size = sizes.firstOrNull { it.isSelected } ?: sizes.firstOrNull()
        val customizations = size?.productCustomizationTypes.orEmpty().flatMap { it.productCustomizations.orEmpty() }
            .filter { it.isSelected }.sumOf { it.price }
        return ((if (size != null) price(size) else product.price) + customizations) * product.quantity
    }

    /** Takes every cart line of the product (all its variants) out of the cart; [index] is its row. */
    fun deleteProductById(product: SProduct, index: Int) {
        changedItemIndex = index
        cartItemsLiveData.value.orEmpty().filter { it.id == product.id }.forEach { cartRepository.deleteProduct(it.comparableIds) }
        product.quantity = 0
    }

    // The cart as the backend prices it (the cart screen).

    val cartLiveData = MutableLiveData<Cart?>()
    val loadingStateLiveData = MutableLiveData<Boolean>()
    val noInternetLiveData = MutableLiveData<Boolean>()
    val postCartApiStatus = MutableLiveData<CartStatus?>()
    val putCartApiStatus = MutableLiveData<CartStatus?>()

    /** The brand of the cart row an operation changed, or null. */
    var changedItemBrandName: String? = null
    private var remoteCartUpdated = false

    fun isDataUpdatedFromRemoteCart(): Boolean = remoteCartUpdated

    fun setDataUpdatedFromRemoteCart(updated: Boolean) {
        remoteCartUpdated = updated
    }

    /** Sends the items with the tip to the backend; its bill comes back in [cartLiveData]. */
    fun postCart(tip: String, outletServiceCode: String?) {
        viewModelScope.launch {
            try {
                val reply = withContext(Dispatchers.IO) { cartRepository.postCart(tip, outletServiceCode) }
                val meta = reply?.meta
                if (reply?.cart == null || meta == null || meta.isError) {
                    postCartApiStatus.value = Failure(CartOpMode.DIALOG, meta?.message ?: SOMETHING_WRONG)
                } else {
                    updateCartProductsFromApi(reply.cart)
                    postCartApiStatus.value = Result(meta.message?.takeIf { it.isNotEmpty() })
                }
            } catch (e: IOException) {
                noInternetLiveData.value = true
                postCartApiStatus.value = Failure(CartOpMode.TOAST, NO_INTERNET)
            }
        }
    }

    /**
     * Sends the checkout details; the cart of the reply is stored as the cart the payment screen pays. A
     * [Result] without a message lets the screen go on to payment.
     */
    fun putCart(params: HashMap<String, String>) {
        loadingStateLiveData.value = true
        viewModelScope.launch {
            try {
                val reply = withContext(Dispatchers.IO) { cartRepository.putCart(params) }
                val meta = reply?.meta
                if (meta == null || meta.isError) {
                    putCartApiStatus.value = Failure(CartOpMode.DIALOG, meta?.message ?: SOMETHING_WRONG)
                } else {
                    reply.cart?.let { cartLiveData.value = it; CartUtils.prepareCartAndStoreToDB(it, getApplication()) }
                    putCartApiStatus.value = Result(meta.message?.takeIf { it.isNotEmpty() })
                }
            } catch (e: IOException) {
                noInternetLiveData.value = true
                putCartApiStatus.value = Failure(CartOpMode.TOAST, NO_INTERNET)
            }
        }
    }

    /** The bill from the backend; the items are posted again to be redrawn with it. */
    fun updateCartProductsFromApi(cart: Cart) {
        cartLiveData.value = cart
        cartRepository.republish()
    }

    /** Stores the row's new quantity (0 removes it, a freebie stays shown) and reprices the cart. */
    fun updateRemoteCart(product: SProduct, tip: String, isSampling: Boolean, outletServiceCode: String?) {
        changedItemIndex = cartItemsLiveData.value.orEmpty().indexOfFirst { it.comparableIds == product.comparableIds }
        changedItemBrandName = cartLiveData.value?.items?.firstOrNull { it.id == product.comparableIds }?.brand_name
        if (product.quantity > 0 || isSampling) cartRepository.saveProduct(product) else cartRepository.deleteProduct(product.comparableIds)
        postCart(tip, outletServiceCode)
    }

    fun addItemInRemoteCart(product: SProduct, tip: String, outletServiceCode: String?) = addItemsInRemoteCart(listOf(product), tip, outletServiceCode)

    fun addItemsInRemoteCart(products: List<SProduct>, tip: String, outletServiceCode: String?) {
        changedItemIndex = -1
        products.forEach { product ->
            if (product.comparableIds == null) Util.setComparableID(product)
            cartRepository.saveProduct(product)
        }
        postCart(tip, outletServiceCode)
    }

    fun removeProductsFromCart(comparableIds: List<String>, tip: String, outletServiceCode: String?) {
        changedItemIndex = -1
        comparableIds.forEach { cartRepository.deleteProduct(it) }
        postCart(tip, outletServiceCode)
    }

    fun postTipValue(tip: Int) {
        loadingStateLiveData.value = true
        postCart(tip.toString(), AddressUtil.getOutletServiceCode())
    }

    fun removeTipValue() = postTipValue(0)

    private companion object {
        const val SOMETHING_WRONG = "Oops! Something is beyond our control!"
        const val NO_INTERNET = "No internet connection"
    }

    /** Re-reads the stored cart, so its count and totals are sent again (e.g. for a new outlet). */
    fun updateCart() = cartRepository.republish()
}
