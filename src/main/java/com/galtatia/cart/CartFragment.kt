/*
 * Runs the cart screen: the item list, upsell suggestions, coupon and pass savings, credits, rider
 * tips, bill details and a checkout sheet whose button label follows login, address and
 * outlet-timing state. User actions mostly call CartViewModel (postCart, updateRemoteCart, putCart
 * and related calls), and the observers registered in attachObservers redraw the list, bill,
 * savings strips and sampling items when its LiveData changes. Outlet timings from
 * OutletTimingsRepository set showDeliverNow and showDeliverLater; updateBottomAddressSheet and
 * showPaymentButton turn these into the payment button's text and enum tag, and onClick acts on
 * that tag. Network callbacks arrive through onTaskComplete and switch to the UI thread before
 * touching views. Views are bound in onCreateView, so nearly every method assumes it has already
 * run.
 */
package com.galtatia.cart

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.activities.CartActivity
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.dineIn.ResetCart
import com.galtatia.fragments.ChangeAddressFragment
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.location.AddressActivity
import com.galtatia.models.ContestInfo
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.PlayWinGameResponse
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.getCart.Item
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.OrderDetails
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Constants.BUTTON_CLICK_EVENT
import com.galtatia.util.Constants.CUSTOM_CLICK_EVENT
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import com.galtatia.util.showCustomizationBottomSheet
import com.galtatia.viewmodels.AccountsViewModel
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsToolTipView
import com.galtatia.views.BillDetailsView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A single fragment that acts as listener for the cart and upsell adapters, the play-win options
 * adapter, the bill details view, the outlet status strip and OkHttp tasks, so all of their
 * callbacks land here and share the fields below. Every lateinit view field is assigned in
 * onCreateView and must not be read before it; a fresh view re-binds them all.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {
    /**
     * Set in onAttach, before any view exists, so every click handler can log events without a
     * null check.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fragmentView: View

    private var activityTraceId: String? = null

    /**
     * Owned by the host activity through ownerProducer, so the cart state outlives this fragment's
     * view and is the same instance any other fragment of that activity gets.
     */
    private val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Activity-scoped like the cart model; its new-customer and last-order-days values are read
     * directly by checkConditionsForSamplingItem to qualify sampling items.
     */
    private val accountsViewModel: AccountsViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Scoped to this fragment, so a new fragment instance starts with no offer response and
     * triggers a fresh fetch through the observer or fetchEatClubDetails.
     */
    private val offerDetailsViewModel: OfferDetailsViewModel by viewModels()
    /**
     * Built in obtainViewModel through ViewModelFactory with the activity as the store owner, not
     * through viewModels().
     */
    private lateinit var categoryViewModel: CategoryDataViewModel

    /**
     * Created once in drawUpSell and handed upSellProducts itself, so adapter positions index
     * straight into that list.
     */
    private var upSellAdapter: UpsellAdapter? = null
    /**
     * Same list object the upsell adapter displays; handleUpsell clears and refills it in place,
     * so the adapter sees the change without receiving a new list.
     */
    private var upSellProducts: MutableList<SProduct> = ArrayList()
    /**
     * Set after an upsell add or change so the next cart-items emission skips the upsell quantity
     * resync once; the handlers have already updated quantity and notified the adapter themselves.
     */
    private var isFromUpSell: Boolean = false


    // Layouts and views special for New cart Screen:
    private var toast: Toast? = null
    private var dailog: Dialog? = null
    private lateinit var toolbar: RelativeLayout
    private lateinit var creditsCheckBox: CheckBox

    private lateinit var textTitle: TextView
    private lateinit var choiceList: RecyclerView

    private lateinit var noNetworkLayout: RelativeLayout
    private lateinit var noCartLayout: ConstraintLayout

    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var cartItemRecyclerView: RecyclerView

    private lateinit var textTotalPayable: TextView

    /**
     * Mirrors the credits checkbox; picks which payable amount updateBillDetails shows and is
     * passed to the payment screen after a successful putCart.
     */
    private var isCreditsSelected: Boolean = false
    /**
     * Read from remote config in setRemoteConfig; play-win data is only fetched and resubmitted
     * while it is true.
     */
    private var isGamesEnabled: Boolean = false
    /**
     * Incremented on every successful postCart result; setMembershipPopup only acts while it is
     * exactly 1, that is after the first such result.
     */
    private var showCouponDialogCount = 0

    /**
     * False until the first cart-items emission, which only starts a postCart and builds upsell;
     * later emissions draw the list.
     */
    private var setUpFinished = false

    /**
     * Set when the outlet meta reports an error; the back button then opens the main activity
     * instead of going back.
     */
    private var redirectToHomePage = false
    /**
     * Whether immediate delivery is possible, copied from OutletTimingsRepository.isAppOutletOpen
     * after each timings refresh; showPaymentButton gives it priority over preorder.
     */
    private var showDeliverNow: Boolean = false
    /**
     * Whether preorder is possible; it makes the deliver-now/later text clickable and lets
     * showPaymentButton offer a delivery slot.
     */
    private var showDeliverLater: Boolean = false
    /**
     * True while an address picked in the change-address sheet is being saved with putCart; the
     * putCart observer then skips opening payment and resets it.
     */
    private var isFromAddressBottomSheet: Boolean = false
    private lateinit var textDeliveryEta: TextView

    // Layouts for Normal Cart Screen
    private lateinit var addressTypeLogoLayout: LinearLayout
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var cartLayout: LinearLayout
    private lateinit var imageAddressType: ImageView
    private lateinit var textAddressType: TextView
    private lateinit var textAddress: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textUpsell: TextView
    private lateinit var imageDelivery: ImageView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var billDetailsLayout: BillDetailsView
    private lateinit var buttonPayment: TextView
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponLayout: ConstraintLayout

    private lateinit var recyclerUpsell: RecyclerView
    private lateinit var couponDiscountValue: TextView

    private lateinit var textUseCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private lateinit var textAvailableCredits: TextView

    // Outlet Closed
    lateinit var layoutOutletClosed: LinearLayout
    lateinit var textOutletClosed: TextView
    private lateinit var iconOutletClose: ImageView
    private var layoutOutletStatusCurtain: RelativeLayout? = null

    /**
     * Last value emitted by cartPrice; it is the baseline copied into oldPriceForDiff before a
     * quantity change and is reported as the checkout value in analytics.
     */
    private var totalPrice: Int = 0
    /**
     * Item count from the last positive cartItemCount emission; reported as the number of items
     * when checkout starts.
     */
    private var totalItemCount: Int = 0

    lateinit var layoutCircularLoader: RelativeLayout
    /**
     * At most one closing timer exists: setAppOutletClosingTimer returns early while this is set,
     * and onDestroyView cancels and clears it.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Kept as a field beyond the view's lifetime, so onCreateView can reattach the same adapter to
     * a new RecyclerView instead of building a new one.
     */
    var cartAdapter: ProductCartRecycleAdapter? = null
    private var outlet: SOutlet? = null
    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var textButtonsDisabledMsg: TextView

    // Eatclub Pass:
    private lateinit var removeEatclubPassButton: TextView
    private lateinit var eatclubTopSavingsStripLayout: LinearLayout
    private lateinit var eatclubTopSavingsMessageLayout: LinearLayout

    private lateinit var textTotalSavingsFromEatclub: TextView

    private lateinit var couponAnimationView: LottieAnimationView
    private lateinit var couponTickAnimationView: LottieAnimationView


    private lateinit var couponAnimationMessage: TextView
    private lateinit var couponAnimationDiscount: TextView


    /**
     * Assigned only when setEatclubTopSavingsStrip finds a subscription item in the cart; the
     * remove-pass click and its dialog read it, so that button must not be reachable before then.
     */
    private lateinit var passItem: SProduct
    private var customer: Customer? = null
    /**
     * Cart total captured just before an increment or decrement; updateCartAdapterOnPriceChanges
     * subtracts it from the new price to get the per-change difference.
     */
    private var oldPriceForDiff = 0
    /**
     * Direction of the last quantity change, passed with the price difference to the adapter's
     * brand-wise total update.
     */
    private var isIncrement: Boolean = false

    private lateinit var renewEatclubLayout: ConstraintLayout


    private lateinit var textEatclubPassName: TextView
    private lateinit var textPassMarkedPrice: TextView
    private lateinit var textPassPrice: TextView
    private lateinit var eatclubSavingsStripForUserWithPass: LinearLayout
    private lateinit var eatclubSavingsMessageForUserWithPass: CustomTextView
    private lateinit var eatclubMembershipStripLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView


    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponAppliedMessage: TextView
    private lateinit var removeCouponButton: TextView

    private lateinit var playWinRepeatLayout: ConstraintLayout
    private lateinit var playWinRepeatHeading: WebView
    private var playWinRepeatOptionsAdapter: PlayWinRepeatOptionsAdapter? = null
    /**
     * Header HTML last loaded into the WebView; a response with the same header skips reloading
     * it.
     */
    private var headerPWR: String? = null

    /**
     * Pass savings of the current cart; decides which savings strip shows and which message the
     * remove-pass dialog gives.
     */
    private var subscriptionSaving = 0f

    /**
     * Set to true when a closing countdown starts.
     */
    internal var callOutletTimings: Boolean? = null
    /**
     * Ensures the coupon or pass popup from setMembershipPopup appears at most once; reset to
     * false on each successful postCart result.
     */
    private var isToShowCouponDialog = false
    /**
     * When true, the next drawn item list refreshes outlet timings once; it starts true and
     * removeProductsFromCart sets it again.
     */
    private var refreshOutletTimings = true


    private var outletStatusHandler: OutletStatusHandler? = null


    private var shouldShowTooltip: String = ""
    private var authToken: String = ""


    /**
     * Captured from Constants.preorder_time when the fragment object is built, before onCreateView
     * clears that constant; onResume overwrites it with the current value each time.
     */
    private var currentPreorderTime: Calendar? = Constants.preorder_time


    var previousScreen: String = Constants.PREVIOUS_SCREEN

    var currentScreen = "New Cart Screen"

    var alertMsg: String = ""

    //kpi objects
    private val kpi = KeyPerformanceIndicatorEvents()


    /**
     * Runs before onCreateView, so the analytics instance and the load-time measurement exist
     * before any view or click handler.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        //kpi start track

        kpi.startLoadTime(CartFragment::class.java.simpleName + "-LoadTime")
    }

    /**
     * Binds every view, wires click listeners, loads the saved outlet and customer, then registers
     * observers, fetches offers and addresses, clears Constants.preorder_time, shows the skeleton
     * and registers the coupon receiver. LiveData observers added here do not fire until the view
     * lifecycle reaches STARTED, which is why views bound after attachObservers, such as the tip
     * and bill layouts, are ready when the observers first run.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false)

        // The toolbar comes from the fragment layout, but the back button and title are looked up
        // through rootView, the whole window hierarchy, so those ids may come from the host
        // activity's layout.
        toolbar = fragmentView.findViewById(R.id.toolBar)!!
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 8f
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeButtonEnabled(false)



        val buttonBack = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)!!
        buttonBack.setOnClickListener(this)
        // The back button appears only when hosted by CartActivity; other hosts hide it.
        buttonBack.visibility = if (activity is CartActivity) View.VISIBLE else View.GONE

        textTitle = toolbar.rootView.findViewById(R.id.text_title)!!
        textTitle.isAllCaps = false
        textTitle.text = getString(R.string.title_cart_screen)


        layoutCircularLoader = fragmentView.findViewById(R.id.layout_circular_loader)!!
        noCartLayout = fragmentView.findViewById(R.id.no_cart_layout)!!
        cartLayout = fragmentView.findViewById(R.id.layout_cart)!!


        // Browse menu button shown when the cart is empty
        val btnLetsStarted = fragmentView.findViewById<Button>(R.id.button_browse_menu)!!
        btnLetsStarted.setOnClickListener(this)

        // Set the Layout Manager.  RecycleView initialization
        cartItemRecyclerView = fragmentView.findViewById(R.id.list_items)!!
        cartItemRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // On view recreation the adapter kept in the field is put back on the new list, so the
        // items show before the next cart emission.
        if (cartAdapter != null)
            cartItemRecyclerView.adapter = cartAdapter


        layoutButtonsDisabledMsg = fragmentView.findViewById(R.id.layout_buttons_disabled)!!
        textButtonsDisabledMsg = fragmentView.findViewById(R.id.text_buttons_disabled)!!
        layoutOutletClosed = fragmentView.findViewById(R.id.layout_outlet_closed)!!
        textOutletClosed = fragmentView.findViewById(R.id.text_outlet_closed)!!
        iconOutletClose = fragmentView.findViewById(R.id.icon_outlet_close)!!

        textDeliverNowOrLater = fragmentView.findViewById(R.id.text_deliver_now_or_later)!!
        textDeliveryEta = fragmentView.findViewById(R.id.text_delivery_eta)!!
        textChangeAddress = fragmentView.findViewById(R.id.text_change_address)!!
        textAddress = fragmentView.findViewById(R.id.text_address)!!
        textAddressType = fragmentView.findViewById(R.id.text_address_type)!!
        textTotalPayable = fragmentView.findViewById(R.id.text_total_payable)!!
        imageAddressType = fragmentView.findViewById(R.id.image_address_type)!!
        buttonPayment = fragmentView.findViewById(R.id.button_payment)!!

        addressTypeLogoLayout = fragmentView.findViewById(R.id.address_type_logo)!!

        imageDelivery = fragmentView.findViewById(R.id.image_delivery)!!

        textDeliverNowOrLater.setOnClickListener(this)
        textChangeAddress.setOnClickListener(this)
        buttonPayment.setOnClickListener(this)


        textUpsell = fragmentView.findViewById(R.id.you_may_like_text_view)!!
        recyclerUpsell = fragmentView.findViewById(R.id.recycler_upsell)!!

        couponLayout = fragmentView.findViewById(R.id.coupon_layout)!!
        // The coupon views below are looked up from rootView; only the first two come from
        // couponLayout itself.
        applyCouponLayout = couponLayout.findViewById(R.id.layout_apply_coupon)!!
        couponAppliedLayout = couponLayout.findViewById(R.id.layout_coupon_applied)!!
        couponAppliedName = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_name)!!
        couponAppliedMessage = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_message)!!
        couponDiscountValue = couponAppliedLayout.rootView.findViewById(R.id.text_discount_value)!!
        removeCouponButton = couponAppliedLayout.rootView.findViewById(R.id.coupon_remove_button)!!
        removeCouponButton.setOnClickListener(this)
        applyCouponLayout.setOnClickListener(this)

        // Throws ClassCastException if layout_nonetwork is ever changed to something other than a
        // RelativeLayout.
        noNetworkLayout = fragmentView.findViewById<View>(R.id.layout_nonetwork) as RelativeLayout
        creditsLayout = fragmentView.findViewById(R.id.layout_credits)!!
        creditsCheckBox = creditsLayout.rootView.findViewById(R.id.credits_checkbox)!!
        textAvailableCredits = creditsLayout.rootView.findViewById(R.id.text_available_credits)!!
        textCreditsUsed = creditsLayout.rootView.findViewById(R.id.text_credits_used)!!
        textUseCredits = creditsLayout.rootView.findViewById(R.id.text_use_credits)!!
        creditsCheckBox.setOnClickListener(this)
        renewEatclubLayout = fragmentView.findViewById(R.id.renew_eatclub_layout)!!
        eatclubRenewalMessage = renewEatclubLayout.rootView.findViewById(R.id.plan_renewal_message)!!
        renewEatclubLayout.setOnClickListener(this)

        // Binds the pass savings and membership views; must run before any cart emission reaches
        // setEatclubTopSavingsStrip.
        initializeEatClubTopSaving(fragmentView)

        // Outlet and customer are read once per view; outlet feeds sampling items, distinct-menu
        // checks and offer fetches.
        outlet = Util.getSavedOutlet(requireContext())
        customer = Util.getCustomer(context)

        //play win repeat
        playWinRepeatLayout = fragmentView.findViewById(R.id.play_win_repeat_box)!!
        playWinRepeatHeading = fragmentView.findViewById(R.id.html_text)!!
        choiceList = fragmentView.findViewById(R.id.choices)!!

        // The category model is tied to the activity, which always exists during onCreateView.
        categoryViewModel = activity?.let { obtainViewModel(it) }!!

        // Observers are registered before fetchEatClubDetails, so the offer response from that
        // fetch reaches the offerResponse observer.
        attachObservers()
        fetchEatClubDetails()

        addTipLayout = fragmentView.findViewById(R.id.add_tip_for_rider)!!
        val tip10: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_10)!!
        val tip20: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_20)!!
        val tip30: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_30)!!
        val tip50: TextView = addTipLayout.rootView.findViewById(R.id.tip_amount_50)!!

        tip10.setOnClickListener(this)
        tip20.setOnClickListener(this)
        tip30.setOnClickListener(this)
        tip50.setOnClickListener(this)

        billDetailsLayout = fragmentView.findViewById(R.id.layout_bill_details)!!

        // Reads the games flag and may start the play-win request; its callback arrives in
        // onTaskComplete.
        setRemoteConfig()
        // Fetches addresses from the server only for a logged-in user with no cached addresses.
        getSavedAddresses()

        // Clears any preorder slot each time the view is created, so the sheet starts without a
        // selected slot until the user picks one again.
        Constants.preorder_time = null

        // The skeleton stays until the second cart-items emission or a postCart failure calls
        // hideSkeletonScreen.
        showSkeletonScreen(R.layout.skeleton_cart, layoutCircularLoader)

        // Paired with the unregister in onDestroyView, so the receiver lives exactly as long as
        // this view.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(couponReceiver, IntentFilter("ACTION_NOTIFY_COUPON"))
        }

        kpi.registerDrawListener(fragmentView)

        layoutOutletStatusCurtain = fragmentView.findViewById(R.id.layout_outlet_status_curtain)
        // The handler needs a context, so it stays null when the fragment is detached.
        outletStatusHandler = context?.let { OutletStatusHandler(it) }

        return fragmentView
    }

    /**
     * Text shown on the payment button; the enum constant is also stored as the button's tag (and
     * on the ETA view), and onClick and onResume compare those tags to decide what the button
     * does.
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
     * Builds an OutletStatus from the repository's meta and app-brand timings and shows the status
     * curtain when the handler says so for the cart screen; any other outcome hides it. Missing
     * timing fields become false or empty strings.
     */
    fun handleOutletStatus() {
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(OutletTimingsRepository.getMeta())) {
            val meta = OutletTimingsRepository.getMeta()
            // An error meta makes the back button go to the main activity.
            if (meta.isError) {
                redirectToHomePage = true;
            }
            val appBrandOutletTimings = OutletTimingsRepository.appBrandOutletTimings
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

            if (outletStatusHandler?.shouldShowOutletStatusCurtain(status, OutletStatusHandler.Screen.CART) == true) {
                // Existing children are removed first so only one status view is ever shown in the
                // curtain.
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

    /**
     * Uses the remote config value currently active on the device; play-win details are requested
     * only when the flag is on.
     */
    private fun setRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        isGamesEnabled = remoteConfig.getBoolean("games_enabled")
        if (isGamesEnabled) {
            getPlayWinRepeatData()
        }
    }

    /**
     * Logs the stored contest string, parses it into ContestInfo and requests play-win details;
     * contestInfo is passed on even when nothing parses from the stored value. The reply is
     * handled in onTaskComplete.
     */
    private fun getPlayWinRepeatData() {
        val contestName = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
        FirebaseAnalyticsEvents.gamesStatus(firebaseAnalytics, contestName)
        val contestInfo: ContestInfo? = Gson().fromJson(contestName, ContestInfo::class.java)
        ApiManager.getPlayWinRepeatDetails(this, contestInfo)
    }

    /**
     * Uses ViewModelFactory with the activity as store owner; the factory must not be null.
     */
    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        val factory = ViewModelFactory.getInstance(activity.application)
        return activity.run {
            ViewModelProvider(this, factory!!).get(CategoryDataViewModel::class.java)
        }
    }

    /**
     * Returns at once for logged-out users. The server request is made only when the local address
     * cache is empty, with outlet id "1" when none is saved; the reply goes to onTaskComplete and
     * then redraws the sheet.
     */
    private fun getSavedAddresses() {
        if (!SessionHelper.isUserLoggedIn()) {
            return
        }
        val customerAddresses = AddressUtils.getCustomerAddressesSync(context)
        if (customerAddresses.isEmpty()) {
            ApiManager.getCustomerAddress(this, AppSettings.getValue(context, "PREF_OUTLET_ID", "1"))
        }
    }

    /**
     * Detects a login that happened while the screen was away: the button still carries the
     * LOGIN_SIGNUP tag but a session now exists. In that case it reloads the customer and offers,
     * reposts the cart with the current tip, picks an address, fetches addresses and resubmits or
     * fetches the play-win choice. Otherwise it redraws the sheet when a preorder slot exists or
     * when the ETA tag still says a slot was selected, so a slot cleared elsewhere is reflected.
     */
    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(this.firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN, getString(R.string.title_cart_screen))

        if (buttonPayment.tag == CheckoutButtonText.LOGIN_SIGNUP && SessionUtil.isUserLoggedIn(context)) {
            customer = Util.getCustomer(context)
            fetchEatClubDetails()
            cartViewModel.postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
            AddressUtils.selectAddressBasedOnLocation(context)
            context?.let { initializeAfterLogin(it) }

            getSavedAddresses()
            if (isGamesEnabled) {
                val contestName = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
                val data: ContestInfo? = Gson().fromJson(contestName, ContestInfo::class.java)
                if (data == null) {
                    getPlayWinRepeatData()
                } else {
                    // A choice stored while logged out is posted now that the user is logged in.
                    postLockedChoice(data)
                }
            }
        } else {
            if (Constants.preorder_time == null) {
                if (textDeliveryEta.tag == CheckoutButtonText.DELIVERY_SLOT_SELECTED) {
                    updateBottomAddressSheet(false)
                }
            } else {
                updateBottomAddressSheet(false)
            }
        }
        // Remembers the slot seen on this resume.
        currentPreorderTime = Constants.preorder_time
    }

    /**
     * Returns the code of the first bill_details entry of type subscription or coupon (case
     * ignored), or an empty string; used only in analytics labels.
     */
    private fun getCouponName(): String {
        val cart = cartViewModel.cartLiveData.value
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

    /**
     * Binds the pass strip views, which are found through rootView, and wires the remove and
     * change buttons; the change button is underlined.
     */
    private fun initializeEatClubTopSaving(view: View) {
        eatclubTopSavingsStripLayout =
            view.findViewById(R.id.eatclub_top_savings_strip)!!
        eatclubTopSavingsMessageLayout =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.layout_eatclub_savings_message)!!

        eatclubSavingsStripForUserWithPass =
            view.findViewById(R.id.eatclub_top_savings_strip_for_user_with_pass)!!
        eatclubSavingsMessageForUserWithPass =
            eatclubSavingsStripForUserWithPass.rootView.findViewById(R.id.text_savings_message)!!
        textTotalSavingsFromEatclub =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.text_total_savings)!!

        eatclubMembershipStripLayout =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.layout_eatclub_membership_plan)!!
        textEatclubPassName = eatclubMembershipStripLayout.rootView.findViewById(R.id.text_eatclub_pass_name)!!
        val changePassButton =
            eatclubMembershipStripLayout.rootView.findViewById<TextView>(R.id.change_pass_button)!!
        removeEatclubPassButton =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.remove_pass_button)!!

        textPassPrice =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_price)!!
        textPassMarkedPrice =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_marked_price)!!

        removeEatclubPassButton.setOnClickListener(this)
        changePassButton.setOnClickListener(this)
        changePassButton.paintFlags = changePassButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Looks up by product id, so any variant of that product in the cart matches.
     */
    private fun getProductByIdFromCart(productId: Int): SProduct? {
        val cartProducts = cartViewModel.cartItemsLiveData.value as List<SProduct>?
        return cartProducts?.find { it.id == productId }
    }

    /**
     * Re-evaluates every outlet sampling item against the net cart value. An item is added when
     * total reaches min_cart_amount, its conditions hold and it is not yet in the cart; it is
     * removed when total falls below the minimum or conditions fail. Example with minimum 300:
     * total 350 adds the item (quantity 1 if add_to_cart, else 0); dropping to 250 deletes it and
     * reposts the cart 2 s later. An item already in the cart that still qualifies is left alone.
     */
    private fun setupSamplingItems(total: Int) {
        outlet?.sampling_details?.items?.let { items ->
            items.takeIf { it.isNotEmpty() }?.let { filteredItems ->
                val samplingItems = mutableListOf<SProduct>()
                for (item in filteredItems) {
                    if (total >= item.min_cart_amount && checkConditionsForSamplingItem(item) && getProductByIdFromCart(
                            item.product_id) == null) {
                        // Safe inside outlet?.let; items missing from the sampling map or sold out
                        // are skipped.
                        val sProductFromItem = outlet!!.getSamplingProductMap().get(item.product_id)
                        if (sProductFromItem != null) {
                            if (!sProductFromItem.isSold_out) {
                                sProductFromItem.item_type = item.item_type
                                // Quantity 0 adds the item without counting it as chosen;
                                // add_to_cart items start at 1.
                                sProductFromItem.quantity = if (item.isAdd_to_cart) 1 else 0
                                samplingItems.add(sProductFromItem)
                            }
                        }
                    } else if (total < item.min_cart_amount || !checkConditionsForSamplingItem(item)) {
                        // Item no longer qualifies: drop it from the cart and refresh the cart shortly after
                        val product = getProductByIdFromCart(item.product_id)
                        if (product != null) {
                            cartViewModel.deleteProductVariant(product.comparableIds, -1);
                            // Each removed item schedules its own repost on the main thread 2
                            // seconds later.
                            val mainLooper = Handler(Looper.getMainLooper())
                            mainLooper.postDelayed({
                                cartViewModel.postCart(tipAmountSelected(),
                                    AddressUtil.getOutletServiceCode())
                            },2000)
                        }
                    }
                }
                val products = if (samplingItems.isNotEmpty()) samplingItems else null
                // onAddSamplingItems runs only when at least one item qualified.
                products?.let { onAddSamplingItems(it) }
            }
        }
    }

    /**
     * A product is a sampling item if one of its sizes has menu_item_type "si" (case ignored).
     */
    private fun isSamplingItem(product: SProduct): Boolean {
        product.productSizes.forEach { productSize ->
            if (productSize.menu_item_type.equals("si", ignoreCase = true)) {
                return true
            }
        }
        return false
    }


    /**
     * Returns the outlet's sampling entry whose product_id equals itemId, or null when there is
     * none or no outlet.
     */
    private fun getSamplingItemById(itemId: Int): SamplingItem? {

        if ((outlet?.sampling_details?.items != null) && !outlet!!.sampling_details.items.isEmpty()) {
            outlet!!.sampling_details.items.forEach { samplingItem ->
                if (samplingItem.product_id == itemId) {
                    return samplingItem
                }
            }
        }
        return null
    }


    /**
     * Registers every observer on viewLifecycleOwner so they stop with the view; each redraws part
     * of the screen from CartViewModel, OfferDetailsViewModel or AccountsViewModel.
     */
    private fun attachObservers() {
        // The first emission after setup only shows the loader, posts the cart and builds upsell;
        // every later emission hides the skeleton, filters and draws the items, refreshes timings
        // once, resyncs upsell and redraws pass strips.
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) {
            if (!setUpFinished) {
                cartViewModel.loadingStateLiveData.value = true
                // Tip "0" because no tip button can be selected yet on the first load.
                cartViewModel.postCart("0", AddressUtil.getOutletServiceCode())
                handleUpsell()
                setUpFinished = true
            } else {
                hideSkeletonScreen()
                cartViewModel.loadingStateLiveData.value = false
                val finalProductList: MutableList<SProduct> = mutableListOf()
                it.forEach { sProduct ->
                    if (!sProduct.isS_item) { // Not an S Item.
                        val isSamplingItem = isSamplingItem(sProduct)
                        if (isSamplingItem) {
                            val samplingItem =
                                getSamplingItemById(sProduct.getId())
                            when {
                                samplingItem != null -> {
                                    sProduct.item_type = samplingItem.item_type
                                }
                                else -> {
                                }
                            }
                        }
                        finalProductList.add(sProduct)
                    }
                }
                // The adapter is created on the first draw; later a full refresh happens only when
                // no single-item change is pending (index -1 or no brand name), because
                // updateCartAdapterOnPriceChanges refreshes that item and brand row itself.
                when (cartAdapter) {
                    null -> {
                        cartAdapter = ProductCartRecycleAdapter(finalProductList,
                            cartViewModel.cartLiveData.value?.items,
                            this,
                            context?.let { getActivityContext(it) },
                            activity)
                        cartItemRecyclerView.adapter = cartAdapter
                        resetDeliverNowLaterAndToolTipBooleanValues()
                    }
                    else -> {
                        if (cartViewModel.changedItemIndex == -1 || cartViewModel.changedItemBrandName == null) {
                            cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
                            cartAdapter?.setHashMapWithProducts(finalProductList)
                            cartAdapter?.notifyDataSetChanged()
                            resetDeliverNowLaterAndToolTipBooleanValues()
                        }
                    }
                }
                // Timings are refreshed after the first draw and after removeProductsFromCart sets
                // the flag again, not on every emission.
                if (refreshOutletTimings) {
                    refreshOutletTimings = false
                    refreshOutletTimingsAndSetButtons()
                }

                //iterate upsell and set quantity if that product is available in the entire product lis
                if (!isFromUpSell) {
                    var index = 0
                    for (upSellProduct in upSellProducts) {
                        var isProductAvailable = false
                        for (sproduct in it) {
                            if (sproduct.id == upSellProduct.id) {
                                upSellProduct.quantity = sproduct.quantity
                                upSellProduct.comparableIds = sproduct.comparableIds
                                upSellAdapter?.notifyItemChanged(index)
                                isProductAvailable = true
                            }
                        }
                        if (upSellProduct.quantity > 0 && !isProductAvailable) {
                            upSellProduct.quantity = 0
                            upSellAdapter?.notifyItemChanged(index)
                        }
                        index++
                    }
                } else {
                    isFromUpSell = false
                }
                // The flag is set by the cartLiveData observer, so the top strip is redrawn only
                // once both the cart and its item list are fresh.
                if (cartViewModel.isDataUpdatedFromRemoteCart()) {
                    cartViewModel.cartLiveData.value?.let { it1 -> setEatclubTopSavingsStrip(it1) }
                    cartViewModel.setDataUpdatedFromRemoteCart(false)
                }

                // The renewal strip needs both the cart and the offer response; whichever arrives
                // last draws it, here or in the offerResponse observer.
                val cart = cartViewModel.cartLiveData.value
                if (cart != null && SessionUtil.isUserLoggedIn(context)) {
                    val offerResponse = offerDetailsViewModel.offerResponse.value
                    if (offerResponse != null) {
                        val customerPassDetails = offerResponse.customerPassDetails
                        if (customerPassDetails != null) {
                            setEatclubRenewalStrip(cart, customerPassDetails)
                        }
                    }
                }


            }
        }


        // The targeted adapter update runs before totalPrice is overwritten, since it reads
        // cartPrice against oldPriceForDiff; sampling items are then checked against the net cart
        // value.
        cartViewModel.cartPrice.observe(viewLifecycleOwner) {
            cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
            updateCartAdapterOnPriceChanges()
            totalPrice = it
            outlet?.let { sOutlet ->
                cartViewModel.getNetCartValue(sOutlet.sampling_details)?.let { netCartValue ->
                    setupSamplingItems(netCartValue)
                }
            }

        }

        // Zero or less shows the empty layout with an uppercase title; otherwise the title reads
        // e.g. "CART (3 Items)", and from index 5, the opening bracket, the count gets the regular
        // style, a 14sp size and the subtitle color.
        cartViewModel.cartItemCount.observe(viewLifecycleOwner) {
            if (it <= 0) {
                cartLayout.visibility = View.GONE
                noCartLayout.visibility = View.VISIBLE
                var cartText = getString(R.string.title_cart_screen)
                cartText = cartText.uppercase()
                textTitle.text = cartText
            } else {
                cartLayout.visibility = View.VISIBLE
                noCartLayout.visibility = View.GONE
                totalItemCount = it
                if (totalItemCount >= 1) {
                    val textSize: Int? = context?.resources?.getDimensionPixelSize(R.dimen.sp14)
                    var cartText: SpannableString? = null
                    // One item gives "Item", more give "Items".
                    cartText = if (totalItemCount > 1) {
                        SpannableString("CART ($totalItemCount" + " Items)")
                    } else {
                        SpannableString("CART ($totalItemCount" + " Item)")
                    }
                    cartText.setSpan(StyleSpan(Typeface.createFromAsset(context?.assets,
                        FontUtils.getFontPath("Regular")).style), 5, cartText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    var sizeSpan:AbsoluteSizeSpan?=null
                    if (textSize!=null){
                        sizeSpan = AbsoluteSizeSpan(textSize)
                    }
                    cartText.setSpan(sizeSpan,
                        5, cartText.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                    var colorSpan:ForegroundColorSpan?=null
                    if (context!=null){
                        colorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!,R.color.color_text_subtitle))
                    }
                    cartText.setSpan(colorSpan, 5, cartText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textTitle.text =
                        cartText
                }

            }
        }


        // A null cart is ignored. Otherwise the loader stops, adapter items and pass strip update,
        // the remote-update flag is raised for the next items emission and the bill is redrawn.
        cartViewModel.cartLiveData.observe(viewLifecycleOwner) { cart ->
            if (cart == null)
                return@observe
            cartViewModel.loadingStateLiveData.value = false
            cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
            cart?.let { setEatclubTopSavingsStrip(it) }
            cartViewModel.setDataUpdatedFromRemoteCart(true)
            updateBillDetails(cart)
        }

        // A Result shows its message if any, reopens the popup guard and counts the success; a
        // Failure hides the skeleton and shows a toast or dialog by mode. The value is reset to
        // null afterwards so a new observer does not replay it; that null emission returns early.
        cartViewModel.postCartApiStatus.observe(viewLifecycleOwner) { status ->
            cartViewModel.loadingStateLiveData.value = false
            if (status == null)
                return@observe
            status?.let {
                when (it) {
                    is Result -> {

                        it.message?.let { it1 ->
                            showAlertDialog(it1)
                        }
                        isToShowCouponDialog = false
                        showCouponDialogCount++
                    }
                    is Failure -> {
                        hideSkeletonScreen()
                        when {
                            it.mode === CartOpMode.TOAST -> Util.intentCreateToast(requireActivity(),
                                toast,
                                it.message,
                                Toast.LENGTH_SHORT)
                            it.mode === CartOpMode.DIALOG -> {
                                showAlertDialog(it.message)
                            }
                        }
                    }
                }
            }
            cartViewModel.postCartApiStatus.value = null
        }

        // A Result without message means the cart was saved for checkout and opens payment, unless
        // the save came from the address sheet; a message is shown as a dialog. Both the flag and
        // the status are reset afterwards, and the null reset also clears the flag.
        cartViewModel.putCartApiStatus.observe(viewLifecycleOwner) { status ->
            cartViewModel.loadingStateLiveData.value = false
            if (status == null) {
                isFromAddressBottomSheet = false
                return@observe
            }
            status?.let {
                when (it) {
                    is Result -> {
                        when (it.message) {
                            null -> {
                                if (!isFromAddressBottomSheet) {
                                    Navigator.paymentActivity(context, isCreditsSelected)
                                }
                                cartViewModel.loadingStateLiveData.value = false
                            }
                            else -> {
                                showAlertDialog(it.message)
                            }
                        }
                    }
                    is Failure -> when {
                        it.mode === CartOpMode.TOAST -> Util.intentCreateToast(requireActivity(),
                            toast,
                            it.message,
                            Toast.LENGTH_SHORT)
                        it.mode === CartOpMode.DIALOG -> {
                            showAlertDialog(it.message)
                        }
                    }
                }
            }
            isFromAddressBottomSheet = false
            cartViewModel.putCartApiStatus.value = null
        }

        // The single switch for the full-screen loader; other code only sets loadingStateLiveData.
        cartViewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            when {
                it -> layoutCircularLoader.visibility = View.VISIBLE
                else -> layoutCircularLoader.visibility = View.GONE
            }

        }

        // Any true value is reset to false straight away.
        cartViewModel.noInternetLiveData.observe(viewLifecycleOwner) {
            if (it) {
                cartViewModel.noInternetLiveData.value = false
            }
        }
        // A null response starts a fetch, whose result comes back through this same observer and
        // then draws the renewal strip if a cart is loaded.
        offerDetailsViewModel.offerResponse.observe(viewLifecycleOwner){ response->
            if (response == null) {
                offerDetailsViewModel.fetchOfferDetails(outlet)
            } else {
                val cart = cartViewModel.cartLiveData.value
                if (cart != null) {
                    response.customerPassDetails?.let { setEatclubRenewalStrip(cart, it) }
                }
            }
        }

        // Observed with empty bodies; checkConditionsForSamplingItem reads their current values
        // directly.
        accountsViewModel.isNewCustomerLiveData.observe(viewLifecycleOwner){
        }
        accountsViewModel.lastOrderDaysLiveData.observe(viewLifecycleOwner){
        }
    }


    /**
     * Returns true when checkout may go on. With an active brand it requires no unavailable
     * brands, else shows an update-cart dialog. With no active brand it requires no unavailable
     * brands and a subscription item in the cart, else shows a clear-cart dialog. A null adapter
     * or null brand list gives false without a dialog.
     */
    private fun checkAllBrandsAvailable(): Boolean {
        cartAdapter?.let { adapter ->
            val unavailableBrands: MutableList<String>? = adapter.listOfUnavailableBrands
            when {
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

    /**
     * Matches size ids, not product ids, so cart_has_item in a sampling rule refers to a size id.
     */
    private fun doesCartHasGivenItem(itemId: Int): Boolean {
        (cartViewModel.cartItemsLiveData.value as MutableList<SProduct>?)?.forEach {
            it.productSizes.forEach { size ->
                if (size.id == itemId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * With operator "AND" every condition that is set must hold and unset ones pass; with any
     * other operator at least one of new-customer, last-order-days or cart-item must be set and
     * hold. Sign-in, when required, must hold in both modes. Example: AND with last_order_days 30
     * and 10 days since the last order gives false; OR with only new_customer set passes for a new
     * customer. cart_has_item must be numeric when not empty.
     */
    private fun checkConditionsForSamplingItem(item: SamplingItem): Boolean {
        val isNewCustomer = accountsViewModel.isNewCustomerLiveData.value ?: false
        val orderDays = accountsViewModel.lastOrderDaysLiveData.value ?: 0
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

    /**
     * Fetches when no response exists yet; otherwise it resets the offer repository.
     */
    private fun fetchEatClubDetails() {
        if (offerDetailsViewModel.offerResponse.value == null) {
            offerDetailsViewModel.fetchOfferDetails(outlet)
        } else {
            offerDetailsViewModel.resetOfferRepo()
        }
    }

    /**
     * Shows the credits row with the applicable credit as both available and used amounts when
     * credit is above zero; zero or less hides the row.
     */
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
        val cart = cartViewModel.cartLiveData.value
        val items: MutableList<Item>? = cart?.items
        items?.let {
            for (item in it) {
                if (item.id == comparableIds) {
                    return item
                }
            }
        }
        return null
    }


    /**
     * Rounds both prices. Cost 199 and discounted 99 shows ₹99 with ₹199 struck through. Cost 100
     * and discounted 0 also takes the first branch and shows ₹0; FREE appears only when both are
     * 0. Equal non-zero prices show one price. Any other case leaves the texts as they were.
     */
    private fun setSubscriptionItemPrices(item: Item) {
        val actualCost: Int = item.cost.roundToInt()
        val discountedCost: Int = item.discounted_cost.roundToInt()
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




    /**
     * Chooses between three states. With savings above 0 and no pass in the cart, the user already
     * holds a pass and sees the congratulation strip with the logo. With a pass in the cart, or
     * zero savings while a pass is in a non-empty cart, the top strip shows the savings and the
     * pass name and price. In every other case both strips hide. Each path turns the loader off.
     */
    private fun setEatclubTopSavingsStrip(cart: Cart) {
        subscriptionSaving = cart.subscription_saving.toFloat()
        if (subscriptionSaving > 0.0 || (subscriptionSaving == 0f && isSubscriptionItemPresentInCart()
                    && ( cartViewModel.cartItemCount.value != null && cartViewModel.cartItemCount.value!! >= 1))){
            if (isSubscriptionItemPresentInCart() || subscriptionSaving <= 0.0) {
                eatclubSavingsStripForUserWithPass.visibility = View.GONE
                val rupee = getString(R.string.rupee)
                val totalSavingMessage = rupee + round(subscriptionSaving, 2)
                textTotalSavingsFromEatclub.text = totalSavingMessage
                eatclubTopSavingsStripLayout.visibility = View.VISIBLE
                // A cart holding only the pass hides the savings message and the tip row and
                // clears any chosen tip.
                if (isSubscriptionItemPresentInCart() && cartViewModel.cartItemCount.value != null && cartViewModel.cartItemCount.value!! == 1) {
                    eatclubTopSavingsMessageLayout.visibility = View.GONE
                    deselectTipAmount()
                    addTipLayout.visibility = View.GONE
                } else {
                    eatclubTopSavingsMessageLayout.visibility = View.VISIBLE
                    // Tips are offered only when the current address has a type; otherwise the tip
                    // is cleared and hidden.
                    if (AddressUtil.getAddress().address_type != null) {
                        addTipLayout.visibility = View.VISIBLE
                    } else {
                        deselectTipAmount()
                        addTipLayout.visibility = View.GONE
                    }
                }
                if (subscriptionSaving == 0f) {
                    eatclubTopSavingsMessageLayout.visibility = View.GONE
                }
                // Only the first subscription item is used: it fills the pass price, the name from
                // its first size label and passItem.
                for (item in cartViewModel.cartItemsLiveData.value!!) {
                    if (item.isS_item) {
                        val cartItem = getCartItemByComparableIds(item.getComparableIds())
                        cartItem?.let {
                            setSubscriptionItemPrices(cartItem)
                        }
                        for (sizeItem in item.productSizes) {
                            textEatclubPassName.text = sizeItem.label
                            break
                        }
                        passItem = item
                        cartViewModel.loadingStateLiveData.value = false
                        break
                    }
                }
            } else {
                eatclubSavingsStripForUserWithPass.visibility = View.VISIBLE
                // The text ends with two spaces; the last one is covered by the logo image span
                // below.
                val descriptionText =getString(R.string.congrats_you_have_saved)+" \u20B9"+round(subscriptionSaving,2)+" "+getString(R.string.with)+"  "
                val spannableText = SpannableStringBuilder(descriptionText)
                val imageDrawable =
                    ContextCompat.getDrawable(
                        eatclubSavingsMessageForUserWithPass.context,
                        R.drawable.pass_logo
                    )
                if (imageDrawable != null) {
                    imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
                    val imageSpan = ImageSpan(imageDrawable, ImageSpan.ALIGN_BOTTOM)
                    spannableText.setSpan(
                        imageSpan,
                        spannableText.length - 1,
                        spannableText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Set the SpannableStringBuilder to the TextView
                eatclubSavingsMessageForUserWithPass.text = spannableText
                eatclubTopSavingsStripLayout.visibility = View.GONE
                cartViewModel.loadingStateLiveData.value = false
            }

        }else {
            eatclubTopSavingsStripLayout.visibility = View.GONE
            eatclubSavingsStripForUserWithPass.visibility = View.GONE
            cartViewModel.loadingStateLiveData.value = false
        }
    }

    /**
     * True when any cart item is a subscription item; an empty or missing list gives false.
     */
    private fun isSubscriptionItemPresentInCart(): Boolean {

        if (!cartViewModel.cartItemsLiveData.value.isNullOrEmpty()) {

            for (item in cartViewModel.cartItemsLiveData.value!!) {
                if (item.isS_item) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Redraws credits, bill rows and the coupon section, then the payable total. Example:
     * total_payable 450 shows ₹450; with credits chosen the with-credit total is shown instead,
     * converted with toInt().
     */
    private fun updateBillDetails(cart: Cart) {

        handleCredits(cart)
        // Old rows are removed first so redraws do not stack.
        if (billDetailsLayout.childCount > 0) {
            billDetailsLayout.removeAllViews()
        }

        billDetailsLayout.setOrderDetailsData(cart, isCreditsSelected, this)
        setDataForCouponSection(cart)

        var amountToBeShown = cart.total_payable
        if (isCreditsSelected) {
            amountToBeShown = cart.getTotal_payable_with_credit().toInt()
        }
        val rupee = getString(R.string.rupee)
        val text = String.format("%s%d", rupee, amountToBeShown)
        textTotalPayable.text = text
    }


    /**
     * Only outlets with distinct menus are checked: the cart must have been built for the current
     * service type. A mismatch or a missing current type shows the ResetCart dialog, clears the
     * address-sheet flag and returns false.
     */
    private fun validateCartServiceType() : Boolean {
        if(outlet?.distinct_menus == true) {
            val currentServiceType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)
            val oldServiceType = AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
            if(currentServiceType != null && currentServiceType == oldServiceType){
                return true
            }
            isFromAddressBottomSheet = false
            ResetCart(requireContext(), oldServiceType).also {
                it.show(childFragmentManager,it.tag)
            }
            return false
        }else{
            return true
        }

    }


//region Cart Bottom Address Sheet Methods
    /**
     * Refreshes the bottom checkout sheet by recalculating delivery mode,
     * address state, ETA, preorder state, tip visibility, and button label.
     */
    private fun updateBottomAddressSheet(fromAddressBottomSheet: Boolean) {
        var shippIngAddress: Address? = null
        // An address from the sheet is first checked against the cart's service type; otherwise
        // the temp address is reset to the current one.
        if (fromAddressBottomSheet) {
            // pre validate address to show
            if (!validateCartServiceType()) {
                return
            }
        } else {
            // re-initialize
            AddressUtil.setTempAddress(AddressUtil.getAddress())
        }
        shippIngAddress = AddressUtil.getAddress()
        var cart: Cart? = cartViewModel.cartLiveData.value
        var order_psla: ArrayList<Int>? = null
        if (cart != null) {
            order_psla = cart.order_psla
        }
        // The service type the catalog was requested with wins; the saved preference is used only
        // when that is blank.
        var serviceType: String? = AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
        if (serviceType.isNullOrBlank()) serviceType =
            AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)

        Events.pslaCart(order_psla, (R.string.title_cart_screen))
        // Logged out: shows an ETA line, the address text if any and a LOGIN_SIGNUP button, and
        // hides the change-address link and total.
        if (!SessionHelper.isUserLoggedIn()) {
            imageDelivery.visibility = View.VISIBLE
            val delivery_str: String
            if (serviceType == getString(R.string.msg_dine_in) || serviceType == getString(R.string.msg_take_away)) {
                delivery_str = "Pick Up"
            } else {
                delivery_str = "Delivery"
            }
            var deliverMessage = ""
            // The bold part starts after the prefix: "Delivery with " is 14 characters, so "live
            // tracking" is bold; for "Delivery in 30 mins" the start becomes 12, after "Delivery
            // in ".
            var boldLength = 14
            // The ETA counts as unknown when it is null, empty, [0] or [0, 0]; a pair with two
            // different values is shown as a range.
            if (order_psla == null || order_psla.size == 0 || (order_psla.size == 1 && order_psla[0] == 0) || (order_psla.size == 2 && (order_psla[0] == 0 && order_psla[1] == 0))) {
                deliverMessage = "$delivery_str with live tracking"
            } else {
                if (order_psla.size == 1) {
                    deliverMessage = "$delivery_str in " + order_psla[0] + " mins"
                } else if (order_psla[0] == order_psla[1]) {
                    deliverMessage = "$delivery_str in " + order_psla[0] + " mins"
                } else {
                    deliverMessage = "$delivery_str in " + order_psla[0] + "-" + order_psla[1] + " mins"
                }
                boldLength = 12
            }
            textDeliverNowOrLater.text = setCustomFontInTextMessage(
                deliverMessage,
                boldLength,
                deliverMessage.length,
                "Bold"
            )
            textDeliverNowOrLater.isEnabled = false
            addressTypeLogoLayout.visibility = View.GONE
            if (shippIngAddress == null) {
                textAddress.text = ""
            } else {
                textAddress.text = shippIngAddress.address_line
            }
            textChangeAddress.visibility = View.GONE
            textTotalPayable.visibility = View.GONE
            val colorStateList = context?.let {
                ContextCompat.getColorStateList(
                    it, R.color.primary_theme
                )
            }
            if (colorStateList != null) {
                buttonPayment.setBackgroundTintList(colorStateList)
            }
            buttonPayment.text = CheckoutButtonText.LOGIN_SIGNUP.text
            // This tag is how onResume later notices a login made from this screen.
            buttonPayment.tag = CheckoutButtonText.LOGIN_SIGNUP
        } else {
            // state_login
            textTotalPayable.visibility = View.VISIBLE
            textChangeAddress.visibility = View.VISIBLE
            addressTypeLogoLayout.visibility = View.VISIBLE
            val  temp = OutletTimingsRepository.appBrandOutletTimings
            // Preorder applies when a slot is chosen, or when the outlet is active, closed and
            // offers preorder.
            if (Constants.preorder_time != null || (temp != null && temp.active && !temp.open && temp.preOrderAvailable)) {
                // preorder handling
                textDeliverNowOrLater.text = getString(R.string.deliver_later)
                textDeliveryEta.text = preOrderSlotMessage(Constants.preorder_time)
                context?.let { textDeliveryEta.setTextColor(ContextCompat.getColor(it, R.color.color_credit_amount_grey)) }
            } else {
                textDeliverNowOrLater.text = getString(R.string.deliver_now)
                if (OutletTimingsRepository.isAppOutletOpen()) {


                    var tempDelivery_str : String = ""
                    // For " with live tracking" bolding from 5 leaves " with" plain; for " in 30
                    // mins" bolding from 3 makes " 30 mins" bold.
                    var boldLength = 3
                    if (order_psla == null || order_psla.size == 0 || (order_psla.size == 1 && order_psla[0] == 0) || (order_psla.size == 2 && (order_psla[0] == 0 && order_psla[1] == 0))) {
                        tempDelivery_str = "$tempDelivery_str with live tracking"
                        boldLength = 5
                    } else {
                        if (order_psla.size == 1) {
                            tempDelivery_str = " in " + order_psla[0] + " mins"
                        } else if (order_psla[0] == order_psla[1]) {
                            tempDelivery_str = " in " + order_psla[0] + " mins"
                        } else {
                            tempDelivery_str = " in " + order_psla[0] + "-" + order_psla[1] + " mins"
                        }
                    }
                    textDeliveryEta.visibility = View.VISIBLE

                    textDeliveryEta.text = setCustomFontInTextMessage(tempDelivery_str,boldLength, tempDelivery_str.length, "Bold")
                    // The ETA view's tag records the state; onResume checks it for
                    // DELIVERY_SLOT_SELECTED.
                    textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
                    context?.let {
                        textDeliveryEta.setTextColor(ContextCompat.getColor(it, R.color.color_filter_title_dark))
                    }
                    imageDelivery.visibility = View.VISIBLE
                } else {
                    textDeliveryEta.visibility = View.GONE
                    imageDelivery.visibility = View.GONE
                }
            }
            // The deliver-now/later text is clickable and underlined only while preorder is
            // available.
            if (showDeliverLater) {
                textDeliverNowOrLater.setPaintFlags(textDeliverNowOrLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                textDeliverNowOrLater.isEnabled = true
            } else {
                textDeliverNowOrLater.setPaintFlags(textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
                textDeliverNowOrLater.isEnabled = false
            }

            // address handling
            // check service type and if DINE_IN or TAKE_AWAY, show pick up message and don't need to add any address
            if (!OutletUtils.isIsDelivery() || (serviceType != null) && (serviceType == getString(R.string.msg_dine_in) || serviceType == getString(R.string.msg_take_away))) {
                // setup address view
                val takeAwayAddress: Address = setTakeAwayAddress()
                setTakeAwayAddressView(takeAwayAddress, order_psla)
                showPaymentButton(false)
                // we need to change address
                if (isFromAddressBottomSheet) {
                    cartViewModel.loadingStateLiveData.setValue(true)
                    val view = view
                    if (view != null) {
                        val params = getPutCartData(view)
                        if (params != null) {
                            cartViewModel.putCart(params)
                        }
                    }
                }
                deselectTipAmount()
                addTipLayout.visibility = View.GONE
            } else {
                addTipLayout.visibility = View.VISIBLE
                // No address, or only a locality, shows an error state and an Add Address or
                // Select Address button, depending on whether any saved addresses exist.
                if (shippIngAddress == null || shippIngAddress.isOnlyLocality()) {
                    // error state
                    //state_error
                    textChangeAddress.visibility = View.GONE
                    if (shippIngAddress == null) {
                        textAddress.text = ""
                        textAddressType.text = ""
                    } else if (AddressUtils.getCustomerAddressesSync(context).isEmpty()) {
                        textAddress.text = ""
                        textAddressType.text = "No Address Found"
                        imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                    } else {
                        textAddress.text = shippIngAddress.address_line
                        textAddressType.text = "Multiple Address Found"
                        imageAddressType.setImageResource(R.drawable.ic_multiple_address)
                    }
                    if (!OutletUtils.isIsDineIn() && AddressUtils.getCustomerAddressesSync(context).isEmpty()) {
                        buttonPayment.text = CheckoutButtonText.ADD_ADDRESS.text
                        buttonPayment.tag = CheckoutButtonText.ADD_ADDRESS
                    } else {
                        buttonPayment.text = CheckoutButtonText.SELECT_ADDRESS.text
                        buttonPayment.tag = CheckoutButtonText.SELECT_ADDRESS
                    }
                } else {
                    // address available, set address
                    //state_selection
                    if (shippIngAddress.address_type == null) {
                        // address without a type: show it like a pick-up address and hide the tip
                        setTakeAwayAddressView(shippIngAddress, order_psla)
                        deselectTipAmount()
                        addTipLayout.visibility = View.GONE
                    } else {
                        // A custom tag is shown first, then the address type, then "Other".
                        val custom_address_tag = shippIngAddress.tag
                        if (custom_address_tag != null && custom_address_tag.isNotEmpty()) {
                            textAddressType.text = shippIngAddress.tag
                        } else {
                            val address_type = shippIngAddress.address_type
                            if (address_type != null && address_type.isNotEmpty()) {
                                textAddressType.text = shippIngAddress.address_type
                            } else {
                                textAddressType.text = "Other"
                            }
                        }


                        textAddress.text =
                            AddressUtils.getAddressDescription(shippIngAddress)

                        //set label image
                        if (shippIngAddress.address_type.equals("home", ignoreCase = true)) {
                            imageAddressType.setImageResource(R.drawable.ic_home_0c0d0d)
                        } else if (shippIngAddress.address_type.equals(
                                "work",
                                ignoreCase = true
                            )
                        ) {
                            imageAddressType.setImageResource(R.drawable.ic_work_0c0d0d)
                        } else {
                            imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                        }
                        addTipLayout.visibility = View.VISIBLE
                    }
                    // Only delivery outlets can reach the delivery-slot button state.
                    showPaymentButton(OutletUtils.isIsDelivery())
                    // we need to change address
                    if (isFromAddressBottomSheet) {
                        cartViewModel.loadingStateLiveData.setValue(true)
                        val view = view
                        if (view != null) {
                            val putCartData =
                                getPutCartData(view)
                            if (putCartData != null) {
                                cartViewModel.putCart(putCartData)
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion



    private fun setPSLATexts(s: String?, eta: ArrayList<Int>?) {
        // The ETA is hidden when it is a single zero or a pair of zeros
        if ((s == getString(R.string.msg_delivery)) && OutletTimingsRepository.isAppOutletOpen() && !eta.isNullOrEmpty() &&
                !((eta.size == 1) && (eta[0] == 0)) &&
                !((eta.size == 2) && (eta[0] == 0) && (eta[1] == 0))) {
            if (s == getString(R.string.msg_dine_in)) {
                textDeliverNowOrLater.text = getString(R.string.pick_up)
            }
            val etaStr = when {
                eta.size == 1 -> {
                    " in ${eta[0]} mins"
                }
                eta[0] == eta[1] -> " in ${eta[0]} mins"
                else -> {
                    " in ${eta[0]}-${eta[1]} mins"
                }
            }
            textDeliveryEta.visibility = View.VISIBLE
            textDeliveryEta.text = setCustomFontInTextMessage(etaStr, 0, etaStr.length, "Bold")
        }
        else {
            textDeliveryEta.visibility = View.GONE
        }
    }

    /**
     * Fills in take-away as the service code when the address has none; that changes the passed
     * address object. It also clears Constants.preorder_time, so pick-up orders never keep a slot.
     */
    private fun setTakeAwayAddressView(address: Address, eta: ArrayList<Int>?) {
        address.outletServiceCode = address.outletServiceCode ?: getString(R.string.msg_take_away)

        if (address.outletServiceCode == getString(R.string.msg_dine_in)) {
            textAddressType.text = getString(R.string.collect_at)
            textAddress.text = OutletUtils.getAddressId()
            imageAddressType.setImageResource(R.drawable.ic_dine_in)

            textDeliverNowOrLater.text = getString(R.string.pick_up)
            textDeliverNowOrLater.isEnabled = false
        }
        else if (address.outletServiceCode == getString(R.string.msg_take_away)) {
            textAddressType.text = getString(R.string.collect_at)
            textAddress.text = OutletUtils.getAddressId()
            imageAddressType.setImageResource(R.drawable.ic_take_away)

            textDeliverNowOrLater.text = getString(R.string.pick_up)
            textDeliverNowOrLater.isEnabled = false
        }
        textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        setPSLATexts(address.outletServiceCode, eta)
        textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
        Constants.preorder_time = null

        context?.apply {
            val color = ContextCompat.getColor(this, R.color.color_credit_amount_grey)
            textDeliveryEta.setTextColor(color)
        }
        imageDelivery.visibility = View.GONE
    }

    /**
     * Enables the button in the theme color and chooses the label: MAKE_PAYMENT when delivery now
     * is possible; with only preorder and the flag true, MAKE_PAYMENT if a slot is chosen, else
     * DELIVERY_SLOT; otherwise a disabled grey CLOSED.
     */
    private fun showPaymentButton(outletStatusOpen: Boolean) {
        buttonPayment.isEnabled = true
        context?.apply {
            val colorStateList = ContextCompat.getColorStateList(this, R.color.primary_theme)
            if (colorStateList != null) {
                buttonPayment.backgroundTintList = colorStateList
            }
        }
        if (showDeliverNow) {
            buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
            buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
        }
        else if (showDeliverLater && outletStatusOpen) {
            if (Constants.preorder_time != null) {
                buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
                buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
            }
            else {
                buttonPayment.text = CheckoutButtonText.DELIVERY_SLOT.text
                buttonPayment.tag = CheckoutButtonText.DELIVERY_SLOT
            }
        } else {
            buttonPayment.isEnabled = false
            buttonPayment.text = CheckoutButtonText.CLOSED.text
            buttonPayment.tag = CheckoutButtonText.CLOSED
            context?.apply {
                ContextCompat.getColorStateList(this, R.color.grey5)?.let {
                    buttonPayment.backgroundTintList = it
                }
            }
        }
    }

    /**
     * Builds an address with id 0, marked locality-only and in the delivery area, copying
     * coordinates from the current address and using the outlet's address id as its text. It also
     * saves it as the current address, so later AddressUtil.getAddress calls return it.
     */
    private fun setTakeAwayAddress(): Address {
        val address = Address()
        val deliveryAddress = AddressUtil.getAddress()

        address.id = 0
        address.isOnlyLocality = true
        if (deliveryAddress != null) {
            address.lat = deliveryAddress.lat
            address.lon = deliveryAddress.lon
            address.address_line = OutletUtils.getAddressId()
        }
        if (OutletUtils.isIsDineIn()) {
            address.outletServiceCode = getString(R.string.msg_dine_in)
        }
        else if (OutletUtils.isIsTakeAway()) {
            address.outletServiceCode = getString(R.string.msg_take_away)
        }
        address.in_delivery_area = true
        AddressUtil.setAddress(address)
        return address
    }

    /**
     * Only the style flags of the asset typeface go into the StyleSpan; the span covers start to
     * end inclusive.
     */
    private fun setCustomFontInTextMessage(message: String?, start: Int, end: Int, fontStyle: String): SpannableString {
        val wordToSpanOrders = SpannableString(message)
        wordToSpanOrders.setSpan(StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath(fontStyle)).style), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return wordToSpanOrders
    }

    /**
     * Without a slot it shows the delivery start time and tags the ETA as DELIVERY_SLOT; with a
     * slot it shows a range such as "07:30 PM - 08:00 PM", styling indices 0–8 and 11 to the end,
     * and tags it DELIVERY_SLOT_SELECTED.
     */
    private fun preOrderSlotMessage(defaultSlotTime: Calendar?): SpannableString {
        val regularFont = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val boldFont = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        var wordToSpanOrders = SpannableString(getString(R.string.delivery_starts_at) + OutletTimingsRepository.getDeliveryStartTime())
        textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT
        imageDelivery.visibility = View.GONE
        if (defaultSlotTime != null) {
            wordToSpanOrders = SpannableString(getTimeSlot(defaultSlotTime))
            wordToSpanOrders.setSpan(regularFont, 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            wordToSpanOrders.setSpan(boldFont, 11, wordToSpanOrders.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT_SELECTED
        }
        return wordToSpanOrders
    }

    /**
     * Returns a 30-minute window ending at the slot; the clone keeps the caller's Calendar
     * unchanged. Example: a 20:00 slot gives "07:30 PM - 08:00 PM".
     */
    private fun getTimeSlot(defaultSlotTime: Calendar): String {
        val simpleDateFormat = SimpleDateFormat("hh:mm a")
        val calendarCopy = defaultSlotTime.clone() as Calendar
        calendarCopy.add(Calendar.MINUTE, -30)
        return "${simpleDateFormat.format(calendarCopy.time).uppercase(Locale.getDefault())} - ${simpleDateFormat.format(defaultSlotTime.time).uppercase(Locale.getDefault())}"
    }

    /**
     * Walks bill entries until the first of type subscription or coupon and shows its first
     * matching sub-charge; entries before it reset the section to apply-coupon. A subscription
     * sub-charge shows a fixed code instead of its own. An empty bill leaves the layouts as they
     * were.
     */
    private fun setDataForCouponSection(cart: Cart) {
        var mCouponCode: String? = null
        var couponCodeMessage: String? = null
        var couponAmount: Float = 0.0f
        for (billDetails in cart.bill_details) {
            if (billDetails.type.equals("subscription", true) || billDetails.type.equals("coupon", true)) {
                for (subCharges in billDetails.sub_charges) {
                    if (subCharges.type.equals("subscription", true)) {
                        couponCodeMessage = subCharges.message
                        couponAmount = subCharges.amount

                        mCouponCode = "EATCLUB"
                        handleCoupon(mCouponCode, couponCodeMessage, couponAmount)
                        break
                    }
                    else if (subCharges.type.equals("coupon", true)) {
                        mCouponCode = subCharges.code
                        couponCodeMessage = subCharges.message
                        couponAmount = subCharges.amount
                        handleCoupon(mCouponCode, couponCodeMessage, couponAmount)
                        break
                    }
                }
                break
            }
            else {
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The upgrade amount comes from the first upgrade saving entry. The strip shows only when no
     * pass is in the cart, the pass stage is not active and that amount exists. Near-expiry shows
     * days left, expired shows a renewal line, and any other stage shows a save-extra line. The
     * bold offsets are fixed at 12 and 17 plus the amount length, so they depend on the lengths of
     * those string resources.
     */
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
                // Near-expiry and hidden-strip cases also give the coupon or pass popup its
                // chance.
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
                val boldSpan_1 = StyleSpan(
                    Typeface.createFromAsset(
                        context?.assets,
                        FontUtils.getFontPath("Bold")
                    ).style
                )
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
    /**
     * Shows the savings popup at most once per guard cycle and only when exactly one successful
     * postCart result has been seen. The first subscription-or-coupon entry decides: its first
     * subscription or coupon sub-charge animates, and the guard is set either way.
     */
    private fun setMembershipPopup(cart: Cart) {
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
                        isToShowCouponDialog = true
                        return
                    }
                }
                isToShowCouponDialog = true
            }
        }
    }
    /**
     * Logs either a savings click or the charge type, then shows the charge breakdown in a tooltip
     * dialog whose close icon cancels it; nothing happens without a view context.
     */
    override fun onBillDetailsItemClick(subCharges: List<OutletServiceCharge>?, type: String?) {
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
            val padding = Util.px2dp(context, 10)
            view.setPadding(padding, padding, padding, padding)
            dialogBuilder.setView(view)
            val dialog = dialogBuilder.show()
            view.findViewById<ImageView>(R.id.close_tool_tip)!!.setOnClickListener {
                dialog.cancel()
            }
        }
    }
    private fun getOrderFromProductCart(cart: Cart): CustomerOrder {
        val customerOrder = CustomerOrder()
        val orderDetails = OrderDetails()
        orderDetails.items = cart.items
        orderDetails.bill_details = cart.bill_details as ArrayList<OutletServiceCharge>
        orderDetails.total_saving = cart.total_saving
        orderDetails.total_payable = cart.total_payable
        orderDetails.gross_total = cart.gross_total
        orderDetails.cashback_amount = cart.cashback_amount
        orderDetails.applicable_credit = cart.applicable_credit
        orderDetails.currency_redeem = cart.allowed_cashback
        orderDetails.total_saving_amount = cart.total_saving_amount
        customerOrder.order_details = orderDetails
        return customerOrder
    }
    /**
     * Collects upsell products that are not sold out from the saved outlet's categories, then
     * drops any already in the cart. Example: upsell A, B and C with B in the cart leaves A and C.
     * Drawing happens only when the cart list exists.
     */
    private fun handleUpsell() {
        val products = cartViewModel.cartItemsLiveData.value
        val savedOutlet = Util.getSavedOutlet(requireContext())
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
        products?.let { drawUpSell(it) }
    }
    /**
     * Sets each upsell product's quantity to the sum of cart quantities with the same id, shows or
     * hides the row, and creates the adapter once; later calls reuse it over the same list.
     */
    private fun drawUpSell(cartItem: List<SProduct>) {
        val upsellable = upSellProducts
        for (product in upsellable) {
            var count = 0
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
    /**
     * Logs the click and opens the customize screen for the product from the cart.
     */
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
        Navigator.activityProductCustomize(
            requireActivity(),
            product,
            true,
            "Cart",
            "CartEvents"
        )
    }
    /**
     * Checks the allowed quantity first; then stores the current total as the diff baseline,
     * raises the product's own quantity and syncs the remote cart, whose price emission updates
     * the adapter.
     */
    override fun onProductIncrement(sProduct: SProduct, position: Int) {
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
        oldPriceForDiff = totalPrice
        val quantity = sProduct.quantity + 1
        sProduct.quantity = quantity
        cartViewModel.updateRemoteCart(sProduct, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }
    /**
     * Only quantities above 1 are lowered here; removing the last unit goes through
     * onProductRemoveReq.
     */
    override fun onProductDecrement(sProduct: SProduct, position: Int) {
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
    /**
     * Builds one bundle per cart product and logs begin-checkout with count, total, brand and
     * coupon; with no products the brand is "1". Any exception is recorded to Crashlytics, so
     * analytics cannot stop checkout.
     */
    private fun pushAnalyticsData(){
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
                    bundle1.putString("item_brand", iosCoBrandId.toString() + " | " + product.brand_id)
                    items.add(bundle1)
                }
                brands = products.map { it.brand_id }
                eventBrand = Events.getEventBrand(brands)
            } else {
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
    /**
     * Lowers quantity by one with no lower limit check and syncs the cart.
     */
    override fun onProductRemoveReq(sProduct: SProduct, pos: Int) {
        sProduct.quantity = sProduct.quantity - 1
        cartViewModel.updateRemoteCart(sProduct, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }


    /**
     * A null product or a failed quantity check opens nothing.
     */
    override fun openCustomizationBottomSheet(sProduct: SProduct?, orderQuantity: Int) {
        if (sProduct == null) return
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

    /**
     * Marks timings for refresh on the next draw, since the remaining items may change which
     * brands are queried.
     */
    override fun removeProductsFromCart(listOfProductIds: List<String>?, type: String) {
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
            refreshOutletTimings = true
            cartViewModel.removeProductsFromCart(
                listOfProductIds,
                tipAmountSelected(),
                AddressUtil.getOutletServiceCode()
            )
        }
    }

    /**
     * Runs only with a view, because the refresh uses viewLifecycleOwner, which throws when no
     * view exists.
     */
    override fun makeBrandUnavailable() {
        if(view!=null){
            layoutCircularLoader.visibility = View.VISIBLE
            refreshOutletTimingsAndSetButtons()
            layoutCircularLoader.visibility = View.GONE
        }
    }

    /**
     * Each product gets its first size and, unless that size already has an intrinsic choice,
     * every intrinsic customization selected, plus its comparable id, before all are added in one
     * remote call.
     */
    private fun onAddSamplingItems(productList: List<SProduct>) {
        //pre-selecting intrinsic customizations and the first size of sampling items before adding them
        for (product in productList) {
            if (product.productSizes != null) {
                if (!Util.hasProductIntrinsic(product.productSizes[0]) && product.productSizes[0].productCustomizationTypes != null) {
                    for (sCustomizationType in product.productSizes[0].productCustomizationTypes) {
                        if (sCustomizationType.isIntrinsic) {
                            for (sProductCustomization in sCustomizationType.productCustomizations) {
                                sProductCustomization.setIsSelected(true)
                            }
                        }
                    }
                }
                product.productSizes[0].setIsSelected(true)
            }
            Util.setComparableID(product)
        }
        cartViewModel.addItemsInRemoteCart(
                productList,
                tipAmountSelected(),
                AddressUtil.getOutletServiceCode()
        )
    }

    /**
     * Sampling items are toggled between 1 and 0 with the sampling flag set.
     */
    override fun onSamplingIncrement(sProduct: SProduct) {
        sProduct.quantity = 1
        cartViewModel.updateRemoteCart(sProduct,tipAmountSelected(),true, AddressUtil.getOutletServiceCode())
    }

    override fun onSamplingDecrement(sProduct: SProduct) {
        sProduct.quantity = 0
        cartViewModel.updateRemoteCart(sProduct,tipAmountSelected(),true, AddressUtil.getOutletServiceCode())
    }

    /**
     * Acts only when a change index is pending. Example: baseline 500 and new price 650 give a
     * difference of 150, sent with the direction. The changed row and its brand row are redrawn,
     * and index and brand are cleared so the items observer resumes full refreshes.
     */
    private fun updateCartAdapterOnPriceChanges(){
        if (cartViewModel.changedItemIndex != -1) {
            var priceDiff: Int? = cartViewModel.cartPrice.value
            if (priceDiff != null) {
                priceDiff -= oldPriceForDiff
            }
            if (priceDiff != null) {
                cartAdapter?.updateTempBrandWiseProduct(isIncrement, priceDiff)
            }
            cartAdapter?.notifyItemChanged(cartViewModel.changedItemIndex)
            cartViewModel.changedItemIndex = -1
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
            cartViewModel.changedItemBrandName = null
        }
    }

    /**
     * Back, tips, coupon, pass, delivery, address, browse and payment clicks are handled here by
     * view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_back -> {
                if (!redirectToHomePage) {
                    activity?.onBackPressed()
                } else
                    Navigator.mainActivity(activity)
            }
            R.id.tip_amount_10, R.id.tip_amount_20, R.id.tip_amount_30, R.id.tip_amount_50 -> {
                // The label must be the rupee sign followed by an integer; "₹20" gives 20.
                val tipAmount = (v as AppCompatTextView).text.removePrefix(getString(R.string.rupee)).trim().toString().toInt()
                val rootView = addTipLayout.rootView
                val tipView = rootView.findViewById<View>(v.getId()) as TextView
                addRemoveTipValue(tipAmount, tipView)
            }
            R.id.coupon_remove_button -> {
                cartViewModel.loadingStateLiveData.value = true
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
                // The removal uses the address's service code or a fixed fallback; its reply is
                // handled under ASYNC_REMOVE_COUPON in onTaskComplete.
                ApiManager.removeCoupon(this, if (AddressUtil.getAddress()?.getOutletServiceCode() != null) AddressUtil.getAddress()?.getOutletServiceCode() else "DEL101")
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove) + " (" + getCouponName() + ") " + getString(R.string.coupon),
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
                // Opens the confirmation dialog; passItem must already be set.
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
                // Logged-out users go to login. A customer with an empty email is also sent to
                // account details, and the address check below still runs.
                if (!SessionHelper.isUserLoggedIn()) {
                    Navigator.loginActivity(v.context)
                } else {
                    if (customer != null && customer?.email?.length == 0)
                        Navigator.accountDetailsActivity(v.context)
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
            // Acts on the button's tag. MAKE_PAYMENT checks brands, saves the cart and logs
            // checkout; the payment screen opens from the putCart observer. CLOSED and
            // DELIVERY_SLOT_SELECTED tags do nothing.
            R.id.button_payment -> {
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

    /**
     * Opens the address screen with request code 10 when a usable location or a location
     * permission exists; "0,0" counts as no location. Otherwise it shows a toast, finishes this
     * activity and opens the main screen 300 ms later through the activity captured beforehand.
     * Both paths log the event.
     */
    fun addAddressActions(eventAction: String?, eventLabel: String?) {
        if (activity != null) {
            val latLng: String = AddressUtil.getLatLng()
            val isOnLocationPermission = ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            // Adding an address needs either a known location or a location permission
            if (!(latLng.isEmpty() || latLng.equals("0,0", ignoreCase = true)) || isOnLocationPermission
            ) {

                val intent = Intent(activity, AddressActivity::class.java)
                intent.putExtra("mode", "CART_ADDRESS")
                startActivityForResult(intent, 10)
            } else {
                Util.intentCreateToast(
                    activity,
                    toast,
                    "Please Enter Your Location First",
                    Toast.LENGTH_SHORT
                )
                val hostActivity = activity
                Handler().postDelayed({
                    Navigator.opeMainActivityAndClearAllStackedActivity(
                        hostActivity,
                        "homefragment"
                    )
                }, 300)
                requireActivity().finish()
            }
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, eventAction, Constants.CURRENT_SCREEN, eventLabel, getString(
                        R.string.title_add_address), -1, WeakReference(getActivityContext(it))
                )
            }
        }
    }

    /**
     * Only an OK result with data from request 10 refreshes the sheet as an address-sheet change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10 -> if (resultCode == Activity.RESULT_OK && data != null) {
                updateBottomAddressSheet(true)
            }
        }
    }

    /**
     * A picked address sets the address-sheet flag and redraws the sheet, which validates the
     * service type and saves the address with putCart.
     */
    private fun openChangeAddressSheet() {
        val changeAddressFragment =
            ChangeAddressFragment.newInstance()
        changeAddressFragment.selectedAddressListener =
            WeakReference(object : ChangeAddressFragment.SelectAddressListener {
                override fun onSelectAddress() {
                    isFromAddressBottomSheet = true
                    updateBottomAddressSheet(true)
                }

            }).get()
        changeAddressFragment.show(childFragmentManager, ChangeAddressFragment.TAG)
    }

    /**
     * Turns the loader on before showing the pass sheet; a positive discount from it plays the
     * popup with the fixed pass code.
     */
    private fun openEatclubBottomSheet() {
        cartViewModel.loadingStateLiveData.value = true
        val eClubFragment =
            EatclubBottomSheetFragment.newInstance()
        eClubFragment.setApplyPassListener(object :  EatclubBottomSheetFragment.ApplyPassListener{
            override fun onApplyPass(discount: Float) {
                if (discount>0){
                    setCouponAnimation("EATCLUB",discount)
                }
            }
        })
        eClubFragment.show(childFragmentManager, EatclubBottomSheetFragment.TAG)
    }

    private fun getListOfBrandsInCart(listOfProduct: List<SProduct>?): List<Int> {
        val listOfBrandId: LinkedHashSet<Int> = LinkedHashSet()
        listOfProduct?.let {
            for (products in it) {
                listOfBrandId.add(products.brand_id)
            }
        }
        return listOfBrandId.toList()
    }

    /**
     * Fills the service code with delivery when missing and writes the address back. Builds outlet
     * id, service type, the address token if any and the slot as epoch seconds. Example:
     * 1700000000123 ms becomes "1700000000".
     */
    private fun getPutCartData(view: View): HashMap<String, String> {
        val outletId = AppSettings.getValue(view.context, "PREF_OUTLET_ID", "") ?: ""
        val address = AddressUtil.getAddress()
        if (!StringUtil.exists(address.getOutletServiceCode())) {
            address.setOutletServiceCode(getString(R.string.msg_delivery))
        }
        AddressUtil.setAddress(address)
        val outletServiceCode = address.outletServiceCode

        val hashMap = HashMap<String, String>()
        hashMap["outlet_id"] = outletId
        hashMap["outlet_service_type"] = outletServiceCode!!
        address.token?.let {
            hashMap["address_token"] = it
        }
        if (Constants.preorder_time != null)
            hashMap["order_time"] =
                (Constants.preorder_time.timeInMillis / 1000).toString()
        return hashMap
    }

    /**
     * Warns with the extra cost when there are savings, else a generic message. Confirming stores
     * the first purchased pass id as the pass in cart, or 0 when there is none, then removes one
     * unit of passItem.
     */
    private fun onRemovePass(view: View) {
        alertMsg = if (subscriptionSaving == 0.0f) {
            getString(R.string.pass_removal_pop_up_msg)
        } else {
            getString(R.string.you_will_have_to_pay) + round(
                subscriptionSaving,
                2
            ) + " " + getString(R.string.extra_on_this_order)
        }
        AlertDialogBox.Builder().setTitle(getString(R.string.are_you_sure))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .setTextNegativeAction(getString(R.string.button_text_cancel))
            .setTextPositiveAction(getString(R.string.msg_remove))
            .setAlertDialogDoubleActionListener(
                object : AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onPositiveActionAlert() {
                        val productDetails =
                            SharedPrefs.getPurchasedPassList(
                                context,
                                "PREF_PURCHASED_PASS",
                                null
                            )
                        if (productDetails != null && productDetails.size > 0) {
                            SharedPrefs.setPassId(
                                context,
                                "PREF_PASS_IN_CART_ID",
                                productDetails[0].product_id
                            )
                        } else {
                            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
                        }
                        onProductRemoveReq(passItem, -1)
                    }

                    override fun onNegativeActionAlert() {}
                })
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setMessage(alertMsg)
            .buildDialog(view.context)
    }

    /**
     * Acts on the state before the click and then copies the checkbox into isCreditsSelected, so
     * flag and checkbox stay in step; the bill is redrawn to switch the payable total.
     */
    private fun onCreditsSelected() {
        if (!isCreditsSelected) {
            textAvailableCredits.visibility = View.GONE
            val cart = cartViewModel.cartLiveData.value
            textCreditsUsed.text = "-\u20b9" + cart?.applicable_credit
            textCreditsUsed.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.credits_applied)
            isCreditsSelected = creditsCheckBox.isChecked
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.apply_credits),
                    getString(R.string.apply_credits_checkbox),
                    -1,
                    WeakReference(getActivityContext(it)))
            }
        } else {
            textCreditsUsed.visibility = View.GONE
            textAvailableCredits.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.use_credits)
            isCreditsSelected = creditsCheckBox.isChecked
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove_credits),
                    getString(R.string.remove_credits_checkbox),
                    -1,
                    WeakReference(getActivityContext(it)))
            }
        }
        creditsCheckBox.buttonTintList = checkboxColorState
        val cart = cartViewModel.cartLiveData.value
        if (cart != null) {
            updateBillDetails(cart)
        }
    }

    /**
     * Unchecked and checked colors for the credits checkbox; null when detached.
     */
    private val checkboxColorState: ColorStateList?
        get() {
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            val colors = context?.let {
                intArrayOf(
                    ContextCompat.getColor(it, R.color.color_credits_checkbox),
                    context?.let { ctx ->
                        ContextCompat.getColor(ctx, R.color.color_credits_checkbox_tint_background)
                    }!!
                )
            }

            return colors?.let { ColorStateList(states, it) }
        }

    /**
     * Selecting deselects any other selected rupee button, selects this one and posts its value;
     * tapping the selected button clears it and removes the tip. The loader is turned on each
     * time.
     */
    private fun addRemoveTipValue(value: Int, tipView: TextView) {
        cartViewModel.loadingStateLiveData.value = true

        if (!tipView.isSelected) {
            //unselect selected tip view
            for (i in 0 until addTipLayout.childCount) {
                if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                    val currentTipView = addTipLayout.getChildAt(i) as AppCompatTextView
                    val temp: CharSequence = currentTipView.text
                    if (temp.contains("\u20b9") && currentTipView.isSelected) {
                        tipButtonSelection(currentTipView, false)
                    }
                }
            }
            //select current tip
            tipButtonSelection(tipView, true)
            cartViewModel.postTipValue(value)
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.rupee)+"("+value+")"+" Tip", "Add Tip", -1, WeakReference(
                    tipView.context
                )
            )

        } else {
            tipButtonSelection(tipView, false)
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.rupee)+"("+value+")"+" Tip", "Remove Tip", -1, WeakReference(
                    tipView.context
                )
            )

            cartViewModel.removeTipValue()
        }
    }

    /**
     * Shows the applied layout; the amount is printed as its absolute Float, so -50 shows
     * "-₹50.0".
     */
    private fun handleCoupon(couponName: String, couponMessage: String, couponDiscountValue: Float){
        applyCouponLayout.visibility = View.GONE
        couponAppliedLayout.visibility = View.VISIBLE
        this.couponAppliedName.text = couponName
        this.couponDiscountValue.text = "-"+getString(R.string.rupee)+ abs(couponDiscountValue)
        this.couponAppliedMessage.text = couponMessage

    }


    /**
     * Inflates the popup, plays both animations and shows the code and savings. couponCode must
     * not be null. The bold span runs from 5 to length + 6, so it assumes five characters before
     * the code.
     */
    private fun setCouponAnimation(couponCode: String?, discountAmount: Float) {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutPopUp = inflater.inflate(R.layout.layout_coupon_success_animation, null)
        couponAnimationMessage = Util.genericView(layoutPopUp, R.id.coupon_applied_message)
        couponAnimationDiscount = Util.genericView(layoutPopUp, R.id.text_coupon_savings)
        couponAnimationView = Util.genericView(layoutPopUp, R.id.coupon_success_animation)
        couponTickAnimationView = Util.genericView(layoutPopUp, R.id.coupon_tick_animation)
        couponAnimationView.playAnimation()
        couponTickAnimationView.playAnimation()
        val couponMessageString = SpannableString(
                getString(R.string.yay) + " '" + couponCode + "' "
                        + getString(R.string.applied)
        )
        // Bold the quoted coupon code inside the message
        couponMessageString.setSpan(
            StyleSpan(
                Typeface.createFromAsset(
                    context?.assets,
                    FontUtils.getFontPath("Bold")
                ).style
            ), 5, couponCode!!.length + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

         couponAnimationMessage.text = couponMessageString
        couponAnimationDiscount.text = getString(R.string.you_saved) + " " + getString(R.string.rupee) + abs(discountAmount)
        activity?.runOnUiThread {
            context?.let { context ->
                val builder = AlertDialog.Builder(context).create()
                builder.setView(layoutPopUp);
                builder.show()
                // Closed after 6 seconds only if still showing and the activity is alive.
                Handler().postDelayed({
                    if (builder.isShowing){
                        val currentActivity = activity
                        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed){
                            builder.dismiss()
                        }
                    }
                } , 6000)
            }
        }
    }

    /**
     * Selected state, background and text color change together; other code reads isSelected to
     * find the chosen tip.
     */
    private fun tipButtonSelection(tipView: TextView, tipSelection: Boolean) {
        tipView.isSelected = tipSelection
        if (tipSelection) {
            tipView.setBackgroundResource(R.drawable.button_apply_active_selector)
            context?.let {
                tipView.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.app_white
                    )
                )
            }
        } else {
            tipView.setBackgroundResource(R.drawable.tip_button_disabled)
            context?.let {
                tipView.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_tip_button_value
                    )
                )
            }
        }

    }

    /**
     * Returns the number of the selected rupee button, or "0" when none is selected. Example:
     * "₹30" selected returns "30".
     */
    private fun tipAmountSelected(): String {
        var tipselected: String? = "0"
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val txt = addTipLayout.getChildAt(i) as AppCompatTextView? //textview
                if (txt?.text?.contains("\u20b9") == true && txt.isSelected) {
                    val text =
                        txt.text.removePrefix(getString(R.string.rupee)).toString().trim()
                    tipselected = text
                    break
                } else {
                    tipselected = "0"
                }
            }
        }
        return tipselected as String
    }

    /**
     * Removes the tip from the view model once for each selected button it clears.
     */
    private fun deselectTipAmount() {
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val txt = addTipLayout.getChildAt(i) as AppCompatTextView? //textview
                if (txt?.text?.contains("\u20b9") == true && txt.isSelected) {
                    tipButtonSelection(txt, false)
                    cartViewModel.removeTipValue()
                }
            }
        }
    }

    private fun cartAnalyticsValue(key: String) : Double {
        var amount = 0.0
        val cart = cartViewModel.cartLiveData.value
        when(key){
            "discount" ->{
                if (cart?.bill_details != null) {
                    for (outletServiceCharge in cart.bill_details) {
                        if (outletServiceCharge.type.equals("subscription", ignoreCase = true) || outletServiceCharge.type.equals(
                                "coupon",
                                ignoreCase = true
                            ) )
                        {
                            amount = abs(outletServiceCharge.amount.toDouble())

                                break
                        }
                    }
                }
            }
            "tax" ->{
                if (cart != null) {
                    for (outletServiceCharge in cart.outlet_service_charges) {
                            amount += outletServiceCharge.amount
                    }
                }
            }
        }
        return  amount
    }

    /**
     * Shows the message as the dialog title with a single OK button on the activity context.
     */
    private fun showAlertDialog(message: String) {
        AlertDialogBox.Builder()
            .setTitle(message)
            .setTextPositiveAction(getString(R.string.ok_button))
            .setTitleTextFont(FontUtils.getFontPath("Regular"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .buildDialog(getActivityContext(requireContext()))
    }

    /**
     * The positive action logs and removes every unavailable brand's items through the adapter;
     * the negative action only cancels.
     */
    private fun showUnavailableBrandAlert(titleError: String, messageError: String?, positiveActionText: String) {
        AlertDialogBox.Builder()
            .setTitle(titleError)
            .setMessage(messageError)
            .setCancelable(true)
            .setTextPositiveAction(positiveActionText)
            .setAlertDialogSingleActionListener{
                context?.let {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        positiveActionText,
                        "$titleError Dialog",
                        -1,
                        WeakReference(it)
                    )
                }
                cartAdapter?.removeAllUnavailableBrands()
            }
            .setTextNegativeAction(getString(R.string.cancel))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .buildDialog(getActivityContext(requireContext()))
    }

    // Unwraps a single ContextWrapper level to reach the hosting Activity
    private fun getActivityContext(context: Context): Context? {
        // A context that is not a wrapper is returned as is; the base context of a wrapper may
        // itself not be an Activity.
        if (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            return context.baseContext
        }
        return context
    }

    // Interface listeners
// MARK- Upsell Product Listener (Adapter)
    override fun onUpsellProductAdded(position: Int) {
        val product = upSellProducts[position]
        if (!Util.checkAllowedQuantity(
                context,
                cartViewModel.cartItemsLiveData.value,
                product,
                R.string.cart_page
            )
        ) {
            return
        }
        if (product.productSizes != null && (product.productSizes.size > 1 || product.productSizes.size == 1 && (product.productSizes[0].productCustomizationTypes != null && product.productSizes[0].productCustomizationTypes!!.size > 0 && Util.hasProductIntrinsic(
                product.productSizes[0]
            )))) {
            context?.let {
                val context = getActivityContext(it) ?: return
                Navigator.activityProductCustomize(
                    context,
                    product,
                    false,
                    "Upsell",
                    "UpsellEvents"
                )
            }
        } else {
            if (product.productSizes == null) {
                Toast.makeText(
                    context,
                    "Oops! Something is beyond our control!",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            if (product.productSizes.isNotEmpty() && !Util.hasProductIntrinsic(product.productSizes[0]) && product.productSizes[0].productCustomizationTypes != null) {
                for (productCustomizationType in product.productSizes[0].productCustomizationTypes!!) {
                    if (productCustomizationType.isIntrinsic) {
                        for (productCustomization in productCustomizationType.productCustomizations) {
                            productCustomization.setIsSelected(true)
                        }
                    }
                }
            }
            product.productSizes.getOrNull(0)?.setIsSelected(true)
            context?.let { context ->
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.BUTTON_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.add_upsell_item),
                    getString(R.string.add_upsell_item_button),
                    position,
                    WeakReference(getActivityContext(context))
                )
            }
            Util.setComparableID(product)
            product.quantity = product.quantity + 1
            cartViewModel.addItemInRemoteCart(product, tipAmountSelected(), AddressUtil.getOutletServiceCode())
            isFromUpSell = true
            if (upSellAdapter != null) {
                upSellAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Zero quantity returns after logging; otherwise the quantity drops by one, the first size
     * stays selected only while above zero, and the cart syncs.
     */
    override fun onUpsellProductDecrement(position: Int) {
        val product = upSellProducts[position]
        context?.let { context ->
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.BUTTON_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.decrement_upsell_item),
                getString(R.string.decrement_upsell_item_button),
                position,
                WeakReference(getActivityContext(context))
            )
        }
        if (product.quantity == 0) {
            return
        }
        product.quantity = product.quantity - 1
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        if (upSellAdapter != null) {
            upSellAdapter?.notifyItemChanged(position)
        }
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }

    /**
     * Logs, checks the allowed quantity, then raises by one, selects the first size and syncs the
     * cart.
     */
    override fun onUpsellProductIncrement(position: Int) {
        val product = upSellProducts[position]
        context?.let { context ->
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.BUTTON_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.increment_upsell_item),
                getString(R.string.increment_upsell_item_button),
                position,
                WeakReference(getActivityContext(context))
            )
        }
        if (!Util.checkAllowedQuantity(
                context,
                cartViewModel.cartItemsLiveData.value,
                product,
                R.string.cart_page
            )
        ) {
            return
        }
        product.quantity = product.quantity + 1
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        if (upSellAdapter != null) {
            upSellAdapter?.notifyItemChanged(position)
        }
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }


    /**
     * With no address both modes are turned off and the disabled message is shown. Otherwise
     * timings are refreshed on IO for brand 1 plus each cart brand, then buttons and the sheet are
     * redrawn on the main thread even if the refresh failed. Example: cart brands 3, 3 and 5
     * request 1, 3 and 5.
     */
    fun refreshOutletTimingsAndSetButtons() {
        if (AddressUtil.getAddress() == null) {
            this.showDeliverNow = false
            this.showDeliverLater = false
            this.shouldShowTooltip = "no"
            setMessageWhenButtonsDisabled()
        } else {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Brand 1 is always requested, plus every brand found in the cart
                    val brandIds = ArrayList<Int?>()
                    brandIds.add(1)
                    val productList = cartViewModel.cartItemsLiveData.value
                    if (productList != null) {
                        for (product in productList) {
                            if (!brandIds.contains(product.brand_id)) {
                                brandIds.add(product.brand_id)
                            }
                        }
                    }
                    OutletTimingsRepository.refreshOutletTimings(
                        AddressUtil.getAddress().lat,
                        AddressUtil.getAddress().lon,
                        brandIds,
                        WeakReference(requireContext())
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                withContext(Dispatchers.Main) {
                    showDeliverNow = OutletTimingsRepository.isAppOutletOpen()
                    showDeliverLater = OutletTimingsRepository.isPreOrderAvailable()
                    setMessageWhenButtonsDisabled()
                    updateBottomAddressSheet(false)
                }
            }
        }
    }

    /**
     * Same redraw as after a refresh, but from the repository's current values without fetching.
     */
    fun resetDeliverNowLaterAndToolTipBooleanValues() {
        this.showDeliverNow = OutletTimingsRepository.isAppOutletOpen()
        this.showDeliverLater = OutletTimingsRepository.isPreOrderAvailable()
        setMessageWhenButtonsDisabled()
        updateBottomAddressSheet(false)
    }

    /**
     * Paints the button grey, then chooses a message: no location, inactive, or closed without
     * preorder (back tomorrow when checkForCOB says so). Only the remaining case hides the message
     * and restores the theme color. The closing timer bar shows when the repository asks for it.
     */
    private fun setMessageWhenButtonsDisabled() {
        val appTimings = OutletTimingsRepository.appBrandOutletTimings
        var disabledMessage = ""
        if(context?.let { ContextCompat.getColorStateList(it, R.color.grey5) } != null){
            buttonPayment.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.grey5) }!!
        }
        disabledMessage = if(AddressUtil.getAddress() == null){
            getString(R.string.cart_no_location_msg)
        }else if(appTimings != null && !(appTimings.active)) {
            getString(R.string.message_we_are_closed)
        }else if(appTimings != null && !(appTimings.open) && appTimings.preOrderAvailable == false){
            if (OutletTimingsRepository.checkForCOB()) {
                getString(R.string.message_we_are_closed_back_tomorrow)
            } else {
                getString(R.string.message_we_are_closed)
            }
        }else {
            layoutButtonsDisabledMsg.visibility = View.GONE
            if(context?.let { ContextCompat.getColorStateList(it, R.color.primary_theme) } != null){
                buttonPayment.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.primary_theme) }!!
            }
            ""
        }
        textButtonsDisabledMsg.text = disabledMessage

        if (OutletTimingsRepository.showAppOutletClosingTimer()) {
            layoutOutletClosed.visibility = View.VISIBLE
            layoutOutletClosed.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.app_cart_closing_timer)  }
            textOutletClosed.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.color_thick_red)  })
            iconOutletClose.setBackgroundResource(R.drawable.fill_clock_red)
            setAppOutletClosingTimer()
        } else {
            layoutOutletClosed.visibility = View.GONE
        }
    }

    /**
     * Counts down to the end of business plus 3 seconds. Example: closing in 10 minutes gives
     * 603000 ms. It returns early if a timer already exists and hides the bar when parsing fails
     * or no end time exists.
     */
    private fun setAppOutletClosingTimer() {
        val appTimings = OutletTimingsRepository.appBrandOutletTimings
        val endOfBusiness = appTimings?.outletTimings?.endOfBusiness
        if (endOfBusiness != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val endTime = sdf.parse(endOfBusiness)
                val currentTime = Date()
                val interval = endTime.time - currentTime.time + 3000

                if (countDownTimer != null) {
                    return
                }
                callOutletTimings = true
                countDownTimer = OutletClosingTimer(interval, this)
                if (countDownTimer!!.start() == null) {
                    activity?.runOnUiThread { layoutOutletClosed.visibility = View.GONE }
                }
            } catch (e: ParseException) {
                layoutOutletClosed.visibility = View.GONE
            }
        } else {
            layoutOutletClosed.visibility = View.GONE
        }
    }

    // Whole values get scale 0, others are rounded half up to the given scale
    fun round(d: Float, decimal: Int): BigDecimal {
        var bd = BigDecimal(d.toString())
        bd = if (d == d.roundToInt().toFloat()) {
            bd.setScale(0, BigDecimal.ROUND_DOWN)
        } else {
            bd.setScale(decimal, BigDecimal.ROUND_HALF_UP)
        }
        return bd
    }

    /**
     * responseCode carries both HTTP 498 and ApiManager request ids. A 498 refreshes the token on
     * a new thread and restarts the same task; the other branches update state and switch to the
     * UI thread for view changes.
     */
    override fun onTaskComplete(task: OkHttpTask?, result: String?, responseCode: Int, url: String?) {
        when (responseCode) {
            498 -> {
                Thread {
                    SessionUtil.getRefreshAuthToken(context)
                    task!!.restartTask(SessionUtil.getHeaders(context))
                }.start()
            }
            ApiManager.ASYNC_REMOVE_COUPON -> {
                var upSellCart: GetCart? = null
                try {
                    upSellCart = Gson().fromJson(result, GetCart::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Unparsable or meta-less replies show a toast; an error meta shows nothing;
                // success updates the cart only when it still has items. The loader is turned off
                // in every case.
                if (upSellCart == null || upSellCart.meta == null || upSellCart.meta.isError) {
                    if (upSellCart == null || upSellCart.meta == null) {
                        activity?.runOnUiThread { Util.intentCreateToast(activity, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT) }
                    }
                } else {
                    val cart = upSellCart.getCart()
                    if (cart.items.size > 0) {
                        cartViewModel.updateCartProductsFromApi(cart)
                    }
                }
                activity?.runOnUiThread { cartViewModel.loadingStateLiveData.value = false }
            }
            // Stores the returned addresses and redraws the sheet on the UI thread; parse errors
            // are recorded.
            ApiManager.ASYNC_GET_CUSTOMER_ADDRESS -> if (result == null) {
                return
            } else try {
                val responseJson = JSONObject(result)
                val meta = Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta::class.java)
                if (meta != null && !meta.isError) {
                    val addressStr = (responseJson.getJSONArray("customer_addresses"))?.toString()
                    if (addressStr != null && addressStr.isNotEmpty()) {
                        val addresses: ArrayList<*> = Gson().fromJson(addressStr, CustomerAddressListType().type)
                        AddressUtils.setCustomerAddressesSync(context, addresses)
                        activity?.runOnUiThread { updateBottomAddressSheet(false) }
                    }
                }
            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            ApiManager.ASYNC_GET_PLAY_WIN_REPEAT -> {
                var responseBodyCheckPlayNWin: PlayWinGameResponse? = null
                try {
                    responseBodyCheckPlayNWin = Gson().fromJson(result, PlayWinGameResponse::class.java)
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        playWinRepeatLayout.visibility = View.GONE
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                setPlayWinRepeatUI(responseBodyCheckPlayNWin)
            }

            ApiManager.ASYNC_POST_PLAY_WIN_REPEAT -> {
                var responseBodyPlayNWinGameCount: PlayWinGameResponse? = null
                try {
                    responseBodyPlayNWinGameCount = Gson().fromJson(result, PlayWinGameResponse::class.java)
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        playWinRepeatLayout.visibility = View.GONE
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // As with ASYNC_GET_PLAY_WIN_REPEAT, a null response still reaches setPlayWinRepeatUI.
                setPlayWinRepeatUI(responseBodyPlayNWinGameCount)

            }
        }
    }

    /**
     * Switches to the UI thread before touching the play-win views.
     */
    private fun setPlayWinRepeatUI(responseBody: PlayWinGameResponse?){
        activity?.runOnUiThread {
            setPlayWinRepeatUI(responseBody, this)
        }
    }

    /**
     * Shows the game only for a non-error, unlocked response with at least one choice. The header
     * HTML reloads only when it changes, and a new options adapter is set each time. A selected
     * choice is saved with the game code, else the saved info is cleared. Any other response hides
     * the box and clears it.
     */
    private fun setPlayWinRepeatUI(response: PlayWinGameResponse?, fragment: CartFragment) {
        if (response != null && response.meta != null && !response.meta!!.isError &&
            response.data?.game_details?.is_locked != true && (response.data != null) && (response.data!!
                .game_details != null
                    ) && (response.data!!
                .game_details!!.choices != null) && (response.data!!
                .game_details!!.choices!!.isNotEmpty())
        ) {
            fragment.playWinRepeatLayout.setVisibility(View.VISIBLE)
            val str = response.data!!.game_details!!.header_html
            if (str != null && str != fragment.headerPWR) {
                fragment.headerPWR = str
                val header = ("<!DOCTYPE html>" +
                        "<html lang=\"en\">" +
                        "<head>" +
                        "<meta charset=\"UTF-8\">" +
                        "<style>@font-face { font-family: \'Mulish\'; src: url(\'file:///android_asset/fonts/mulish_regular.ttf\'); } " +
                        "body { font-family: \'CustomFont\'; }" +
                        "</style>" +
                        "</head>" +
                        "<body><p>" + str) + "</p>" + "</body>" + "</html>"
                fragment.playWinRepeatHeading.loadDataWithBaseURL(null, header, "text/html", "utf-8", null)
            }
            fragment.playWinRepeatHeading.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            val choices = response.data!!.game_details!!.choices
            fragment.playWinRepeatOptionsAdapter =
                PlayWinRepeatOptionsAdapter(
                    fragment.context,
                    choices,
                    response.data!!.game_details!!.game_code,
                    response.data!!.game_details!!.selected_choice,
                    fragment
                )
            fragment.choiceList.setAdapter(fragment.playWinRepeatOptionsAdapter)
            fragment.choiceList.setLayoutManager(LinearLayoutManager(fragment.activity))
            val selectedChoice = response.data!!.game_details!!.selected_choice
            if (selectedChoice != null && !selectedChoice.isBlank()) {
                AppSettings.setValue(
                    fragment.context,
                    "PREF_CONTEST_INFO",
                    Gson().toJson(
                        ContestInfo(
                            response.data!!.game_details!!.selected_choice,
                            response.data!!.game_details!!.game_code
                        )
                    )
                )
                return
            }
            AppSettings.setValue(
                fragment.context,
                "PREF_CONTEST_INFO",
                ""
            )
            return
        }
        fragment.playWinRepeatLayout.setVisibility(View.GONE)
        AppSettings.setValue(
            fragment.context,
            "PREF_CONTEST_INFO",
            ""
        )
    }

    /**
     * Shows the no-network layout on the UI thread.
     */
    override fun noAvailableInternetConnection(data: String?, messageId: Int) {
        activity?.runOnUiThread { noNetworkLayout.visibility = View.VISIBLE }
    }

    /**
     * Caches the auth token after a login is detected.
     */
    private fun initializeAfterLogin(context: Context) {
        authToken = SessionUtil.getAuthToken(context)
    }

    /**
     * Shows the loader and posts the cart 200 ms later with the current tip.
     */
    fun updateCart() {
        cartViewModel.loadingStateLiveData.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            cartViewModel.postCart(
                tipAmountSelected(),
                AddressUtil.getOutletServiceCode()
            )
        }, 200)

    }

    /**
     * The coupon animation runs only when the intent carries handle_coupon = true. A missing extra
     * defaults to false and only the animation is skipped.
     */
    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Refreshes the cart once a coupon has been applied
        override fun onReceive(context: Context, intent: Intent) {
            updateCart()
            val handleCoupon: Boolean = intent.getBooleanExtra("handle_coupon", false)
            val couponCode: String? = intent.getStringExtra("coupon_code")
            // A missing discount defaults to 0.
            val couponDiscount: Float = intent.getFloatExtra("coupon_discount", 0.0f)
            if (handleCoupon) {
                setCouponAnimation(couponCode, couponDiscount)
            }
        }
    }

    /**
     * Unregisters the receiver registered in onCreateView, cancels and clears the timer so a new
     * view can start one, and detaches the adapter from the list while the field keeps it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(couponReceiver) }
        countDownTimer?.cancel()
        countDownTimer = null
        cartItemRecyclerView.adapter = null
    }


    /**
     * Logged-in users post the choice; otherwise it is stored to be posted after login from
     * onResume.
     */
    override fun postLockedChoice(contestInfo: ContestInfo) {
        if (SessionUtil.isUserLoggedIn(context)) {
            ApiManager.postPlayWinRepeatDetails(this, contestInfo)
        } else {
            AppSettings.setValue(
                context,
                "PREF_CONTEST_INFO", Gson().toJson(contestInfo)

            )
        }
    }

    /**
     * Describes the current ETA for the preorder screen. Example: [20, 30] gives "Deliver in 20-30
     * mins", [25] gives "Deliver in 25 mins", and null, empty or zero values use the default
     * string.
     */
    private fun openPreOrderView(context: Context) {
        var preOrderDesc: String? = null
        val cart = cartViewModel.cartLiveData.value
        if (cart?.order_psla?.isNotEmpty() == true) {
            if (cart.order_psla?.size == 1 && cart.order_psla[0] == 0) {
                preOrderDesc = getString(R.string.button_text_deliver_in)
            } else if (cart.order_psla?.size == 2 && cart.order_psla[0] == 0 && cart.order_psla[1] == 0) {
                preOrderDesc = getString(R.string.button_text_deliver_in)
            } else if (cart.order_psla?.size == 1) {
                preOrderDesc = "Deliver in ${cart.order_psla[0]} mins"
            } else {
                if (cart.order_psla?.get(0) == cart.order_psla?.get(1)) {
                    preOrderDesc = "Deliver in ${cart.order_psla?.get(0)} mins"
                } else {
                    preOrderDesc =
                        "Deliver in ${cart.order_psla?.get(0)}-${cart.order_psla?.get(1)} mins"
                }
            }
        } else {
            preOrderDesc = getString(R.string.button_text_deliver_in)
        }
        Navigator.preorderActivity(context, preOrderDesc!!)
    }


    /**
     * Refreshing from the status strip runs the same timings refresh and button redraw.
     */
    override fun onOutletStatusRefresh() {
        refreshOutletTimingsAndSetButtons()
    }

}
