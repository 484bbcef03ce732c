package com.galtatia.cart

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.models.ContestInfo
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var buttonPayment: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var eatclubTopSavingsStripLayout: ConstraintLayout
    private var customer: Customer? = null
    private var outlet: SOutlet? = null
    private var currentPreorderTime: Calendar? = null

    private lateinit var eatclubTopSavingsMessageLayout: LinearLayout

    private lateinit var eatclubMembershipStripLayout: ConstraintLayout
    private lateinit var textEatclubPassName: TextView
    private lateinit var removeEatclubPassButton: TextView
    private lateinit var textTotalSavingsFromEatclub: TextView
    private lateinit var eatclubSavingsStripForUserWithPass: LinearLayout
    private lateinit var eatclubSavingsMessageForUserWithPass: CustomTextView

    private lateinit var textPassPrice: TextView
    private lateinit var textPassMarkedPrice: TextView

    private var isGamesEnabled = false
    private var layoutOutletStatusCurtain: RelativeLayout? = null
    private var outletStatusHandler: OutletStatusHandler? = null
    private var redirectToHomePage = false

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed");
    }

    fun handleOutletStatus() {
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(OutletTimingsRepository.getMeta())) {
            val meta = OutletTimingsRepository.getMeta()
            if (meta.isError) {
                // An error in the outlet metadata marks the cart for a redirect to the home page,
                // even if no curtain ends up being shown.
                redirectToHomePage = true;
            }
            val appBrandOutletTimings = OutletTimingsRepository.getAppBrandOutletTimings()
            // Missing brand timings become false flags and empty business-hour strings, so the
            // status is still evaluated, with CART as the screen.
            val status = OutletStatus(
                meta.code,
                null,
                meta.message,
                meta.heading,
                meta.isAllow_refresh,
                meta.icon,
                meta.isError,
                appBrandOutletTimings?.active == true,
                appBrandOutletTimings?.dflt == true,
                appBrandOutletTimings?.preOrderAvailable == true,
                false,
                false,
                false,
                false,
                emptyList(),
                appBrandOutletTimings?.outletTimings?.startOfBusiness ?: "",
                appBrandOutletTimings?.outletTimings?.endOfBusiness ?: "",
                OutletStatusHandler.Screen.CART)
                .withEvaluatedStatus()

            // A null handler counts as "don't show", which hides the curtain.
            if (outletStatusHandler?.shouldShowOutletStatusCurtain(status, OutletStatusHandler.Screen.CART) == true) {
                // Any earlier status view is removed first, so the curtain never holds more than
                // one.
                if (layoutOutletStatusCurtain?.childCount!! > 0) {
                    layoutOutletStatusCurtain?.removeAllViews()
                }
                val view = outletStatusHandler?.getOutletStatusView(status, this)
                layoutOutletStatusCurtain?.addView(view)
                layoutOutletStatusCurtain?.visibility = View.VISIBLE
            } else {
                layoutOutletStatusCurtain?.visibility = View.GONE
            }
        } else {
            layoutOutletStatusCurtain?.visibility = View.GONE
        }
    }

    private fun setRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A key missing from Remote Config reads as false, which keeps games off.
        isGamesEnabled = remoteConfig.getBoolean("games_enabled")
        if (isGamesEnabled) {
            getPlayWinRepeatData()
        }
    }

    private fun getPlayWinRepeatData() {
        // The stored contest JSON is sent to analytics as-is, then parsed. An empty value parses
        // to null.
        val contestName = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
        FirebaseAnalyticsEvents.gamesStatus(firebaseAnalytics, contestName)
        val contestInfo: ContestInfo? = Gson().fromJson(contestName, ContestInfo::class.java)
        ApiManager.getPlayWinRepeatDetails(this, contestInfo)
    }

    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        val factory = ViewModelFactory.getInstance(activity.application)
        return activity.run {
            // Scoped to the activity, so fragments of the same activity share one
            // CategoryDataViewModel. A null factory throws here.
            ViewModelProvider(this, factory!!).get(CategoryDataViewModel::class.java)
        }
    }

    private fun getSavedAddresses() {
        // Logged-out users have no saved addresses to load.
        if (!SessionHelper.isUserLoggedIn()) {
            return
        }
        val customerAddresses = AddressUtils.getCustomerAddressesSync(context)
        // The server is only asked when no addresses are available locally.
        if (customerAddresses.isEmpty()) {
            ApiManager.getCustomerAddress(this, AppSettings.getValue(context, "PREF_OUTLET_ID", "1"))
        }
    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(this.firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN, getString(R.string.title_cart_screen))

        // The button still tagged LOGIN_SIGNUP while a session now exists means the user logged in
        // since the last resume. Customer, pass details, cart, address and game data are reloaded
        // once for that login.
        if (buttonPayment.tag == CheckoutButtonText.LOGIN_SIGNUP && SessionUtil.isUserLoggedIn(context)) {
            customer = Util.getCustomer(context)
            fetchEatClubDetails()
            getCartViewModel().postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
            AddressUtils.selectAddressBasedOnLocation(context)
            context?.let { initializeAfterLogin(it) }

            getSavedAddresses()
            if (isGamesEnabled) {
                val contestName = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
                val data: ContestInfo? = Gson().fromJson(contestName, ContestInfo::class.java)
                // Gson returns null for the empty default, so contest data is fetched when none is
                // stored. Otherwise the stored choice is posted.
                if (data == null) {
                    getPlayWinRepeatData()
                } else {
                    postLockedChoice(data)
                }
            }
        } else {
            // The address sheet is refreshed whenever a preorder time is set. With no time, it is
            // refreshed only if the ETA still shows a selected slot that is now stale.
            if (Constants.preorder_time == null) {
                if (textDeliveryEta.tag == CheckoutButtonText.DELIVERY_SLOT_SELECTED) {
                    updateBottomAddressSheet(false)
                }
            } else {
                updateBottomAddressSheet(false)
            }
        }
        // The current preorder time is remembered for comparison on later resumes.
        currentPreorderTime = Constants.preorder_time
    }

    /**
     * Returns the code of the first bill line typed "subscription" or "coupon", in any case.
     * Returns "" when there is no cart, no bill details or no match.
     */
    private fun getCouponName(): String {
        val cart = getCartViewModel().cartLiveData.value
        if (cart?.bill_details != null) {
            for (serviceCharge in cart?.bill_details!!) {
                if (serviceCharge.type.equals(
                        "subscription", ignoreCase = true) || serviceCharge.type.equals(
                        "coupon", ignoreCase = true
                    )) {
                    return serviceCharge.code
                }
            }
        }
        return ""
    }

    private fun initializeEatClubTopSaving(view: View) {
        // Later lookups go through rootView, so they search the whole window hierarchy, not just
        // this strip.
        eatclubTopSavingsStripLayout =
            view.findViewById(R.id.eatclub_top_savings_strip)
        eatclubTopSavingsMessageLayout =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.layout_eatclub_savings_message)

        eatclubSavingsStripForUserWithPass =
            view.findViewById(R.id.eatclub_top_savings_strip_for_user_with_pass)
        eatclubSavingsMessageForUserWithPass =
            eatclubSavingsStripForUserWithPass.rootView.findViewById(R.id.text_savings_message)
        textTotalSavingsFromEatclub =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.text_total_savings)

        eatclubMembershipStripLayout =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.layout_eatclub_membership_plan)
        textEatclubPassName = eatclubMembershipStripLayout.rootView.findViewById(R.id.text_eatclub_pass_name)
        val changePassButton =
            eatclubMembershipStripLayout.rootView.findViewById<TextView>(R.id.change_pass_button)
        removeEatclubPassButton =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.remove_pass_button)

        textPassPrice =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_price)
        textPassMarkedPrice =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_marked_price)

        removeEatclubPassButton.setOnClickListener(this)
        changePassButton.setOnClickListener(this)
        changePassButton.paintFlags = changePassButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun getProductByIdFromCart(productId: Int): SProduct? {
        // Returns null when the cart has no item list yet, and the callers treat that as "not in
        // cart".
        val cartProducts = getCartViewModel().getCartItemsLiveData().value as List<SProduct>?
        return cartProducts?.find { it.id == productId }
    }

    /**
     * An item is offered when the total reaches its min_cart_amount, its conditions hold and it is
     * not already in the cart. For example, with min_cart_amount 300, a total of 300 offers it and
     * 250 removes it. A qualifying item already in the cart matches neither branch and stays.
     */
    private fun setupSamplingItems(total: Int) {
        outlet?.sampling_details?.items?.let { items ->
            items.takeIf { it.isNotEmpty() }?.let { filteredItems ->
                val samplingItems = mutableListOf<SProduct>()
                for (item in filteredItems) {
                    if (total >= item.min_cart_amount && checkConditionsForSamplingItem(item) && getProductByIdFromCart(
                            item.product_id) == null) {
                        val sProductFromItem = outlet!!.getSamplingProductMap().get(item.product_id)
                        if (sProductFromItem != null) {
                            if (!sProductFromItem.isSold_out) {
                                sProductFromItem.item_type = item.item_type
                                // Items not flagged add-to-cart are offered with quantity 0, so
                                // they are shown without being added.
                                sProductFromItem.quantity = if (item.isAdd_to_cart) 1 else 0
                                samplingItems.add(sProductFromItem)
                            }
                        }
                    } else if (total < item.min_cart_amount || !checkConditionsForSamplingItem(item)) {
                        // Item no longer qualifies: drop it from the cart and refresh the cart shortly after
                        val product = getProductByIdFromCart(item.product_id)
                        if (product != null) {
                            getCartViewModel().deleteProductVariant(product.comparableIds, -1);
                            val mainLooper = Handler(Looper.getMainLooper())
                            // Each removed item schedules its own cart post 2000 ms later on the
                            // main thread. Removing two items therefore posts twice.
                            mainLooper.postDelayed({
                                getCartViewModel().postCart(tipAmountSelected(),
                                    AddressUtil.getOutletServiceCode())
                            },2000)
                        }
                    }
                }
                // onAddSamplingItems is only called when at least one item qualified.
                val products = if (samplingItems.isNotEmpty()) samplingItems else null
                products?.let { onAddSamplingItems(it) }
            }
        }
    }
}
