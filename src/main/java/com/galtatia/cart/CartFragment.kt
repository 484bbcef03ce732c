package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.viewmodels.AccountsViewModel
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView
import java.util.Calendar

class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var fragmentView: View? = null

    private var activityTraceId: String? = null

    /**
     * Scoped to the host activity, so every fragment in that activity that asks the same way
     * shares this instance and its cart state. requireActivity() throws if first accessed while
     * detached.
     */
    private val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Activity-scoped like cartViewModel, so account state outlives this fragment's view.
     */
    private val accountsViewModel: AccountsViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Fragment-scoped, so this instance is cleared with the fragment and not shared with siblings.
     */
    private val offerDetailsViewModel: OfferDetailsViewModel by viewModels()
    private var categoryViewModel: CategoryDataViewModel? = null

    private var upSellAdapter: UpsellAdapter? = null
    /**
     * Starts empty so the list is never null before any upsell data arrives.
     */
    private var upSellProducts: List<SProduct> = ArrayList<SProduct>()
    private var isFromUpSell: Boolean = false


    // Layouts and views special for New cart Screen:
    private var toast: Toast? = null
    private var toolbar: Toolbar? = null
    private var creditsCheckBox: CheckBox? = null

    private var textTitle: TextView? = null
    private var choiceList: RecyclerView? = null

    private var noNetworkLayout: LinearLayout? = null
    private var noCartLayout: ConstraintLayout? = null

    private var creditsLayout: ConstraintLayout? = null
    private var cartItemRecyclerView: RecyclerView? = null

    private var textTotalPayable : TextView? = null

    private var isCreditsSelected: Boolean = false
    private var isGamesEnabled: Boolean = false
    private var showCouponDialogCount = 0

    private var setUpFinished = false

    private var redirectToHomePage = false
    private var showDeliverNow: Boolean = false
    private var showDeliverLater: Boolean = false
    private var isFromAddressBottomSheet: Boolean = false
    private var textDeliveryEta: TextView? = null

    // Layouts for Normal Cart Screen
    private var addressTypeLogoLayout: LinearLayout? = null
    private var addTipLayout: ConstraintLayout? = null
    private var cartLayout: LinearLayout? = null
    private var imageAddressType: ImageView? = null
    private var textAddressType: TextView? = null
    private var textAddress: TextView? = null
    private var textChangeAddress: TextView? = null
    private var textUpsell: TextView? = null
    private var imageDelivery: ImageView? = null
    private var textDeliverNowOrLater: TextView? = null
    private var billDetailsLayout: BillDetailsView? = null
    private var buttonPayment: TextView? = null
    private var applyCouponLayout: ConstraintLayout? = null
    private var couponLayout: ConstraintLayout? = null

    private var recyclerUpsell: RecyclerView? = null
    private var couponDiscountValue: TextView? = null

    private var textUseCredits: TextView? = null
    private var textCreditsUsed: TextView? = null
    private var textAvailableCredits: TextView? = null

    // Outlet Closed
    internal var layoutOutletClosed: LinearLayout? = null
    internal var textOutletClosed: TextView? = null
    private var iconOutletClose: ImageView? = null
    private var layoutOutletStatusCurtain: RelativeLayout? = null

    private var totalPrice: Int = 0
    private var totalItemCount: Int = 0

    internal var layoutCircularLoader: RelativeLayout? = null
    internal var countDownTimer: CountDownTimer? = null
    internal var cartAdapter: ProductCartRecycleAdapter? = null
    private var outlet: SOutlet? = null
    private var layoutButtonsDisabledMsg: FrameLayout? = null
    private var textButtonsDisabledMsg: TextView? = null

    // Eatclub Pass:
    private var removeEatclubPassButton: TextView? = null
    private var eatclubTopSavingsStripLayout: ConstraintLayout? = null
    private var eatclubTopSavingsMessageLayout: LinearLayout? = null

    private var textTotalSavingsFromEatclub: TextView? = null

    private var couponAnimationView: LottieAnimationView? = null
    private var couponTickAnimationView: LottieAnimationView? = null


    private var couponAnimationMessage: TextView? = null
    private var couponAnimationDiscount: TextView? = null


    private var passItem: SProduct? = null
    private var customer: Customer? = null
    private var oldPriceForDiff = 0
    private var isIncrement: Boolean = false

    private var renewEatclubLayout: ConstraintLayout? = null


    private var textEatclubPassName: TextView? = null
    private var textPassMarkedPrice: TextView? = null
    private var textPassPrice: TextView? = null
    private var eatclubSavingsStripForUserWithPass: LinearLayout? = null
    private var eatclubSavingsMessageForUserWithPass: CustomTextView? = null
    private var eatclubMembershipStripLayout: ConstraintLayout? = null
    private var eatclubRenewalMessage: TextView? = null


    private var couponAppliedLayout: ConstraintLayout? = null
    private var couponAppliedName: TextView? = null
    private var couponAppliedMessage: TextView? = null
    private var removeCouponButton: TextView? = null

    private var playWinRepeatLayout: ConstraintLayout? = null
    private var playWinRepeatHeading: WebView? = null
    private var playWinRepeatOptionsAdapter: PlayWinRepeatOptionsAdapter? = null
    private var headerPWR: String? = null

    private var subscriptionSaving = 0f

    /**
     * Nullable Boolean, so it carries a third state, null, besides true and false.
     */
    internal var callOutletTimings: Boolean? = null
    private var isToShowCouponDialog: Boolean = true
    private var refreshOutletTimings: Boolean = true


    private var outletStatusHandler: OutletStatusHandler? = null


    private var shouldShowTooltip: String = ""
    private var authToken: String = ""


    /**
     * Read once when the fragment is constructed. Later changes to Constants.preorder_time are not
     * seen here unless this field is reassigned.
     */
    private var currentPreorderTime: Calendar? = Constants.preorder_time


    var previousScreen: String = Constants.PREVIOUS_SCREEN

    var currentScreen = "New Cart Screen"

    var alertMsg: String = ""

    //kpi objects
    private val kpi = KeyPerformanceIndicatorEvents()


    /**
     * The analytics instance and the load-time KPI start are both tied to attach, before any view
     * exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        //kpi start track

        kpi.startLoadTime(CartFragment::class.java.simpleName + "-LoadTime")
    }

    /**
     * The coupon animation runs only when the intent carries handle_coupon = true. A missing extra
     * defaults to false and the broadcast is ignored.
     */
    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val handleCoupon: Boolean = intent.getBooleanExtra("handle_coupon", false)
            // Absent from the intent, this is null and is passed on as is.
            val couponCode: String? = intent.getStringExtra("coupon_code")
            // Defaults to 0.0f when the sender omits it, so the animation can be shown with a zero
            // discount.
            val couponDiscount: Float = intent.getFloatExtra("coupon_discount", 0.0f)
            if (handleCoupon) {
                setCouponAnimation(couponCode, couponDiscount)
            }
        }
    }
}
