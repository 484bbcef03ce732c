package com.galtatia.cart

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.getCart.Cart
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.OrderDetails
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants.BUTTON_CLICK_EVENT
import com.galtatia.util.Constants.CUSTOM_CLICK_EVENT
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.util.showCustomizationBottomSheet
import com.galtatia.views.BillDetailsToolTipView
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.math.BigDecimal

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener,
    OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {
    private var upSellProducts: MutableList<SProduct> = ArrayList()
    private var upSellAdapter: UpsellAdapter? = null
    private var oldPriceForDiff = 0
    private var previousScreen: String? = null
    private var currentScreen: String? = null
    private lateinit var renewEatclubLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var textUpsell: TextView
    private lateinit var recyclerUpsell: RecyclerView
    private var isCreditsSelected = false
    private var isIncrement = false
    private var totalItemCount = 0
    private var totalPrice = 0
    private var refreshOutletTimings = false
    private fun setEatclubRenewalStrip(cart: Cart, passDetails: CustomerPassDetails){
        var newEatClubMessageAmount: BigDecimal? = null
        val amountRound: String
        if (cart.upgrade_subscription_savings != null && cart.upgrade_subscription_savings.size > 0) {
            cart.upgrade_subscription_savings?.get(0)?.let {
                newEatClubMessageAmount = round(it.discount,2)
            }
            amountRound = newEatClubMessageAmount.toString()
        } else {
            amountRound = ""
        }
        // The strip shows only when the cart holds no subscription item, the pass stage is not
        // "active" (case-insensitive), and a savings amount was found. An empty amountRound always
        // hides it.
        if ((!isSubscriptionItemPresentInCart() && !passDetails.stage.equals(
                "active",
                true
            ))
            && amountRound.isNotEmpty()
        ) {
            renewEatclubLayout.visibility = View.VISIBLE
            if (passDetails.stage.equals("near-expiry",true)) {
                eatclubRenewalMessage.text = "${getString(R.string.your_eatclub_expires_in)} ${passDetails.daysLeft} ${
                    getString(
                        R.string.days
                    )
                }"
                setMembershipPopup(cart)
            } else if (passDetails.stage.equals("expired",true)) {
                eatclubRenewalMessage.text =
                    "${getString(R.string.renew_your_membership)}${amountRound}"
            } else {
                val str = SpannableString(
                    "${getString(R.string.save_extra)}${amountRound} ${
                        getString(
                            R.string.with_eatclub
                        )
                    }"
                )
                val boldSpan = StyleSpan(
                    Typeface.createFromAsset(
                        context?.assets,
                        FontUtils.getFontPath("Bold")
                    ).style
                )
                // A span object can be attached to a Spannable only once, and setting it again
                // moves it. So the second bold range needs its own StyleSpan instance.
                val boldSpan_1 = StyleSpan(
                    Typeface.createFromAsset(
                        context?.assets,
                        FontUtils.getFontPath("Bold")
                    ).style
                )
                // These offsets assume the save_extra text is exactly 12 characters, so the amount
                // starts at index 12. The second span starts 5 characters after the amount ends
                // and runs to the end. For the amount "49.50" (5 characters), the spans cover 12
                // to 17 and 22 to the end.
                str.setSpan(boldSpan, 12, 12 + amountRound.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                str.setSpan(
                    boldSpan_1,
                    17 + amountRound.length,
                    str.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                eatclubRenewalMessage.text = str
            }
        } else {
            renewEatclubLayout.visibility = View.GONE
            setMembershipPopup(cart)
        }
    }
    private var isToShowCouponDialog = false
    private var showCouponDialogCount = 0
    private fun setMembershipPopup(cart: Cart) {
        // isToShowCouponDialog latches after one pass, so the popup logic runs at most once per
        // fragment instance. While showCouponDialogCount is not 1, nothing latches, and a later
        // call can still run it.
        if (!isToShowCouponDialog) {
            if (showCouponDialogCount == 1) {
                // Only the first subscription or coupon charge is looked at
                cart.bill_details.forEach {
                    if ((it.type.equals("Subscription", true) || it.type.equals("coupon", true))) {
                        for (subCharge in it.sub_charges) {
                            if (subCharge.type.equals("Subscription", true)) {
                                setCouponAnimation("EATCLUB", subCharge.amount)
                                isToShowCouponDialog = true
                                return
                            } else if (subCharge.type.equals("coupon", true)) {
                                setCouponAnimation(subCharge.code, subCharge.amount)
                                isToShowCouponDialog = true
                                return
                            }
                        }
                        // The latch is set even when the matching entry has no usable sub-charge,
                        // so no animation is shown for this cart.
                        isToShowCouponDialog = true
                        return
                    }
                }
                // The latch is set even when no Subscription or coupon entry exists at all.
                isToShowCouponDialog = true
            }
        }
    }
    override fun onBillDetailsItemClick(subCharges: List<OutletServiceCharge>?, type: String?) {
        // Nothing happens, not even analytics, when the fragment has no view.
        view?.context?.let { context ->
            if (type.equals("Savings", true)) {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.total_savings),
                    getString(R.string.bill_details),
                    -1,
                    WeakReference(context)
                )
            } else {
                // For types other than "Savings", the raw type wrapped in parentheses is used as
                // the analytics label.
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    "($type)",
                    getString(R.string.bill_details),
                    -1,
                    WeakReference(context)
                )
            }
            val dialogBuilder =
                AlertDialog.Builder(context)
            val view = BillDetailsToolTipView(context)
            view.setToolTipData(subCharges, type, isCreditsSelected)
            // The padding of 10 is converted with px2dp before being applied on all four sides.
            val padding = Util.px2dp(context, 10)
            view.setPadding(padding, padding, padding, padding)
            dialogBuilder.setView(view)
            val dialog = dialogBuilder.show()
            view.findViewById<ImageView>(R.id.close_tool_tip).setOnClickListener {
                dialog.cancel()
            }
        }
    }
    private fun getOrderFromProductCart(cart: Cart): CustomerOrder {
        val customerOrder = CustomerOrder()
        val orderDetails = OrderDetails()
        orderDetails.items = cart.items
        // At runtime bill_details must be an ArrayList. Otherwise this cast throws
        // ClassCastException.
        orderDetails.bill_details = cart.bill_details as ArrayList<OutletServiceCharge>
        orderDetails.total_saving = cart.total_saving
        orderDetails.total_payable = cart.total_payable
        orderDetails.gross_total = cart.gross_total
        orderDetails.cashback_amount = cart.cashback_amount
        orderDetails.applicable_credit = cart.applicable_credit
        // currency_redeem is filled from allowed_cashback, not from cashback_amount.
        orderDetails.currency_redeem = cart.allowed_cashback
        orderDetails.total_saving_amount = cart.total_saving_amount
        customerOrder.order_details = orderDetails
        return customerOrder
    }
    private fun handleUpsell() {
        val products = cartViewModel.cartItemsLiveData.value
        val savedOutlet = Util.getSavedOutlet(requireContext())
        // The list is cleared and refilled in place, so the adapter built once in drawUpSell keeps
        // pointing at this same list.
        upSellProducts.clear()
        for (category in savedOutlet?.categories ?: emptyList()) {
            for (product in category.products) {
                if (product.isUpsell) {
                    if (!product.isSold_out) {
                        upSellProducts.add(product)
                    }
                }
            }
        }
        // Upsell products already in the cart are dropped by id. With an empty or null cart every
        // upsell product stays.
        if (!products.isNullOrEmpty()) {
            val products1: MutableList<SProduct?> = ArrayList()
            for (upSProduct in upSellProducts) {
                loop1@ for (cartProduct in products) {
                    if (cartProduct.id == upSProduct.id) {
                        products1.add(upSProduct)
                        break@loop1
                    }
                }
            }
            for (product in products1) {
                upSellProducts.remove(product)
            }
        }
        // With null cart data the upsell list is rebuilt but nothing is drawn, and the views keep
        // their previous state.
        products?.let { drawUpSell(it) }
    }
    private fun drawUpSell(cartItem: List<SProduct>) {
        val upsellable = upSellProducts
        for (product in upsellable) {
            var count = 0
            // The same product id can appear on several cart lines, so quantities are summed. For
            // lines with quantities 2 and 1, the result is 3.
            for (cartProduct in cartItem) {
                if (cartProduct.id == product.id) {
                    count += cartProduct.quantity
                }
            }
            product.quantity = count
        }
        if (upsellable.isNotEmpty()) {
            textUpsell.visibility = View.VISIBLE
            recyclerUpsell.visibility = View.VISIBLE
            recyclerUpsell.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerUpsell.itemAnimator = DefaultItemAnimator()
            // The adapter is created only once, and only while attached. Later calls reattach that
            // same instance.
            if (upSellAdapter == null) {
                context?.let {
                    upSellAdapter = UpsellAdapter(it, upsellable, this)
                }
            }
            recyclerUpsell.adapter = upSellAdapter
        } else {
            textUpsell.visibility = View.GONE
            recyclerUpsell.visibility = View.GONE
        }
    }
    override fun onRedirectToProductCustomize(product: SProduct?) {
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                CUSTOM_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.tap_to_customize),
                getString(R.string.product_customization_button),
                -1,
                WeakReference(getActivityContext(it))
            )
        }
        // Analytics is skipped when detached, but requireActivity throws in that state.
        Navigator.activityProductCustomize(
            requireActivity(),
            product,
            true,
            "Cart",
            "CartEvents"
        )
    }
    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        // An increment is dropped when the allowed-quantity check fails, so no analytics or remote
        // update happens.
        if (!Util.checkAllowedQuantity(
                requireContext(),
                cartViewModel.cartItemsLiveData.value,
                sProduct,
                R.string.cart_page
            )
        ) return
        isIncrement = true
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                BUTTON_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.increment_cart_item),
                getString(R.string.increment_cart_item_button),
                -1,
                WeakReference(getActivityContext(it))
            )
        }
        // The total is captured before the update so the price change can be measured against the
        // new total.
        oldPriceForDiff = totalPrice
        val quantity = sProduct.quantity + 1
        // The quantity is changed on the shared product object before the remote update is sent.
        sProduct.quantity = quantity
        cartViewModel.updateRemoteCart(sProduct, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }
    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        // A decrement at quantity 1 does nothing here. Going from 1 to 0 happens only through
        // onProductRemoveReq.
        if (sProduct.quantity > 1) {
            val quantity = sProduct.quantity - 1
            isIncrement = false
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    BUTTON_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.decrement_cart_item),
                    getString(R.string.decrement_cart_item_button),
                    -1,
                    WeakReference(getActivityContext(it))
                )
            }
            oldPriceForDiff = totalPrice
            sProduct.quantity = quantity
            cartViewModel.updateRemoteCart(sProduct, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
        }

    }
    private fun pushAnalyticsData(){
        // Any failure while building the checkout event is recorded to Crashlytics and swallowed,
        // so checkout is never interrupted by analytics.
        try {
            val products = cartViewModel.cartItemsLiveData.value
            val items: MutableList<Bundle> = ArrayList()
            val brands: List<Int>
            val eventBrand: String
            if (products != null) {
                for (product in products) {
                    val bundle1 = Bundle()
                    bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, product.label)
                    bundle1.putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY, product.c_id.toString()
                    )
                    bundle1.putString("achievement_id", product.comparableIds)
                    bundle1.putString(FirebaseAnalytics.Param.ITEM_ID, product.id.toString())
                    bundle1.putString("quantity", product.quantity.toString())
                    val iosCoBrandId = 1
                    // The brand value has the form "1 | <brand_id>".
                    bundle1.putString("item_brand", iosCoBrandId.toString() + " | " + product.brand_id)
                    items.add(bundle1)
                }
                brands = products.map { it.brand_id }
                eventBrand = Events.getEventBrand(brands)
            } else {
                // With no cart data, items stays empty and the brand falls back to "1".
                eventBrand = "1"
            }
            val multipleItems = totalItemCount
            val value = totalPrice
            val cartScreenName = getString(R.string.title_cart_screen)
            val coupon = getCouponName()
            FirebaseAnalyticsEvents.eventInitiateCheckout(
                (activity as? ProjectActivity)?.firebaseAnalytics, multipleItems, value, items,
                cartScreenName, eventBrand, coupon
            )
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
    override fun onProductRemoveReq(sProduct: SProduct, pos: Int) {
        // There is no lower bound here. A product at quantity 1 is sent with quantity 0.
        sProduct.quantity = sProduct.quantity - 1
        cartViewModel.updateRemoteCart(sProduct, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }


    override fun openCustomizationBottomSheet(sProduct: SProduct?, orderQuantity: Int) {
        if (sProduct == null) return
        // A null product or a failed quantity check returns before the bottom sheet is shown.
        if (!Util.checkAllowedQuantity(
                this.context,
                cartViewModel.cartItemsLiveData.value,
                sProduct,
                R.string.cart_page
            )
        ) {
            return
        }
        showCustomizationBottomSheet(
            this,
            null,
            orderQuantity,
            sProduct,
            true,
            tipAmountSelected()

        )
    }

    override fun removeProductsFromCart(listOfProductIds: List<String>?, type: String) {
        // A null or empty id list does nothing, including no analytics and no refresh flag.
        if (!listOfProductIds.isNullOrEmpty()) {
            context?.let { showActivityContext ->
                if (type == getString(R.string.preorder_only) || type == getString(R.string.currently_unavailable)) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.remove_from_cart),
                        type,
                        -1,
                        WeakReference(getActivityContext(showActivityContext))
                    )
                }
            }
            // The flag is set before the removal request so that outlet timings are refreshed when
            // the resulting cart arrives.
            refreshOutletTimings = true
            cartViewModel.removeProductsFromCart(
                listOfProductIds,
                tipAmountSelected(),
                AddressUtil.getOutletServiceCode()
            )
        }
    }
}
