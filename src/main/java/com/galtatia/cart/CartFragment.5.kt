package com.galtatia.cart

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.Item
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.SessionUtil
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class CartFragment : LogoutDialogue(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener , OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var outlet: SOutlet

    private lateinit var textPassPrice: TextView

    var cartAdapter: ProductCartRecycleAdapter? = null

    private lateinit var textPassMarkedPrice: TextView

    private lateinit var creditsLayout: ConstraintLayout

    private lateinit var textAvailableCredits: TextView

    private lateinit var textCreditsUsed: TextView

    private fun checkAllBrandsAvailable(): Boolean {
        // With no adapter, or no list of unavailable brands, this returns false and shows no
        // alert.
        cartAdapter?.let { adapter ->
            val unavailableBrands: MutableList<String>? = adapter.listOfUnavailableBrands
            when {
                // With at least one active brand, this passes only when no brand is unavailable;
                // otherwise the alert names the unavailable brands and offers to update the cart.
                adapter.anyActiveBrands() -> {
                    unavailableBrands?.let { list ->
                        if (list.isEmpty()) return true
                        val title = getString(R.string.items_unavailable)
                        val message = getString(R.string.cart_brand_items_unavailable, list.joinToString())
                        val ctaText = getString(R.string.update_cart)
                        showUnavailableBrandAlert(title, message, ctaText)
                    }
                }

                else -> {
                    // With no active brand, this passes only when no brand is listed and a
                    // subscription item is in the cart; otherwise the alert offers to clear the
                    // cart.
                    unavailableBrands?.let { list ->
                        if (list.isEmpty() && isSubscriptionItemPresentInCart()) return true
                        val title = getString(R.string.items_unavailable)
                        val message = getString(R.string.cart_all_items_unavailable)
                        val ctaText = getString(R.string.clear_cart)
                        showUnavailableBrandAlert(title, message, ctaText)
                    }
                }
            }
        }
        return false
    }

    private fun doesCartHasGivenItem(itemId: Int): Boolean {
        (getCartViewModel().cartItemsLiveData.value as MutableList<SProduct>?)?.forEach {
            it.productSizes.forEach { size ->
                if (size.id == itemId) {
                    return true
                }
            }
        }
        return false
    }

    private fun checkConditionsForSamplingItem(item: SamplingItem): Boolean {
        // Missing values count as not a new customer and zero days since the last order, so a
        // positive day threshold fails.
        val isNewCustomer = (getAccountsViewModel().isNewCustomerLiveData.value as Boolean?) ?: false
        val orderDays = (getAccountsViewModel().lastOrderDaysLiveData.value as Int?) ?: 0
        // With "AND", every rule must hold, and a rule left unset (flag false, zero days, empty or
        // zero item id) counts as met.
        return if (item.operator == "AND") {
            val isFulfillAOne = !item.isNew_customer || isNewCustomer
            val isFulfillATwo = if (item.last_order_days > 0) {
                orderDays >= item.last_order_days
            } else {
                true
            }
            val isFulfillAThree = if (item.cart_has_item.isNotEmpty() && item.cart_has_item.toInt() != 0) {
                doesCartHasGivenItem(item.cart_has_item.toInt())
            } else {
                true
            }
            val isFulfillAFour = !item.isSign_in || SessionUtil.isUserLoggedIn(context)
            isFulfillAOne && isFulfillATwo && isFulfillAThree && isFulfillAFour
        } else {
            val isFulfillBOne = item.isNew_customer && isNewCustomer
            val isFulfillBTwo = if (item.last_order_days > 0) {
                orderDays >= item.last_order_days
            } else {
                false
            }
            val isFulfillBThree =
                if (item.cart_has_item.isNotEmpty() && item.cart_has_item.toInt() != 0) {
                    doesCartHasGivenItem(item.cart_has_item.toInt())
                } else {
                    false
                }
            val isFulfillBFour = !item.isSign_in || SessionUtil.isUserLoggedIn(context)
            (isFulfillBOne || isFulfillBTwo || isFulfillBThree) && isFulfillBFour
        }
    }

    private fun fetchEatClubDetails() {
        // The offer details are fetched only when no response is held; otherwise the stored
        // response is reset.
        if (getOfferDetailsViewModel().offerResponse.value == null) {
            getOfferDetailsViewModel().fetchOfferDetails(outlet)
        } else {
            getOfferDetailsViewModel().resetOfferRepo()
        }
    }

    private fun handleCredits(cart: Cart) {
        if (cart.applicable_credit > 0) {
            creditsLayout.visibility = View.VISIBLE
            textAvailableCredits.text = "(\u20b9${cart.applicable_credit})"
            textCreditsUsed.text = "-\u20b9${cart.applicable_credit}"
        } else {
            creditsLayout.visibility = View.GONE
            textAvailableCredits.text = ""
        }
    }

    // get item from cart with COMPARABLE id
    private fun getCartItemByComparableIds(comparableIds: String): Item? {
        val cart1 = getCartViewModel().cartLiveData.value as Cart?
        val items: MutableList<Item>? = cart1?.items
        items?.let {
            for (item in it) {
                // Items match on exact id string equality, and the first match is returned;
                // without a loaded cart this returns null.
                if (item.id == comparableIds) {
                    return item
                }
            }
        }
        return null
    }


    private fun setSubscriptionItemPrices(item: Item) {
        val actualCost: Int = item.cost.roundToInt()
        val discountedCost: Int = item.discounted_cost.roundToInt()
        // For example, cost 149.6 and discounted cost 99.4 round to 150 and 99, so ₹99 is shown
        // with ₹150 struck through.
        if (actualCost != 0 && actualCost > discountedCost) {
            textPassPrice.text = "${getString(R.string.rupee)}$discountedCost"
            textPassMarkedPrice.text = "${getString(R.string.rupee)}$actualCost"
            textPassMarkedPrice.paintFlags = textPassMarkedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textPassMarkedPrice.visibility = View.VISIBLE
        } else if (discountedCost == 0) {
            textPassPrice.text = ("FREE")
            textPassMarkedPrice.visibility = View.GONE
        } else if (actualCost == discountedCost) {
            textPassMarkedPrice.visibility = View.GONE
            textPassPrice.text = "${getString(R.string.rupee)}$discountedCost"
        }
    }

}
