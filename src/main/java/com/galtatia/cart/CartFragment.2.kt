package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.activities.CartActivity
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView

/**
 * Single click listener for the buttons, toolbar back action, coupon, credits, tip and renewal
 * views, and also the callback target for the cart, upsell, bill details, network task, play win
 * repeat and outlet status strip components.
 */
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {
    private lateinit var fragmentView: View
    private lateinit var toolbar: Toolbar
    lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var noCartLayout: ConstraintLayout
    private lateinit var cartLayout: LinearLayout
    private lateinit var cartItemRecyclerView: RecyclerView
    /**
     * Nullable and held by the fragment, not the view, so an adapter created earlier survives view
     * recreation and is reattached in onCreateView.
     */
    var cartAdapter: ProductCartRecycleAdapter? = null

    private var layoutOutletStatusCurtain: RelativeLayout? = null
    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var textButtonsDisabledMsg: TextView
    lateinit var layoutOutletClosed: LinearLayout
    lateinit var textOutletClosed: TextView
    private lateinit var iconOutletClose: ImageView

    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textAddress: TextView
    private lateinit var textAddressType: TextView
    private lateinit var textTitle: TextView
    private lateinit var textTotalPayable: TextView
    private lateinit var textUpsell: TextView
    private lateinit var textAvailableCredits: TextView
    private lateinit var textUseCredits: TextView
    private lateinit var textCreditsUsed: TextView

    private lateinit var recyclerUpsell: RecyclerView
    private lateinit var couponLayout: ConstraintLayout
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponAppliedMessage: TextView
    private lateinit var couponDiscountValue: TextView
    private lateinit var removeCouponButton: TextView
    private lateinit var buttonPayment: TextView
    private lateinit var noNetworkLayout: LinearLayout
    private var outlet: SOutlet? = null
    private var customer: Customer? = null

    private lateinit var addressTypeLogoLayout: LinearLayout
    private lateinit var imageAddressType: ImageView
    private lateinit var imageDelivery: ImageView
    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var creditsCheckBox: CheckBox
    private lateinit var renewEatclubLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView

    // play win repeat layout
    private lateinit var playWinRepeatLayout: ConstraintLayout
    private lateinit var playWinRepeatHeading: WebView
    private lateinit var choiceList: RecyclerView

    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var billDetailsLayout: BillDetailsView

    private lateinit var categoryViewModel: CategoryDataViewModel

    private val kpi = KeyPerformanceIndicatorEvents()
    /**
     * No initializer here, so it must be assigned during construction; it is registered for
     * "ACTION_NOTIFY_COUPON" in onCreateView.
     */
    private val couponReceiver: BroadcastReceiver
    private var outletStatusHandler: OutletStatusHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false)

        toolbar = fragmentView.findViewById(R.id.toolBar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 8f
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeButtonEnabled(false)



        // The view is not attached yet, so rootView is fragmentView and this search covers the
        // whole cart layout. The same holds for every rootView lookup below, so these ids must be
        // unique within fragment_cart.
        val buttonBack = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)
        buttonBack.setOnClickListener(this)
        // The back button is visible only inside CartActivity and is hidden in any other host.
        buttonBack.visibility = if (activity is CartActivity) View.VISIBLE else View.GONE

        textTitle = toolbar.rootView.findViewById(R.id.text_title)
        textTitle.isAllCaps = false
        textTitle.text = getString(R.string.title_cart_screen)


        layoutCircularLoader = fragmentView.findViewById(R.id.layout_circular_loader)
        noCartLayout = fragmentView.findViewById(R.id.no_cart_layout)
        cartLayout = fragmentView.findViewById(R.id.layout_cart)


        // Browse menu button shown when the cart is empty
        val btnLetsStarted = fragmentView.findViewById<Button>(R.id.button_browse_menu)
        btnLetsStarted.setOnClickListener(this)

        // Set the Layout Manager.  RecycleView initialization
        cartItemRecyclerView = fragmentView.findViewById(R.id.list_items)
        cartItemRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Reattaches an adapter kept from a previous view. On a first creation it stays null here
        // and no adapter is set.
        if (cartAdapter != null)
            cartItemRecyclerView.adapter = cartAdapter


        layoutButtonsDisabledMsg = fragmentView.findViewById(R.id.layout_buttons_disabled)
        textButtonsDisabledMsg = fragmentView.findViewById(R.id.text_buttons_disabled)
        layoutOutletClosed = fragmentView.findViewById(R.id.layout_outlet_closed)
        textOutletClosed = fragmentView.findViewById(R.id.text_outlet_closed)
        iconOutletClose = fragmentView.findViewById(R.id.icon_outlet_close)

        textDeliverNowOrLater = fragmentView.findViewById(R.id.text_deliver_now_or_later)
        textDeliveryEta = fragmentView.findViewById(R.id.text_delivery_eta)
        textChangeAddress = fragmentView.findViewById(R.id.text_change_address)
        textAddress = fragmentView.findViewById(R.id.text_address)
        textAddressType = fragmentView.findViewById(R.id.text_address_type)
        textTotalPayable = fragmentView.findViewById(R.id.text_total_payable)
        imageAddressType = fragmentView.findViewById(R.id.image_address_type)
        buttonPayment = fragmentView.findViewById(R.id.button_payment)

        addressTypeLogoLayout = fragmentView.findViewById(R.id.address_type_logo)

        imageDelivery = fragmentView.findViewById(R.id.image_delivery)

        textDeliverNowOrLater.setOnClickListener(this)
        textChangeAddress.setOnClickListener(this)
        buttonPayment.setOnClickListener(this)


        textUpsell = fragmentView.findViewById(R.id.you_may_like_text_view)
        recyclerUpsell = fragmentView.findViewById(R.id.recycler_upsell)

        couponLayout = fragmentView.findViewById(R.id.coupon_layout)
        applyCouponLayout = couponLayout.findViewById(R.id.layout_apply_coupon)
        couponAppliedLayout = couponLayout.findViewById(R.id.layout_coupon_applied)
        couponAppliedName = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_name)
        couponAppliedMessage = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_message)
        couponDiscountValue = couponAppliedLayout.rootView.findViewById(R.id.text_discount_value)
        removeCouponButton = couponAppliedLayout.rootView.findViewById(R.id.coupon_remove_button)
        removeCouponButton.setOnClickListener(this)
        applyCouponLayout.setOnClickListener(this)

        // Throws ClassCastException if layout_nonetwork is ever changed to something other than a
        // LinearLayout.
        noNetworkLayout = fragmentView.findViewById<View>(R.id.layout_nonetwork) as LinearLayout
        creditsLayout = fragmentView.findViewById(R.id.layout_credits)
        creditsCheckBox = creditsLayout.rootView.findViewById(R.id.credits_checkbox)
        textAvailableCredits = creditsLayout.rootView.findViewById(R.id.text_available_credits)
        textCreditsUsed = creditsLayout.rootView.findViewById(R.id.text_credits_used)
        textUseCredits = creditsLayout.rootView.findViewById(R.id.text_use_credits)
        creditsCheckBox.setOnClickListener(this)
        renewEatclubLayout = fragmentView.findViewById(R.id.renew_eatclub_layout)
        eatclubRenewalMessage = renewEatclubLayout.rootView.findViewById(R.id.plan_renewal_message)
        renewEatclubLayout.setOnClickListener(this)

        initializeEatClubTopSaving(fragmentView)

        // requireContext throws when the fragment is detached, while the next line passes the
        // nullable context through.
        outlet = Util.getSavedOutlet(requireContext())
        customer = Util.getCustomer(context)

        //play win repeat
        playWinRepeatLayout = fragmentView.findViewById(R.id.play_win_repeat_box)
        playWinRepeatHeading = fragmentView.findViewById(R.id.html_text)
        choiceList = fragmentView.findViewById(R.id.choices)

        // The !! throws if the fragment has no activity. The view model is assigned before
        // attachObservers and fetchEatClubDetails run.
        categoryViewModel = activity?.let { obtainViewModel(it) }!!

        attachObservers()
        fetchEatClubDetails()

        addTipLayout = fragmentView.findViewById(R.id.add_tip_for_rider)
        // The four tip options share this fragment's click listener, so onClick must tell them
        // apart by view id.
        val tip10: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_10)
        val tip20: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_20)
        val tip30: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_30)
        val tip50: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_50)

        tip10.setOnClickListener(this)
        tip20.setOnClickListener(this)
        tip30.setOnClickListener(this)
        tip50.setOnClickListener(this)

        billDetailsLayout = fragmentView.findViewById(R.id.layout_bill_details)

        setRemoteConfig()
        getSavedAddresses()

        // Clears a shared static value, so any preorder time set before this view was created is
        // discarded.
        Constants.preorder_time = null

        // Shows the skeleton_cart layout inside layoutCircularLoader.
        showSkeletonScreen(R.layout.skeleton_cart, layoutCircularLoader)

        // Registration happens on every view creation and is skipped when there is no context.
        // LocalBroadcastManager keeps the receiver until unregisterReceiver is called with it.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(couponReceiver, IntentFilter("ACTION_NOTIFY_COUPON"))
        }

        kpi.registerDrawListener(fragmentView)

        layoutOutletStatusCurtain = fragmentView.findViewById(R.id.layout_outlet_status_curtain)
        // Stays null when there is no context, so callers must handle a missing handler.
        outletStatusHandler = context?.let { OutletStatusHandler(it) }

        return fragmentView
    }

}
