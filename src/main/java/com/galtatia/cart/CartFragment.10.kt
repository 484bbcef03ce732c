package com.galtatia.cart

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener{

    private lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var passItem:SProduct
    var cartAdapter:ProductCartRecycleAdapter?=null
    var customer: Customer? = null
    private var currentScreen: String = "Cart"
    /**
     * Read once when the fragment is created and reused for every analytics event below.
     */
    private var previousScreen: String = SessionHelper.getPrevScreenName()
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var redirectToHomePage = false
    private var isIncrement = true
    private var oldPriceForDiff = 0
    private var toast:Toast? = null

    /**
     * Each value's text is a checkout button label.
     */
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed")
    }

    /**
     * Runs only while the fragment has a view, since the lateinit loader belongs to that view.
     */
    override fun makeBrandUnavailable() {
        if(view!=null){
            layoutCircularLoader.visibility = View.VISIBLE
            refreshOutletTimingsAndSetButtons()
            layoutCircularLoader.visibility = View.GONE
        }
    }

    private fun onAddSamplingItems(productList: List<SProduct>) {
        //pre-selecting intrinsic customizations and the first size of sampling items before adding them
        for (product in productList) {
            if (product.productSizes != null) {
                // Assumes a non-null productSizes list has at least one entry, since only the
                // first size is read. When that size does not pass hasProductIntrinsic, every
                // customization in its intrinsic types is selected.
                if (!Util.hasProductIntrinsic(product.productSizes[0]) && product.productSizes[0].productCustomizationTypes != null) {
                    for (sCustomizationType in product.productSizes[0].productCustomizationTypes) {
                        if (sCustomizationType.isIntrinsic) {
                            for (sProductCustomization in sCustomizationType.productCustomizations) {
                                sProductCustomization.setIsSelected(true)
                            }
                        }
                    }
                }
                // The first size is selected whether or not any customizations were selected.
                product.productSizes[0].setIsSelected(true)
            }
            // Runs for every product, including those with no sizes, after the selection flags are
            // set.
            Util.setComparableID(product)
        }
        // The items are sent with the selected tip and the outlet service code in one call.
        cartViewModel.addItemsInRemoteCart(
                productList,
                tipAmountSelected(),
                AddressUtil.getOutletServiceCode()
        )
    }

    override fun onSamplingIncrement(sProduct: SProduct) {
        // Sampling items are set to an absolute quantity of 1, not incremented by one.
        sProduct.quantity = 1
        cartViewModel.updateRemoteCart(sProduct,tipAmountSelected(),true, AddressUtil.getOutletServiceCode())
    }

    override fun onSamplingDecrement(sProduct: SProduct) {
        // Quantity 0 is sent to the remote cart rather than decremented locally.
        sProduct.quantity = 0
        cartViewModel.updateRemoteCart(sProduct,tipAmountSelected(),true, AddressUtil.getOutletServiceCode())
    }

    private fun updateCartAdapterOnPriceChanges(){
        // A changedItemIndex of -1 means no cart change is pending; any other value is the adapter
        // row to refresh.
        if (cartViewModel.changedItemIndex != -1) {
            // The difference is the new cart price minus the price saved before the change: 450
            // now against 400 before gives 50, a drop to 350 gives -50. No difference is passed
            // while cartPrice has no value.
            var priceDiff: Int? = cartViewModel.cartPrice.value
            if (priceDiff != null) {
                priceDiff -= oldPriceForDiff
            }
            if (priceDiff != null) {
                cartAdapter?.updateTempBrandWiseProduct(isIncrement, priceDiff)
            }
            cartAdapter?.notifyItemChanged(cartViewModel.changedItemIndex)
            // Reset to -1 so a later call does not refresh the same row again.
            cartViewModel.changedItemIndex = -1
            // Only a non-null, non-empty brand name leads to a lookup of the brand's row, and a
            // position of -1 is skipped.
            if (cartViewModel.changedItemBrandName != null
                && (cartViewModel.changedItemBrandName?.length ?: 0) > 0
            ) {
                val objectPosition =
                    cartAdapter?.getBrandItemPosition(cartViewModel.changedItemBrandName)
                if (objectPosition != null) {
                    if (objectPosition != -1) {
                        cartAdapter?.notifyItemChanged(objectPosition)
                    }
                }
            }
            // Cleared on every pending change, whether or not a brand row was found.
            cartViewModel.changedItemBrandName = null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_back -> {
                // When redirectToHomePage is set, back opens the main activity instead of popping
                // the back stack.
                if (!redirectToHomePage) {
                    activity?.onBackPressed()
                } else
                    Navigator.mainActivity(activity)
            }
            R.id.tip_amount_10, R.id.tip_amount_20, R.id.tip_amount_30, R.id.tip_amount_50 -> {
                // Strips the rupee string resource and spaces from the tapped label and parses the
                // rest, so a label of that symbol followed by "20" yields 20. toInt throws if
                // anything but digits is left.
                val tipAmount = (v as AppCompatTextView).text.removePrefix(getString(R.string.rupee)).trim().toString().toInt()
                val rootView = addTipLayout.rootView
                // Resolves the tapped view by id from the root of the tip layout's hierarchy
                // before passing it on.
                val tipView = rootView.findViewById<View>(v.getId()) as TextView
                addRemoveTipValue(tipAmount, tipView)
            }
            R.id.coupon_remove_button -> {
                cartViewModel.loadingStateLiveData.value = true
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
                // Uses "DEL101" when there is no saved address or it has no outlet service code.
                ApiManager.removeCoupon(this, if (AddressUtil.getAddress()?.getOutletServiceCode() != null) AddressUtil.getAddress()?.getOutletServiceCode() else "DEL101")
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove) + " (" + couponName + ") " + getString(R.string.coupon),
                    getString(R.string.remove_coupon_button),
                    -1, WeakReference(v.context)
                )
            }
            R.id.layout_apply_coupon -> {
                Navigator.couponActivity(v.context, AddressUtil.getAddress())
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.apply_promo_code),
                    getString(R.string.proceed_to_coupon_screen),
                    -1, WeakReference(v.context)
                )
            }
            R.id.remove_pass_button -> {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove) + " (" + passItem.getName() + ") " +getString(R.string.pass),
                    getString(R.string.eatclub_remove_button),
                    -1,WeakReference(v.context)
                )
                onRemovePass(v)
            }
            R.id.change_pass_button -> {
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.change_plan),
                    getString(R.string.change_eatclub_plan_button),-1, WeakReference(v.context))
                openEatclubBottomSheet()
            }
            R.id.renew_eatclub_layout -> {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.save_with_eatclub),
                    getString(R.string.eatclub_bottom_strip),
                    -1,WeakReference(v.context)
                )
                openEatclubBottomSheet()
            }
            R.id.text_deliver_now_or_later -> {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.deliver_now_deliver_later),
                    getString(R.string.deliver_button),
                    -1, WeakReference(v.context)
                )
                openPreOrderView(v.context)
            }
            R.id.text_change_address -> {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.change_address),
                    getString(R.string.open_checkout_address_screen),
                    -1, WeakReference(v.context)
                )
                if (!SessionHelper.isUserLoggedIn()) {
                    Navigator.loginActivity(v.context)
                } else {
                    // Opening account details does not end the handler; the delivery check below
                    // still runs.
                    if (customer != null && customer?.email?.length == 0)
                        Navigator.accountDetailsActivity(v.context)
                    // The toast shows only when delivery is off and take-away and dine-in are not
                    // both on; otherwise the address sheet opens.
                    if (!OutletUtils.isIsDelivery() &&
                        !(OutletUtils.isIsTakeAway() && OutletUtils.isIsDineIn())
                    ) {
                        Util.intentCreateToast(getActivityContext(v.context) as Activity,
                            toast,
                            "Delivery in your area is unavailable. Please pick your" +
                                    " order from our outlet.",
                            Toast.LENGTH_SHORT
                            )
                    } else openChangeAddressSheet()
                }
            }
            R.id.button_browse_menu -> activity?.onBackPressed()
            R.id.button_payment -> {
                // The button's tag holds a CheckoutButtonText. Tags with no branch here, such as
                // CLOSED or DELIVERY_SLOT_SELECTED, make the tap do nothing.
                if (v.tag == CheckoutButtonText.MAKE_PAYMENT) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.make_payment),
                        getString(R.string.proceed_to_payment),
                        -1, WeakReference(v.context)
                    )
                    // The cart is submitted only when every brand is available, and the loader is
                    // shown before putCart is called.
                    if (checkAllBrandsAvailable()) {
                        cartViewModel.loadingStateLiveData.setValue(true)
                        cartViewModel.putCart(getPutCartData(v))
                        pushAnalyticsData()
                    }
                } else if (v.tag == CheckoutButtonText.ADD_ADDRESS) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.add_address_from_cart),
                        getString(R.string.add_address_button),
                        -1, WeakReference(v.context)
                    )
                    addAddressActions(previousScreen, "Label")
                } else if (v.tag === CheckoutButtonText.SELECT_ADDRESS) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.select_address),
                        getString(R.string.select_address_button),
                        -1, WeakReference(v.context)
                    )
                    openChangeAddressSheet()
                } else if (v.tag === CheckoutButtonText.LOGIN_SIGNUP) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.signup_login),
                        getString(R.string.signup_login_button),
                        -1, WeakReference(v.context)
                    )
                    v.context.let { Navigator.loginActivityNoRedirection(it) }
                } else if (v.tag === CheckoutButtonText.DELIVERY_SLOT) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.select_delivery_slot),
                        getString(R.string.select_delivery_slot_button),
                        -1, WeakReference(v.context)
                    )
                    openPreOrderView(v.context)
                }
            }
            R.id.credits_checkbox -> onCreditsSelected()
        }
    }

}
