/*
 * Runs the checkout payment screen. It loads payment methods, saved cards and wallet balances from
 * preferences, shows them in a RecyclerView through PaymentViewAdapter, and tracks the user's
 * choice in currentPaymentMethod, currentPaymentOption and paymentMethodType. Tapping the pay
 * button runs outlet, coupon and selection checks. It then either starts a payment directly or
 * sends a validate-order request, whose reply arrives in onTaskComplete and leads to a consent
 * dialog, a cart refresh or the payment itself. Payments run in a PaymentFragment built from a
 * PaymentRequest, and its callbacks send analytics, clear the cart and open the confirmation
 * screen. Cart and address load on a background task and must be present before the pay actions
 * read them.
 */
package com.galtatia.payment

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.citrus.sdk.CitrusClient
import com.citrus.sdk.payment.CardOption
import com.fr.settings.AppSettings
import com.fr.view.widget.NoInternetView
import com.google.android.gms.analytics.ecommerce.Product
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatia.R
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.MixPanel
import com.galtatia.cart.CartViewModel
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.ValidateOrder
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.getCart.Item
import com.galtatia.models.meta.Meta
import com.galtatia.models.ordercheckout.GetOrder
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.pass.Pass
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentMethodType
import com.galtatia.models.payment.PaymentOption
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.ponchopayments.PaymentFragment
import com.galtatia.ponchopayments.models.CardOptions
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.models.PaymentResponse
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface
import com.galtatia.ponchopayments.utils.CommonUtils
import com.galtatia.ponchopayments.utils.PaymentConstants
import com.galtatia.ponchopayments.utils.PaypalPreviousCheckLinking
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.CartUtils
import com.galtatia.util.Constants
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.PaymentApiManager
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONObject

import java.math.BigDecimal
import java.util.Calendar

import kotlin.math.floor

/**
 * Acts as the listener for the adapter's selection callbacks, the add-card fragment's save
 * callback, the payment fragment's result callbacks and network task results. All of these write
 * into the same selection fields that the pay flow later reads.
 */
@AndroidEntryPoint
class PaymentInfoActivity : PaymentActivity(), View.OnClickListener, OkHttpTaskListener,
    AddPaymentsCardFragment.OnFragmentInteractionListener,
    PaymentCallbackInterface, PaymentViewAdapter.PaymentOptionSelectListener {

    /**
     * Together with text_type, this holds the two halves of the pay button label.
     * defaultConfigurations sets it to MAKE PAYMENT, and initPaymentServices rewrites it on every
     * selection.
     */
    lateinit var text_pay: TextView
    lateinit var relative_progress: RelativeLayout
    lateinit var text_type: TextView
    /**
     * The pay button. onAddSodexo and onActivityResult trigger it with performClick, so those
     * paths go through the same checks in onClick as a real tap.
     */
    lateinit var linear_pay_cash: LinearLayout
    /**
     * The option chosen inside currentPaymentMethod. It stays null until the user picks an option
     * or a card. For a card, it becomes the first option of the method labelled card.
     * validateOrder reads its id to decide whether to send payment_option_id.
     */
    var currentPaymentOption: PaymentOption? = null
    /**
     * Set only for pre-orders in defaultConfigurations. orderConfirmation passes it to the
     * confirmation screen, and it stays empty otherwise.
     */
    private var orderDate = ""
    private var orderTime = ""
    /**
     * Read from PREF_USER_AUTH_TOKEN in init and copied into every PaymentRequest built by
     * startPayment and startCardPayment.
     */
    private lateinit var authToken: String
    private lateinit var citrusClient: CitrusClient
    /**
     * Holds the saved card entries that have a card number, plus at most one temporary card from
     * PREF_TEMP_CARD. getCitrusCards rebuilds it, setCheckedOption sets its isChecked flags, and
     * it is handed to the adapter on every refresh.
     */
    private lateinit var cardList: ArrayList<PaymentMethodType>
    /**
     * The card the user selected or entered. A non-null value alone makes setNewCardAdded report a
     * card as present. onClick requires it before a card payment can go to validation.
     */
    private var paymentMethodType: PaymentMethodType? = null
    private lateinit var address: TextView
    private lateinit var delivery_time: TextView
    private lateinit var delivery_time_highlight: TextView
    private lateinit var address_type: TextView
    private lateinit var address_image: ImageView
    private lateinit var delivery_time_icon: ImageView
    /**
     * Filled by GetAdditionalDetails in the background and reloaded in orderConfirmation. While it
     * is null, checkCouponForPaymentMethod blocks payment with a toast, and setData leaves the
     * header totals unset.
     */
    var cart: Cart? = null
    private lateinit var total_payable: TextView
    private lateinit var cart_item_count: TextView
    private lateinit var saved_on_cart_text: TextView
    private lateinit var payment_methods: RecyclerView
    private lateinit var button_back: LinearLayout
    private lateinit var payment_view_address: ConstraintLayout
    private lateinit var toolbar: Toolbar
    private lateinit var noInternetView: NoInternetView

    /**
     * Set when the user leaves through back or starts a payment. onPause asks the home screen to
     * refresh only when this is still false.
     */
    private var isNavigationUsed = false

    /**
     * Starts as the creation time. Pressing pay replaces it with Constants.preorder_time when one
     * exists. It is read only for pre-orders, where its epoch seconds become order_time in
     * validateOrder and getOrderTime.
     */
    private lateinit var today: Calendar
    /**
     * Recomputed by setNewCardAdded. onClick refuses card payments with a toast while it is false.
     */
    private var isCardPresent = false
    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var paymentsClient: com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
    private val cartViewModel: CartViewModel by viewModels()
    private lateinit var adapter: PaymentViewAdapter
    private lateinit var customer: Customer
    private lateinit var selectedAddress: Address
    /**
     * The method list from preferences. It is changed in place by setWalletBalance, getFoodCards,
     * paypalCheckLinking and setCheckedOption, and the adapter shows these same objects.
     */
    private lateinit var paymentMethods: ArrayList<PaymentMethod>
    /**
     * Unset until the first selection callback. Reading it earlier throws, and onClick relies on
     * that to detect that nothing was chosen yet.
     */
    private lateinit var currentPaymentMethod: PaymentMethod
    /**
     * Used only for the log line in onResume that tells a first resume from later ones.
     */
    private var isDataSet = false

    /**
     * The CVV entered through onCardDetails. startCardPayment passes it on, and it stays empty if
     * the adapter never reported one.
     */
    private var cardCVV = ""
    /**
     * The amount shown and charged, kept as a string and set in setData. With credits it is the
     * rounded total_payable_with_credit, otherwise cart.total_payable. validateOrder checks its
     * integer part for zero, and analytics and PaymentRequest receive it as is.
     */
    private var totalPayable = ""

    private var isPreOrder = false
    /**
     * Taken from the isCreditsSelected intent extra in setData. It switches totalPayable to the
     * credit-adjusted total and is forwarded as the currency-redeemed flag.
     */
    var isBox8CurrencyActive = false
    /**
     * Becomes true once the user picks the proceed action on the developer-option warning. After
     * that, dontShowDialogAndValidateOrder skips the warning for the rest of this activity's life.
     */
    private var isDialogShowed = false
    /**
     * The label reported to checkout analytics. onClick sets it from the method or option label
     * just before validation or a cash payment starts.
     */
    private var paymentOptionUsedForPayment = ""
    /**
     * The cart's applicable_credit when credits are active. It is added to the savings shown and
     * sent with checkout analytics, and stays 0 otherwise.
     */
    private var virtualCurrencyValue = 0
    /**
     * Extracted from the cart's bill details in setData. getCouponCode forwards it to the payment
     * request only when the cart's offer flag is set, and sends NA otherwise.
     */
    private var couponCode = ""


    /**
     * The food-card option that getFoodCards takes out of its method's list. It is given to the
     * adapter on its own, and stays null when no such option exists.
     */
    private var addSodexoOption: PaymentOption? = null

    private val previousScreen = Constants.PREVIOUS_SCREEN
    /**
     * The flattened options of every method. startPayment hands them to PaymentFragment for
     * non-card payments.
     */
    private lateinit var paymentOptionsList: List<PaymentOption>

    var toast: Toast? = null
    var outlet: SOutlet? = null

    val TAG: String = LogUtils.makeLogTag(PaymentInfoActivity::class.java.simpleName)

    /**
     * Reacts to the ACTION_ADD_CARD local broadcast sent after a card is saved. It recomputes card
     * presence, reloads cardList and selects the first card, or just the method when there are no
     * cards. Because it passes currentPaymentMethod on, a method must already be selected when the
     * broadcast arrives.
     */
    private val AddCardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.verbose(TAG, "ADD card message received")
            setNewCardAdded()
            cardList = getCitrusCards()
            if (cardList.isEmpty()) {
                onPaymentMethodSelect(currentPaymentMethod)
            } else {
                onCardSelect(currentPaymentMethod, cardList.first())
            }
            if (adapter != null) {
                adapter.updateData(paymentMethods, cardList)
            }
        }
    }

    /**
     * Decides whether the chosen method may be used with the cart's discount. A missing cart gives
     * a toast and false, and a cart without a discount gives true. With a discount and a non-null
     * payment_methods list, the method's name must be in the list. For example, with
     * payment_methods ["Card"] and Cash selected, the dialog is shown and false is returned. A
     * null list lets any method through.
     */
    private fun checkCouponForPaymentMethod(cart: Cart?): Boolean {
        if (cart == null) {
            Util.intentCreateToast(
                this,
                toast,
                "Oops. Something went wrong!",
                Toast.LENGTH_SHORT
            )
            return false
        }
        if (!cart.isDiscount_applied) {
            return true
        }
        val couponPaymentMethods = cart.payment_methods
        LogUtils.verbose(TAG, " coupon pay options $couponPaymentMethods")
        LogUtils.verbose(TAG, " selected payment ${currentPaymentMethod.name}")

        if (couponPaymentMethods != null) {
            if (!couponPaymentMethods.contains(currentPaymentMethod.name)) {
                AlertDialogBox.Builder()
                        .setTitle(getString(R.string.msg_coupon_invalid, currentPaymentMethod.name))
                        .setTextPositiveAction(getString(R.string.button_proceed))
                        .setTextNegativeAction(getString(R.string.button_text_cancel))
                        .setAlertDialogDoubleActionListener(object :
                            AlertDialogBox.AlertDialogDoubleActionListener {
                            // Proceed leaves this screen, or pops a fragment if one is on the back
                            // stack. Cancel only closes the dialog so the user can pick another
                            // method.
                            override fun onPositiveActionAlert() {
                                onBackPressed()
                            }

                            override fun onNegativeActionAlert() {

                            }
                        })
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .setNegativeActionButtonFont("Bold")
                        .buildDialog(this)
                return false
            }
        }
        return true
    }

    /**
     * Puts the developer-option warning in front of validation. The progress spinner is hidden
     * while the dialog is up. The settings action opens developer settings and logs the choice.
     * The proceed action records isDialogShowed, logs, and continues to validateOrder. When the
     * option is off, or the warning was already passed, validation starts at once.
     */
    private fun dontShowDialogAndValidateOrder() {
        if (isFinishActivitiesOptionEnabled(this) && !isDialogShowed) {
            relative_progress.visibility = View.GONE
            AlertDialogBox.Builder()
                    .setTitle(getString(R.string.msg_dont_keep_activities_warning_title))
                    .setTextNegativeAction(getString(R.string.text_proceed))
                    .setTextPositiveAction(getString(R.string.text_system_settings))
                    .setAlertDialogDoubleActionListener(object :
                        AlertDialogBox.AlertDialogDoubleActionListener {
                        override fun onPositiveActionAlert() {
                            // Request code 0 is not handled in onActivityResult, which only reacts
                            // to REQ_ALL_BANK_LIST. Coming back from settings therefore does not
                            // resume the payment, and the user has to tap pay again.
                            startActivityForResult(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 0)
                            FirebaseAnalyticsEvents.eventDontKeepActivities(
                                firebaseAnalytics,
                                true,
                                true,
                                currentPaymentOption?.code,
                                if (customer != null) customer.id else 0
                            )
                        }

                        override fun onNegativeActionAlert() {
                            isDialogShowed = true
                            FirebaseAnalyticsEvents.eventDontKeepActivities(
                                firebaseAnalytics,
                                true,
                                false,
                                currentPaymentOption?.code,
                                if (customer != null) customer.id else 0
                            )
                            validateOrder()
                        }

                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setNegativeActionButtonFont("Bold")
                    .buildDialog(this)
        } else {
            validateOrder()
        }
    }

    // Reads the "Don't keep activities" developer option
    private fun isFinishActivitiesOptionEnabled(context: Context): Boolean {
        // API 17 and above read the value from Settings.Global, and older versions read it from
        // Settings.System. Both default to 0 when the key is absent, so only an explicit 1 counts
        // as enabled.
        return (if (Build.VERSION.SDK_INT >= 17)
            Settings.Global.getInt(context.contentResolver, "always_finish_activities", 0)
        else
            Settings.System.getInt(context.contentResolver, "always_finish_activities", 0)) == 1
    }


    /**
     * Builds the card list from wallet payment options that carry a non-empty cardNumber, then
     * appends the single temporary card decoded from PREF_TEMP_CARD if one is stored. For example,
     * two numbered entries, one entry without a number and a stored temporary card give a list of
     * three.
     */
    private fun getCitrusCards(): ArrayList<PaymentMethodType> {
        val cards = ArrayList<PaymentMethodType>()
        PaymentMethodUtils.getWalletPaymentOptions(this)?.forEach { it ->
            if (it.cardNumber != null && it.cardNumber != "") {
                cards.add(it)
            }
        }

        val tempCard = Gson().fromJson(
            AppSettings.getValue(this, "PREF_TEMP_CARD", ""),
            PaymentMethodType::class.java
        )
        if (tempCard != null) {
            cards.add(tempCard)
        }
        LogUtils.debug("Saved Cards", cards.size.toString())
        return cards
    }

    /**
     * Runs init again when the base class reports fresh payment methods, which rebuilds every list
     * and the adapter from scratch.
     */
    override fun onPaymentMethodsFetched() = init()

    /**
     * Prepares the screen's data. The bank selection preference is cleared first so
     * onActivityResult cannot pick up an old bank choice. The order matters: the method list must
     * exist before balances, food cards and link descriptions are written into it. getFoodCards
     * must run before the adapter is created because it sets addSodexoOption. The cart and address
     * load asynchronously at the end.
     */
    internal fun init() {
        AppSettings.setValue(this, "PREF_SELECT_BANK_LIST", "")
        customer = Util.getCustomer(this)
        // The first read uses !!, so a missing preference value throws here. The second read
        // assigns again only when the stored value is not empty.
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "")!!

        val authTokenFromSp = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "")
        if (!authTokenFromSp.equals("", true)) {
            authToken = authTokenFromSp!!
        }

        paymentMethods = PaymentMethodUtils.getPaymetMethods(this)
        paymentOptionsList = PaymentMethodUtils.getPaymentOptions(paymentMethods)
        cardList = getCitrusCards()
        setWalletBalance()
        getFoodCards()
        paypalCheckLinking()
        payment_methods.layoutManager = LinearLayoutManager(this)
        payment_methods.adapter = PaymentViewAdapter(
            this,
            paymentMethods,
            cardList,
            addSodexoOption,
            this
        )
        adapter = payment_methods.adapter as PaymentViewAdapter
        defaultConfigurations()
        setEventForViews()
        GetAdditionalDetails().execute(true)
    }

    /**
     * Resets the button label to PAY SECURELY, then adjusts it. A method named Cash, ignoring
     * case, shows PAY CASH. For a method whose code starts with wal, balances are refreshed, and
     * if the chosen option's balance is the -999 default written when no balance is stored, the
     * label becomes LINK & PAY SECURELY.
     */
    internal fun initPaymentServices() {
        text_pay.text = "PAY"
        text_type.text = "SECURELY"
        if (currentPaymentMethod.name.equals("Cash", true)) {
            text_type.text = "CASH"
        } else {
            val code = currentPaymentMethod.code
            if (code.startsWith("wal", true)) {
                setWalletBalance()
                if (currentPaymentOption != null && (currentPaymentOption?.balance?.equals(
                        "-999",
                        true
                    ) == true)
                ) {
                    text_pay.text = "LINK & PAY"
                }
            }
        }
    }

    /**
     * Builds the consent message. Literal backslash-n sequences become real line breaks, the text
     * is split on asterisks, and every odd-indexed piece (text between a pair of asterisks) is
     * made bold. For example, "Pay *now* please" splits into ["Pay ", "now", " please"], and only
     * "now" is bolded. Each span runs from the builder's length minus the piece's length to the
     * new end.
     */
    private fun openDialogForConsent(message: String) {
        val updatedMsg: String = message.replace("\\\\n".toRegex(), "\n")
        val msgArr: Array<String> =
            updatedMsg.split("\\*".toRegex()).toTypedArray()
        val ss1 = SpannableStringBuilder(msgArr[0])
        if (msgArr.size > 1) {
            for (i in 1 until msgArr.size) {
                ss1.append(msgArr[i])
                if (i % 2 == 1) {
                    ss1.setSpan(
                        StyleSpan(Typeface.BOLD),
                        ss1.length - msgArr[i].length,
                        ss1.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Only the Agree action has a listener, and it starts the payment. Disagree just closes
        // the dialog without paying.
        val alertDialogBox = AlertDialogBox.Builder().setMessage(ss1).setTextPositiveAction(
            "Agree"
        ).setTextNegativeAction("Disagree")
            .setAlertDialogSingleActionListener(object : AlertDialogBox.AlertDialogSingleActionListener {
                override fun onPositiveActionAlert() {
                    payUsingSelectedPaymentOption()
                }
            })
        alertDialogBox.buildDialog(this)
    }

    /**
     * Handles a successful gateway payment. It logs checkout step 2, clears the pre-order time,
     * and records the first purchased pass's product id as the subscription item, or 0 when there
     * is none. It then reloads the cart, and if no cart is found it shows a toast and stops before
     * the cart is cleared or navigation happens. Otherwise it reports to Mixpanel, stores the
     * transaction id, drops the temporary card, clears the cart and opens the confirmation screen.
     */
    private fun orderConfirmation(paymentResponse: PaymentResponse) {
        pushOrderCheckoutDataFirebase(2, "Payment")
        Constants.preorder_time = null
        if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS!!.size > 0) {
            val pass: Pass? = Constants.PURCHASED_PASS?.get(0)
            Constants.SUBSCRIPTION_ITEM_IN_CART = pass?.product_id ?: 0
        } else {
            Constants.SUBSCRIPTION_ITEM_IN_CART = 0
        }

        LogUtils.verbose(TAG, "Order Date: $orderDate")
        cart = CartUtils.getCartPayables(this)
        if (cart == null) {
            Util.intentCreateToast(
                this,
                toast,
                "Oops. Something went wrong!",
                Toast.LENGTH_SHORT
            )
            return
        }
        // The item count is the sum of quantities. For example, lines with quantities 2 and 1
        // report "3".
        var noOfItems = 0
        cart!!.items.forEach {
            noOfItems += it.quantity
        }
        MixPanel.eventCheckout(
            this@PaymentInfoActivity,
            mixpanelAPI,
            noOfItems.toString(),
            totalPayable,
            paymentResponse.paymentName,
            isBox8CurrencyActive.toString(),
            "Success",
            endTime
        )

        AppSettings.setValue(
            this@PaymentInfoActivity,
            "PREF_ORDER_TRANSACTION_ID",
            paymentResponse.txnID
        )
        AppSettings.setValue(this, "PREF_TEMP_CARD", "")
        LogUtils.debug(
            TAG, "transactionStatus1" + paymentResponse.txnID
        )

        cartViewModel.clearCart()

        Navigator.orderConfirmedActivity(
            this@PaymentInfoActivity,
            false,
            orderDate
        )
    }

    /**
     * Reports a failed payment. The item count falls back to 0 when no cart is stored, and %20 in
     * the status message is turned back into spaces for both Mixpanel and the Crashlytics log. It
     * does not change any UI, since its callers handle that.
     */
    internal fun orderFailure(paymentResponse: PaymentResponse) {
        val cart = CartUtils.getCartPayables(this)
        var noOfItems = 0
        if (cart != null) {
            (cart.items).forEach {
                noOfItems += it.quantity
            }
        }

        MixPanel.eventCheckout(
            this,
            mixpanelAPI,
            noOfItems.toString(),
            totalPayable,
            paymentResponse.paymentName,
            isBox8CurrencyActive.toString(),
            "Failure - " + paymentResponse.status.message.replace("%20", " "),
            endTime
        )

        FirebaseCrashlytics.getInstance()
            .log("E/TAG :: " + paymentResponse.paymentName + " Checkout || " + paymentResponse.status.message.replace("%20", " "))
    }

    /**
     * Runs after validation succeeds or consent is given. Card goes to startCardPayment and net
     * banking uses the NETBANK code. Every other method starts with its selected option's code.
     * When no option is selected, the user is asked to update the app instead, with the store app
     * opened first and the web store page used when no activity can handle the market URI.
     */
    private fun payUsingSelectedPaymentOption() {

        when (currentPaymentMethod.name.lowercase()) {
            "card" -> {
                startCardPayment()
                return
            }

            "net banking" -> {
                startPayment("NETBANK")
                return
            }
        }

        if (currentPaymentOption != null) {
            startPayment(currentPaymentOption?.code.toString())
        } else {
            AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_get_new_update, currentPaymentMethod.name))
                .setTextPositiveAction(getString(R.string.msg_update_now))
                .setCancelable(true)
                .setTextNegativeAction(getString(R.string.msg_skip))
                .setAlertDialogSingleActionListener(object : AlertDialogBox.AlertDialogSingleActionListener {
                    override fun onPositiveActionAlert() {
                        val appPackageName = packageName
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                        }
                    }
                }).setTitleTextFont("Regular").setPositiveActionButtonFont(
                    "Bold"
                ).setNegativeActionButtonFont("Bold")
                .setCancelable(false).buildDialog(this)
        }
    }

    /**
     * Adds the linked-profile email to the matching wallet option's description. It returns early
     * when no eligibility JSON is stored or when profile_linked is false. A payload without
     * profile_linked makes getBoolean throw. The same JSON is parsed again with Gson to read the
     * email.
     */
    private fun paypalCheckLinking() {
        val paypalPaymentEligibility = PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY
        if (paypalPaymentEligibility.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSONObject(paypalPaymentEligibility)
        val isLinked = jsonObject.getBoolean("profile_linked")
        if (!isLinked) {
            return
        }

        // Only methods whose code starts with wal are searched. Every option whose code matches
        // getPaypalOptionCode, ignoring case, gets the description.
        for (paymentMethod in paymentMethods) {
            val code = paymentMethod.code
            if (code.startsWith("wal", true)) {
                val paymentOptions = paymentMethod.payment_options
                for (option in paymentOptions) {
                    if (option.code.equals(PaymentMethodUtils.getPaypalOptionCode(), true)) {
                        val value =
                            Gson().fromJson(
                                PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY,
                                PaypalPreviousCheckLinking::class.java
                            )
                        val desc =
                            "You're all set for faster checkout with ${value.paypal_email}"
                        option.setDescription(desc)
                    }
                }
            }
        }
    }

    /**
     * Sends checkout analytics on a new thread. Step 1 is sent from validateOrder and step 2 on
     * success. A missing cart, or any other exception inside, is printed and dropped, so the
     * analytics work never stops the payment flow.
     */
    private fun pushOrderCheckoutDataFirebase(stepCount: Long, screenName: String) {
        Thread(Runnable {
            try {

                if (cart == null) {
                    throw Exception("cart not found")
                }

                val productsArray = arrayOfNulls<Product>(cart!!.items.size)

                val bundleList = ArrayList<Bundle>()
                val isCashSelected = currentPaymentMethod.name.equals("cash", true)

                // The tax figure is the sum of every outlet service charge amount on the cart.
                var tax = 0.0

                for (bill in cart!!.outlet_service_charges) {
                    tax += bill.amount
                }

                var noOfItems = 0
                for (index in cart!!.items.indices) {
                    val item = cart!!.items[index]
                    var itemCost = item.cost
                    // When the line cost divides evenly into item_cost per unit, the reported
                    // price becomes item_cost plus every customization's item_cost cut to an Int.
                    // For example, cost 300, quantity 2, item_cost 150 and one customization of 20
                    // report 170. Otherwise the whole line cost is kept.
                    if (itemCost / item.quantity == item.item_cost) {
                        itemCost = item.item_cost
                        if (item.customizations != null && item.customizations.size > 0) {
                            for (customization in item.customizations) {
                                itemCost = itemCost + customization.item_cost.toInt()
                            }
                        }
                    }

                    val value = Bundle()
                    value.putString(FirebaseAnalytics.Param.ITEM_NAME, item.name)
                    // The same pricable_id is sent under both ACHIEVEMENT_ID and ITEM_ID.
                    value.putLong(FirebaseAnalytics.Param.ACHIEVEMENT_ID, item.pricable_id)
                    value.putString(FirebaseAnalytics.Param.ITEM_ID, item.pricable_id.toString())
                    value.putDouble(FirebaseAnalytics.Param.PRICE, itemCost.toDouble())
                    val brandName = getString(R.string.app_name) + " | " + item.brand_name
                    value.putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName)

                    bundleList.add(value)

                    noOfItems += item.quantity
                }

                // This local value shadows the field. Firebase and Branch receive the cart's
                // total_payable, while Fabric receives the field, which is the credit-adjusted
                // display amount.
                val totalPayable = cart!!.total_payable.toDouble()
                FirebaseAnalyticsEvents.eventCheckout(
                    firebaseAnalytics,
                    noOfItems,
                    totalPayable,
                    paymentOptionUsedForPayment,
                    tax,
                    isBox8CurrencyActive,
                    virtualCurrencyValue,
                    bundleList,
                    isCashSelected,
                    couponCode,
                    stepCount,
                    screenName
                )
                FabricAnalytics.eventCheckout(
                    this@PaymentInfoActivity.totalPayable,
                    0
                )
                BranchAnalyticsEvents().eventCheckout(
                    this@PaymentInfoActivity,
                    noOfItems,
                    totalPayable,
                    paymentOptionUsedForPayment,
                    tax,
                    isBox8CurrencyActive,
                    virtualCurrencyValue,
                    bundleList,
                    isCashSelected,
                    couponCode,
                    stepCount,
                    screenName
                )


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }).start()
    }

    /**
     * Formats a date as day of month, full month name, year and weekday name, with fixed English
     * names whatever the locale. Calendar.MONTH is zero-based, so it indexes monthName directly.
     * DAY_OF_WEEK starts at 1 for Sunday, so 1 is subtracted.
     */
    private fun getDate(time: Calendar): String {
        val monthName = arrayOf(
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
        )

        val dayName = arrayOf(
            "Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"
        )

        val day = time.get(Calendar.DATE)
        val month = time.get(Calendar.MONTH)
        val year = time.get(Calendar.YEAR)
        val weekday = time.get(Calendar.DAY_OF_WEEK)
        return day.toString() + " " + monthName[month] + ", " + year.toString() + ", " + dayName[weekday - 1]
    }


    /**
     * Rewrites the FOOD101 method's option list. The first option coded FOOD101 or sodexo is kept
     * aside in addSodexoOption and replaced by one generated option per saved card. Each generated
     * option carries its source id, masked number, code SODEXO, balance, and the original option's
     * id and gateway. For example, options [A, X] with two saved cards become [A, card1, card2],
     * with X stored aside. Without that method, nothing changes.
     */
    private fun getFoodCards() {
        val paymentOptionArrayListType = object : TypeToken<List<SodexoSavedCardDetails>>() {}.type
        val sodexoCardsSaved = Gson().fromJson<ArrayList<SodexoSavedCardDetails>>(
            AppSettings.getValue(this, "PREF_SODEXO_SAVED_CARD", ""),
            paymentOptionArrayListType
        )

        val foodRampMethod = paymentMethods.firstOrNull { it.code.equals("FOOD101", true) }

        if (foodRampMethod != null) {
            val paymentOptionListWithSavedCards = ArrayList<PaymentOption>().apply {
                addAll(foodRampMethod.payment_options)
            }
            for (option in foodRampMethod.payment_options) {
                if (option.code.equals("FOOD101", true) || option.code.equals("sodexo", true)) {
                    addSodexoOption = option
                    paymentOptionListWithSavedCards.remove(option)
                    sodexoCardsSaved?.forEach { savedCard ->
                        val sodexoCard = PaymentOption().apply {
                            setSourceId(savedCard.sourceId)
                            label = savedCard.cardSourceDetails.maskedPan
                            code = "SODEXO"
                            // Every generated card shares the original option's id. This is why
                            // setCheckedOption compares sourceId rather than id for this code.
                            id = option.id
                            setBalance(savedCard.balance)
                            gateway = option.gateway
                        }
                        paymentOptionListWithSavedCards.add(sodexoCard)
                    }
                    break
                }
            }
            foodRampMethod.payment_options = paymentOptionListWithSavedCards
        }
    }

    /**
     * setUpToolBar must run before the touch area is widened, because button_back is only looked
     * up inside the toolbar. The address views are looked up next, then the list, button and
     * progress views.
     */
    override fun initializeViews() {
        super.initializeViews()
        setUpToolBar()
        Util.setTouchDeligate(button_back, (button_back.rootView), 30, 50, 20, 10)
        setUpAddress()
        payment_methods = (Util.genericView(
            this,
            R.id.payment_methods
        ) as RecyclerView)
        linear_pay_cash = (Util.genericView(
            this,
            R.id.linear_pay_cash
        ) as LinearLayout)
        text_pay = (Util.genericView(
            this,
            R.id.text_pay
        ) as TextView)
        text_type = (Util.genericView(
            this,
            R.id.text_type
        ) as TextView)
        relative_progress = (Util.genericView(
            this,
            R.id.relative_progress
        ) as RelativeLayout)

        // Retry only hides the no-network view. It does not resend the failed request, so the user
        // has to tap pay again.
        noInternetView = NoInternetView(findViewById(R.id.layout_nonetwork), true.toString(), object : NoInternetView.INoInternetView {
            override fun onRetryTapped() {
                noInternetView.setVisibility(false)
            }
        })
    }

    /**
     * Hides the spinner and shows the no-network view for any request. Both known request codes
     * only log the message.
     */
    override fun noAvailableInternetConnection(message: String?, requestCode: Int) {
        relative_progress.visibility = View.GONE
        noInternetView.setVisibility(true)
        when (requestCode) {
            PaymentApiManager.ASYNC_PLACE_ORDER -> LogUtils.verbose(TAG, message)
            PaymentApiManager.ASYNC_VALIDATE_ORDER -> LogUtils.verbose(TAG, message)
        }
    }


    /**
     * Sets the toolbar as the action bar with elevation and no home button, then finds the back
     * button, total, item count and savings views inside the toolbar rather than the whole layout.
     */
    private fun setUpToolBar() {
        toolbar = (Util.genericView(
            this,
            R.id.toolBar
        ) as Toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setElevation(8f)
        supportActionBar!!.setHomeButtonEnabled(false)
        button_back = (Util.genericView(
            toolbar,
            R.id.button_back
        ) as LinearLayout)
        total_payable = (Util.genericView(
            toolbar,
            R.id.total_payable
        ) as TextView)
        cart_item_count = (Util.genericView(
            toolbar,
            R.id.cart_item_count
        ) as TextView)
        saved_on_cart_text = (Util.genericView(
            toolbar,
            R.id.saved_on_cart_text
        ) as TextView)

    }

    /**
     * Finds the address card's icon, labels and delivery-time views inside payment_view_address,
     * so identical ids elsewhere in the layout are not picked up.
     */
    private fun setUpAddress() {
        payment_view_address = (Util.genericView(
            this,
            R.id.payment_view_address
        ) as ConstraintLayout)
        address_image = (Util.genericView(
            payment_view_address,
            R.id.address_image
        ) as ImageView)
        address_type = (Util.genericView(
            payment_view_address,
            R.id.address_type
        ) as TextView)
        address = (Util.genericView(
            payment_view_address,
            R.id.address
        ) as TextView)
        delivery_time = (Util.genericView(
            payment_view_address,
            R.id.delivery_time
        ) as TextView)
        delivery_time_highlight = (Util.genericView(
            payment_view_address,
            R.id.delivery_time_highlight
        ) as TextView)
        delivery_time_icon = (Util.genericView(
            payment_view_address,
            R.id.delivery_time_icon
        ) as ImageView)
    }

    /**
     * Copies the four stored wallet balances into the matching options of every method whose code
     * starts with wal. Each balance defaults to -999 when nothing is stored. Option codes are
     * lowercased before matching, and other codes are left untouched. This runs in init and again
     * on each wallet selection, so a balance stored in the meantime shows up.
     */
    private fun setWalletBalance() {
        val paytmWalletBalance = CommonUtils.getValue(
            this@PaymentInfoActivity,
            "PREF_USER_PAYTM_WALLET_LINKED",
            "-999"
        )
        val freeChargeWalletBalance = CommonUtils.getValue(
            this@PaymentInfoActivity,
            "PREF_USER_FREECHARGE_WALLET_LINKED",
            "-999"
        )
        val amazonPayBalance = CommonUtils.getValue(
            this@PaymentInfoActivity,
            "PREF_AMAZON_WALLET_BALANCE", "-999"
        )
        val airtelWalletBalance = CommonUtils.getValue(
            this@PaymentInfoActivity,
            "PREF_AIRTEL_WALLET_BALANCE",
            "-999"
        )

        paymentMethods.forEach { paymentMethod ->
            val code = paymentMethod.code
            if (code.startsWith("wal", true)) {
                paymentMethod.payment_options.forEach { paymentOption ->
                    when (paymentOption.code.lowercase()) {
                        "wal101" -> paymentOption.setBalance(paytmWalletBalance)
                        "wal104" -> paymentOption.setBalance(
                            freeChargeWalletBalance
                        )
                        "wal106" -> paymentOption.setBalance(amazonPayBalance)
                        "wal107" -> paymentOption.setBalance(
                            airtelWalletBalance
                        )
                    }
                }
            }
        }
    }

    /**
     * For a pre-order, this fills orderDate through getDate and orderTime in 12-hour form. For
     * example, 9:30 PM gives "9:30 PM", and a zero minute is written as "00", giving "9:00 PM". It
     * then resets the spinner and label, loads the outlet in the background if onCreate found
     * none, and works out whether a card is present.
     */
    override fun defaultConfigurations() {
        super.defaultConfigurations()

        val preorderTime = Constants.preorder_time
        if (preorderTime != null) {
            isPreOrder = true
            orderDate = getDate(preorderTime)
            val hours = preorderTime.get(Calendar.HOUR).toString()
            val min: Any =
                if (preorderTime.get(Calendar.MINUTE) > 0) preorderTime.get(Calendar.MINUTE) else "00"
            val delimiter = ":"
            val dayNight = if (preorderTime.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM"
            orderTime = "$hours$delimiter$min $dayNight"
        }

        relative_progress.visibility = View.GONE
        text_pay.text = "MAKE"
        text_type.text = "PAYMENT"


        // The outlet is loaded on a background thread without waiting. onClick checks it again and
        // asks the user to retry if it is still null.
        if (outlet == null) {
            Thread(Runnable {
                outlet = Util.getSavedOutlet(this)
            }).start()
        }

        citrusClient = CitrusClient.getInstance(this)
        setNewCardAdded()
    }


    override fun setEventForViews() {
        super.setEventForViews()
        button_back.setOnClickListener(this)
        linear_pay_cash.setOnClickListener(this)
    }

    /**
     * Stores the chosen food-card method and option, then triggers the pay button, so adding a
     * card moves straight into the normal pay checks.
     */
    override fun onAddSodexo(
        paymentMethod: PaymentMethod,
        paymentOption: PaymentOption
    ) {
        currentPaymentMethod = paymentMethod
        currentPaymentOption = paymentOption
        linear_pay_cash.performClick()
    }

    /**
     * Marks navigation as used so onPause will not ask home to refresh. A fragment on the back
     * stack is popped first. Otherwise the activity closes with a right-slide animation, and any
     * exception from that is only printed.
     */
    override fun onBackPressed() {
        isNavigationUsed = true
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            try {
                super.onBackPressed()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the chosen card and its CVV from the adapter for startCardPayment, then hides the
     * keyboard left open by the CVV entry.
     */
    override fun onCardDetails(paymentMethod: PaymentMethod, selectedCard: PaymentMethodType, cvv: String) {
        currentPaymentMethod = paymentMethod
        paymentMethodType = selectedCard
        cardCVV = cvv
        hideSoftInput(currentFocus)
    }

    /**
     * Marks only the given card as checked. The method must be assigned before getPaymentOption
     * runs, because that call looks at currentPaymentMethod's label first. The option becomes the
     * first option of the method labelled card, or an empty PaymentOption when none is found.
     */
    override fun onCardSelect(paymentMethod: PaymentMethod, selectedCard: PaymentMethodType) {
        setCheckedOption(paymentMethod, null, selectedCard)
        currentPaymentMethod = paymentMethod
        paymentMethodType = selectedCard
        currentPaymentOption = getPaymentOption("card")
        initPaymentServices()
        adapter.updateData(paymentMethods, cardList)
    }

    /**
     * Runs the pay checks in order: a method has been chosen, the coupon allows it, the outlet is
     * known and can take the order, and then method-specific requirements. Cash skips validation
     * and pays at once. Card and net banking go through dontShowDialogAndValidateOrder. Every
     * other method needs a selected option.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_back -> onBackPressed()
            R.id.linear_pay_cash -> {
                try {
                    // Reading the lateinit property throws when no method has been selected yet.
                    // The catch turns that into the select-an-option toast.
                    currentPaymentMethod = currentPaymentMethod

                } catch (e: Exception) {
                    Util.intentCreateToast(
                        this,
                        toast,
                        "Please select an option for payment",
                        Toast.LENGTH_SHORT
                    )
                    return
                }

                if (!checkCouponForPaymentMethod(cart)) {
                    return
                }

                isNavigationUsed = true


                // The pre-order time is copied into today so validateOrder and getOrderTime send
                // it as order_time.
                if (Constants.preorder_time != null) {
                    today = Constants.preorder_time!!
                }
                // With no outlet, a background load starts and the user sees an error toast. A
                // later tap finds the loaded outlet.
                if (outlet == null) {
                    Thread(Runnable {
                        outlet = Util.getSavedOutlet(this)
                    }).start()
                    Util.intentCreateToast(
                        this,
                        toast,
                        "Oops. Something went wrong!",
                        Toast.LENGTH_SHORT
                    )
                    return
                } else if (!outlet!!.isOpen && outlet!!.isPreorder_available && !isPreOrder) {
                    if (outlet != null && !outlet!!.isActive) {
                        AlertDialogBox.Builder()
                            .setTitle(getString(R.string.msg_outlet_inactive))
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this)
                        return
                    }
                    AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(getString(R.string.msg_pre_order_before_outlet_opens))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this)
                    return
                } else if (outlet != null && !(outlet!!.isActive && (outlet!!.isOpen || outlet!!.isPreorder_available))) {
                    AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(getString(R.string.msg_outlet_inactive))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this)
                    return
                }


                when (currentPaymentMethod.name.lowercase()) {
                    "card" -> {
                        // A card payment needs a stored or selected card, then a specific selected
                        // card, and each gap gets its own toast.
                        if (!isCardPresent) {
                            Util.intentCreateToast(this, toast, "Please add Card!", Toast.LENGTH_SHORT)
                            return
                        }
                        if (paymentMethodType != null) {
                            paymentOptionUsedForPayment = currentPaymentMethod.label
                            dontShowDialogAndValidateOrder()
                            return
                        }

                        Util.intentCreateToast(this, toast, "Please select a Card!", Toast.LENGTH_SHORT)

                        return
                    }

                    "cash" -> {
                        paymentOptionUsedForPayment = currentPaymentMethod.label
                        startPayment("cash")
                        return
                    }

                    "net banking" -> {
                        if (currentPaymentOption == null) {
                            Util.intentCreateToast(
                                this,
                                toast,
                                "Please select bank",
                                Toast.LENGTH_SHORT
                            )
                            return
                        }
                        paymentOptionUsedForPayment = currentPaymentMethod.label
                        dontShowDialogAndValidateOrder()
                        return
                    }
                }

                LogUtils.debug(TAG, Gson().toJson(currentPaymentOption))

                // Every method not handled above, such as wallets or food cards, needs a selected
                // option, whose label is reported to analytics.
                if (currentPaymentOption != null) {
                    paymentOptionUsedForPayment = currentPaymentOption?.label.toString()
                    dontShowDialogAndValidateOrder()
                } else {
                    Util.intentCreateToast(this, toast, "Please select an option for payment", Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * The order matters. The layout is set before views are looked up, and the view model exists
     * before any payment request is stored in it. Views are looked up before init fills the list
     * and labels. The add-card receiver is registered last and removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_scrollable_view)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        outlet = Util.getSavedOutlet(this)
        today = Calendar.getInstance()
        paymentsClient = com.google.android.apps.nbu.paisa.inapp.client.api.Wallet.getPaymentsClient()
        workWithViewModel()
        initializeViews()
        init()
        LocalBroadcastManager.getInstance(this).registerReceiver(AddCardReceiver, IntentFilter("ACTION_ADD_CARD"))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the bank selection so a later screen cannot pick up this screen's choice.
        AppSettings.setValue(this, "PREF_SELECT_BANK_LIST", "")
        LocalBroadcastManager.getInstance(this).unregisterReceiver(AddCardReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Leaving without the back button or pay button, for example by going to the home screen,
        // asks the home screen to refresh.
        if (!isNavigationUsed)
            OutletUtils.setShouldRefreshHome(true)
    }

    /**
     * The callback can arrive off the main thread, so all UI work is posted to it. CARD and
     * NETBANK failures show a dialog with %20 turned into spaces, other codes show a long toast,
     * and every failure is then reported through orderFailure.
     */
    override fun onPaymentFailure(paymentResponse: PaymentResponse, paymentOptionCode: String) {
        runOnUiThread(Runnable {
            relative_progress.visibility = View.GONE
            if (paymentOptionCode.equals("CARD", true) || paymentOptionCode.equals("NETBANK", true)) {

                val status = paymentResponse.status
                AlertDialogBox.Builder().setTitle(status.message.replace("%20", " "))
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitleTextFont(Constants.FONT_FAMILY_REGULAR)
                    .setPositiveActionButtonFont(Constants.FONT_FAMILY_BOLD).buildDialog(this)
            } else {
                val status = paymentResponse.status
                Util.intentCreateToast(this, toast, status.message, Constants.TOAST_LONG)
            }

            orderFailure(paymentResponse)
        })
    }

    /**
     * Selecting a method with no option or card clears every checked flag before the list
     * refreshes.
     */
    override fun onPaymentMethodSelect(paymentMethod: PaymentMethod) {
        setCheckedOption(paymentMethod, null, null)
        currentPaymentMethod = paymentMethod
        initPaymentServices()
        adapter.updateData(paymentMethods, cardList)
    }

    /**
     * Checks only the given option within its method and clears every card, then refreshes the
     * label and the list.
     */
    override fun onPaymentOptionSelect(paymentMethod: PaymentMethod, paymentOption: PaymentOption) {
        setCheckedOption(paymentMethod, paymentOption, null)
        currentPaymentMethod = paymentMethod
        currentPaymentOption = paymentOption
        initPaymentServices()
        adapter.updateData(paymentMethods, cardList)
    }

    /**
     * A success callback can still carry a failure. SUCCESS_CODE confirms the order. KEEP_LOADER
     * does nothing, so the spinner stays while the flow goes on. Any other code hides the spinner,
     * shows the message and records a failure.
     */
    override fun onPaymentSuccess(paymentResponse: PaymentResponse, paymentOptionCode: String?) {
        runOnUiThread(Runnable {
            LogUtils.debug(TAG, "" + paymentResponse.toString())

            if (paymentResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code) {

                orderConfirmation(paymentResponse)

            } else if (paymentResponse.status.statusCode != StatusEnum.KEEP_LOADER.code) {
                relative_progress.visibility = View.GONE
                Util.intentCreateToast(
                    this,
                    toast,
                    paymentResponse.status.message,
                    Toast.LENGTH_LONG
                )

                this.orderFailure(paymentResponse)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        if (!isDataSet) {
            LogUtils.debug(TAG, "OnResume : Just Created")
            isDataSet = true
        } else {
            LogUtils.debug(TAG, "OnResume : Already Created")
        }

        // Logs the screen view with the screen name captured when this activity was constructed.
        Util.behaviourAnalytics(firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_payment_method))
    }

    /**
     * Normalizes the card number first. Both paths store the card as the single temporary card and
     * broadcast ACTION_ADD_CARD. The toPayTm path also marks the card to be saved.
     */
    override fun onSaveClicked(
        name: String,
        cardNo: String,
        month: String,
        year: String,
        type: String,
        toPayTm: Boolean
    ) {
        val normalizedCardNo: String = CardOption.normalizeCardNumber(cardNo)
        if (toPayTm) {
            saveCardToPayTmPG(name, normalizedCardNo, month, year, type)
        } else {
            saveCardLocally(name, normalizedCardNo, month, year, type)
        }
    }

    /**
     * True between onStart and onStop. updateCartWithNewCart shows its dialogs only while this is
     * true.
     */
    private var isActivityRunning: Boolean = false

    override fun onStart() {
        super.onStart()
        isActivityRunning = true
    }

    override fun onStop() {
        super.onStop()
        isActivityRunning = false
    }

    /**
     * Hides the spinner for every result. The 1030 branch shows it again while the new cart is
     * stored.
     */
    override fun onTaskComplete(task: OkHttpTask, result: String, code: Int, url: String?) {
        relative_progress.visibility = View.GONE

        when (code) {
            // The token is refreshed on a background thread, and the same task is then restarted
            // with freshly built headers.
            498 -> Thread(Runnable {
                Util.getRefreshAuthToken(this@PaymentInfoActivity)
                task.restartTask(Util.getHeaders(this@PaymentInfoActivity))
            }).start()


            // A successful validation stores dg_message, defaulting to empty. Meta code 207 opens
            // the consent dialog with the server message, and only Agree proceeds. Otherwise the
            // payment starts at once. An error meta refreshes the cart from the reply, and an
            // unreadable reply shows a toast.
            PaymentApiManager.ASYNC_VALIDATE_ORDER -> {
                var validateOrder: ValidateOrder? = null
                try {
                    validateOrder = Gson().fromJson(result, ValidateOrder::class.java)

                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance()
                        .log("E/TAG :: Error in validate order, JSON response || $result")
                }
                if (validateOrder != null && validateOrder.meta != null && !validateOrder.meta.isError) {
                    AppSettings.setValue(
                        this,
                        "PREF_DG_MESSAGE",
                        validateOrder.dg_message ?: ""
                    )
                    if (validateOrder.meta.code == 207) {
                        val message: String = validateOrder.meta.message
                        openDialogForConsent(message)
                        return
                    }

                    payUsingSelectedPaymentOption()

                } else if (validateOrder != null && validateOrder.meta != null) {
                    updateCartWithNewCart(validateOrder)
                } else {
                    Util.intentCreateToast(
                        this,
                        toast,
                        "Oops! That is unexpected",
                        Toast.LENGTH_SHORT
                    )
                }
            }

            // Handles the cash order reply. The reply is parsed before the cart is counted, so a
            // missing cart makes the !! throw after getOrder is already set. The order then still
            // proceeds, with an item count of 0.
            PaymentApiManager.ASYNC_PLACE_ORDER -> {
                var getOrder: GetOrder? = null
                var noOfItems = 0
                try {
                    getOrder = Gson().fromJson(result, GetOrder::class.java)
                    val cartDetails = CartUtils.getCartPayables(this)!!
                    cartDetails.items.forEach {
                        noOfItems += it.quantity
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Cash Checkout, JSON response || $result")
                }
                // On success, this logs step 2 and Mixpanel, stores the transaction id, clears the
                // cart, and saves the raw reply as the order summary along with the dg message. It
                // then merges the order into local storage, records the pass subscription item and
                // opens the confirmation screen with no order date.
                if (getOrder != null && getOrder.meta != null && !getOrder.meta.isError) {

                    pushOrderCheckoutDataFirebase(2, "Payment")

                    MixPanel.eventCheckout(
                        this,
                        mixpanelAPI,
                        noOfItems.toString(),
                        totalPayable,
                        "Cash",
                        isBox8CurrencyActive.toString(),
                        "Success",
                        endTime
                    )

                    AppSettings.setValue(
                        this,
                        "PREF_ORDER_TRANSACTION_ID",
                        getOrder.order.transaction_id
                    )


                    cartViewModel.clearCart()

                    AppSettings.setValue(
                        this,
                        "PREF_ORDER_SUMMARY_CART",
                        result
                    )
                    var dgMessage = ""
                    if (getOrder.order.dg_message != null) {
                        dgMessage = getOrder.order.dg_message
                    }
                    AppSettings.setValue(this, "PREF_DG_MESSAGE", dgMessage)

                    CartUtils.getExistingOrderAndReplaceWithGetOrder(
                        this,
                        getOrder.order, cartViewModel.cartItemsLiveData.value as MutableList<Item>?
                    )

                    LogUtils.verbose(TAG, " Order time " + getOrder.order.placed_at)

                    if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS!!.size > 0) {
                        val pass: Pass? = Constants.PURCHASED_PASS?.get(0)
                        Constants.SUBSCRIPTION_ITEM_IN_CART = pass?.product_id ?: 0
                    } else {
                        Constants.SUBSCRIPTION_ITEM_IN_CART = 0
                    }
                    Navigator.orderConfirmedActivity(
                        this@PaymentInfoActivity,
                        true,
                        ""
                    )

                } else if (getOrder != null && getOrder.meta != null) {
                    // An error meta counts as a failed cash checkout. The same JSON is parsed
                    // again as a ValidateOrder so its cart can update the local one. If that parse
                    // fails, the server message is shown in a dialog.
                    MixPanel.eventCheckout(
                        this,
                        mixpanelAPI,
                        noOfItems.toString(),
                        totalPayable,
                        "Cash",
                        isBox8CurrencyActive.toString(),
                        "Failure",
                        endTime
                    )

                    var validateOrder: ValidateOrder? = null
                    try {
                        validateOrder = Gson().fromJson(result, ValidateOrder::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance()
                            .log("E/TAG :: Error in validate order, JSON response || $result")
                    }
                    if (validateOrder != null) {
                        updateCartWithNewCart(validateOrder)

                    } else {
                        AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle(getOrder.meta.message)
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this)
                    }

                } else {

                    // A reply with no meta, or one that could not be parsed, is logged to Mixpanel
                    // and Crashlytics, and the user sees a generic toast.
                    MixPanel.eventCheckout(
                        this,
                        mixpanelAPI,
                        noOfItems.toString(),
                        totalPayable,
                        "Cash",
                        isBox8CurrencyActive.toString(),
                        "No meta",
                        endTime
                    )
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Cash Checkout || $result")
                    Util.intentCreateToast(
                        this,
                        toast,
                        "Oops! That is unexpected",
                        Toast.LENGTH_SHORT
                    )

                }
            }
            // Handles the cart returned when a pass is added. On success the cart is cleared, and
            // the new cart is stored on a background thread. That thread also sets the Navigator
            // flags with the first pass item's pricable_id, and the spinner stays visible. An
            // error code of 403 or 498 sends the user to login and closes this screen.
            1030 -> {
                relative_progress.visibility = View.VISIBLE
                AppSettings.getValue(
                    this,
                    "PREF_USER_AUTH_TOKEN",
                    ""
                )
                var getCart: GetCart? = null
                try {
                    getCart = Gson().fromJson(result, GetCart::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    relative_progress.visibility = View.GONE
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Adding pass, JSON response || $result")
                }

                if (getCart != null && getCart.meta != null && !getCart.meta.isError) {
                    cartViewModel.clearCart()

                    val cart = getCart.cart
                    Thread(Runnable {
                        try {
                            CartUtils.prepareCartAndStoreToDB(cart, this)
                            Navigator.shouldAddPass = true
                            Navigator.shouldShowPurchaseSuccessScreen = true
                            Navigator.passProductId = cart.pass_items[0].pricable_id
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }).start()
                } else if (getCart != null && getCart.meta != null) {
                    relative_progress.visibility = View.GONE
                    if (getCart.meta.code == 403 || getCart.meta.code == 498) {
                        Navigator.loginActivity(this)
                        relative_progress.visibility = View.GONE
                        finish()
                    } else {
                        val message: String? = getCart.meta.message
                        relative_progress.visibility = View.GONE
                        // An unauthorized message for a user who is not logged in is dropped
                        // without a toast.
                        if (!Util.isUserLoggedIn(this) && message != null && message.equals("unauthorized", true)) {
                            return
                        }
                        runOnUiThread(Runnable {
                            Toast.makeText(
                                this,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        })
                    }
                }
            }
        }

    }

    /**
     * Copies the validation reply's cart and meta into a GetCart and reacts to cart_change_error.
     * Outlet changes come first and only show a dialog. Next are unavailable items, then charge
     * changes. Both of these clear the cart, store the new cart in the background when it still
     * has items, and save the message for the cart screen. Any other change, a missing change
     * error or a missing cart shows the message in a dialog, but only while the activity is
     * running.
     */
    private fun updateCartWithNewCart(validateOrder: ValidateOrder) {

        val getCart = GetCart()
        try {
            getCart.setCart(validateOrder.cart)
            getCart.setMeta(validateOrder.meta)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (getCart.cart != null) {
            if (getCart.cart.cart_change_error != null) {
                if (getCart.cart.cart_change_error.outlet_changes != null && getCart.cart.cart_change_error.outlet_changes.length != 0) {
                    if (isActivityRunning) {
                        AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle(getCart.meta.message)
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this)
                    }
                } else if (getCart.cart.cart_change_error.unavailable_items != null &&
                    getCart.cart.cart_change_error.unavailable_items.size > 0
                ) {

                    cartViewModel.clearCart()
                    val cart = getCart.cart
                    val meta: Meta = getCart.meta
                    if (cart.items.size > 0) {
                        relative_progress.visibility = View.VISIBLE
                        Thread(Runnable {
                            try {
                                CartUtils.prepareCartAndStoreToDB(cart, this)
                                runOnUiThread(Runnable {
                                    // The message is saved only when it is non-blank after
                                    // trimming characters up to and including space.
                                    if (meta.message != null && !meta.message.trim { it <= ' ' }
                                            .equals("", ignoreCase = true)) {
                                        AppSettings.setValue(
                                            this,
                                            Constants.CART_MESSAGE_CHANGE_CART_RESPONSE,
                                            meta.message
                                        )
                                        relative_progress.visibility = View.GONE
                                    }
                                })
                            } catch (ignored: Exception) {
                            }
                        }).start()
                    }

                } else if (getCart.cart.cart_change_error.charge_changes != null && getCart.cart.cart_change_error.charge_changes.length != 0) {

                    cartViewModel.clearCart()
                    val cart = getCart.cart
                    val message: String = getCart.meta.message
                    if (cart.items.size > 0) {
                        relative_progress.visibility = View.VISIBLE
                        Thread(Runnable {
                            try {
                                CartUtils.prepareCartAndStoreToDB(cart, this)
                                runOnUiThread(Runnable {
                                    AppSettings.setValue(
                                        this,
                                        Constants.CART_MESSAGE_CHANGE_CART_RESPONSE,
                                        message
                                    )
                                    relative_progress.visibility = View.GONE
                                })
                            } catch (ignored: Exception) {
                            }
                        }).start()
                    }

                } else if (isActivityRunning) {
                    AlertDialogBox.Builder().setTitle(getCart.meta.message)
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold").buildDialog(this)
                }
            } else if (isActivityRunning) {
                AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(validateOrder.meta.message)
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold").buildDialog(this)
            }
        } else if (isActivityRunning) {
            AlertDialogBox.Builder()
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitle(validateOrder.meta.message)
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold").buildDialog(this)
        }
    }

    /**
     * Builds a card from the entered fields. The scheme comes from the card number, and cardScheme
     * stays unset when no scheme matches. An opt of "credit", ignoring case, gives CREDIT, and any
     * other value gives DEBIT. The card is written to PREF_TEMP_CARD, replacing any earlier
     * temporary card, then broadcast so AddCardReceiver reloads the list.
     */
    private fun saveCardToPayTmPG(
        holderName: String,
        cardNo: String,
        expiryMonth: String,
        expiryYear: String,
        opt: String
    ) {

        val cardType = PaymentMethodType()
        val type: CardOption.CardScheme? = CardOption.CardScheme.getCardSchemeUsingNumber(cardNo)
        cardType.cardHolderName = holderName
        cardType.cardExpiryMonth = expiryMonth
        cardType.cardExpiryYear = expiryYear
        cardType.cardNumber = cardNo
        cardType.setIsSavedLocally(true)
        cardType.setGoingToSaveCard(true)

        if (type != null) {
            LogUtils.verbose(TAG, " Card scheme ${type.name}")
            cardType.cardScheme = PaymentMethodUtils.getCardSchemeName(type.name)
        } else {
            LogUtils.verbose(TAG, " Card scheme is null")
        }

        if (opt.equals("credit", true)) {
            cardType.type = CardOption.CardType.CREDIT.toString()
        } else {
            cardType.type = CardOption.CardType.DEBIT.toString()
        }

        AppSettings.setValue(
            this,
            "PREF_TEMP_CARD",
            Gson().toJson(cardType)
        )
        LogUtils.verbose(TAG, " Card saved Locally")
        val intent = Intent("ACTION_ADD_CARD")
        LocalBroadcastManager.getInstance(this@PaymentInfoActivity).sendBroadcast(intent)

    }

    /**
     * Does the same as saveCardToPayTmPG, except the card is not marked to be saved. The single
     * temporary card is replaced and ACTION_ADD_CARD is broadcast.
     */
    private fun saveCardLocally(
        holderName: String,
        cardNo: String,
        expiryMonth: String,
        expiryYear: String,
        opt: String
    ) {

        val cardType = PaymentMethodType()
        val type: CardOption.CardScheme? = CardOption.CardScheme.getCardSchemeUsingNumber(cardNo)
        cardType.cardHolderName = holderName
        cardType.cardExpiryMonth = expiryMonth
        cardType.cardExpiryYear = expiryYear
        cardType.cardNumber = cardNo
        cardType.setIsSavedLocally(true)

        if (type != null) {
            LogUtils.verbose(TAG, " Card scheme ${type.name}")
            cardType.cardScheme = PaymentMethodUtils.getCardSchemeName(type.name)
        } else {
            LogUtils.verbose(TAG, " Card scheme is null")
        }

        if (opt.equals("credit", true)) {
            cardType.type = CardOption.CardType.CREDIT.toString()
        } else {
            cardType.type = CardOption.CardType.DEBIT.toString()
        }

        AppSettings.setValue(
            this,
            "PREF_TEMP_CARD",
            Gson().toJson(cardType)
        )
        LogUtils.verbose(TAG, " Card saved Locally")
        val intent = Intent("ACTION_ADD_CARD")
        LocalBroadcastManager.getInstance(this@PaymentInfoActivity).sendBroadcast(intent)

    }

    /**
     * Gets the activity-scoped PaymentViewModel. Each start method stores its PaymentRequest there
     * before adding the payment fragment.
     */
    private fun workWithViewModel() {
        paymentViewModel = ViewModelProvider(this).get(
            PaymentViewModel::class.java
        ) as PaymentViewModel
    }


    /**
     * A result with this request code carries the chosen bank in PREF_SELECT_BANK_LIST.
     */
    private val REQ_ALL_BANK_LIST = 101

    /**
     * On an OK bank-list result, the stored bank is decoded as a PaymentOption of the current
     * method and selected. The pay button is then triggered so the payment continues without
     * another tap. Other results only hide the keyboard.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideSoftInput(currentFocus)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_ALL_BANK_LIST) {
                onPaymentOptionSelect(currentPaymentMethod, Gson().fromJson(
                    AppSettings.getValue(
                        this,
                        "PREF_SELECT_BANK_LIST", ""
                    ), PaymentOption::class.java
                ))
                linear_pay_cash.performClick()
            }
        }
    }

    /**
     * Builds a PaymentRequest from the current selection, cart, address, outlet and totalPayable.
     * The option's sourceId is included so a saved food card is identified. The request is stored
     * in the view model, and then a fragment without a container is added to run the payment flow.
     * Results come back through onPaymentSuccess and onPaymentFailure.
     */
    private fun startPayment(paymentOptionCode: String) {
        relative_progress.visibility = View.VISIBLE

        val paymentRequest = PaymentRequest.builder()
            .setContext(this)
            .setAuthToken(authToken)
            .setCustomer(customer)
            .setAddress(selectedAddress)
            .setOutlet(outlet)
            .setPaymentOption(currentPaymentOption)
            .setPaymentMethodName(currentPaymentMethod.name)
            .setPaymentMethodCode(currentPaymentMethod.code)
            .setCart(cart)
            .setPayableAmount(totalPayable)
            .setCashOrderId("")
            .setCurrencyReedemed(isBox8CurrencyActive)
            .setSourceId(currentPaymentOption?.sourceId)
            .setCouponCode(getCouponCode())
            .setOrderTime(getOrderTime())
            .setOutletServiceType(selectedAddress.getOutletServiceCode())
            .setRemarks("")
            .setPreOrder(isPreOrder)
            .setBrand("box8")
            .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
            .build()
        paymentViewModel.setPaymentRequest(paymentRequest)

        // All UPI options share the generic UPI code
        val paymentOptionCodeUpdated = if(paymentOptionCode.startsWith("UPI-")) "GENERIC_UPI_CODE" else paymentOptionCode

        // pass required fragment using payment option
        val fragment: PaymentFragment = PaymentFragment.newInstance(paymentOptionCodeUpdated, paymentRequest, paymentOptionsList)
        val ft = supportFragmentManager.beginTransaction()
        ft.add(fragment, "paymentFragment")
        ft.commit()
    }

    /**
     * Works like startPayment but adds the CVV and the selected card and sends an empty sourceId.
     * The fragment is created for "card" without the options list.
     */
    private fun startCardPayment() {
        relative_progress.visibility = View.VISIBLE
        var paymentRequest = CardOptions.cardBuilder()
            .setCVV(cardCVV)
            .setPaymentMethodType(paymentMethodType)
            .setContext(this)
            .setAuthToken(authToken)
            .setCustomer(customer)
            .setAddress(selectedAddress)
            .setOutlet(outlet)
            .setPaymentOption(currentPaymentOption)
            .setPaymentMethodName(currentPaymentMethod.name)
            .setPaymentMethodCode(currentPaymentMethod.code)
            .setCart(cart)
            .setPayableAmount(totalPayable)
            .setCashOrderId("")
            .setCurrencyReedemed(isBox8CurrencyActive)
            .setSourceId("")
            .setCouponCode(getCouponCode())
            .setOrderTime(getOrderTime())
            .setOutletServiceType(selectedAddress.getOutletServiceCode())
            .setRemarks("")
            .setPreOrder(isPreOrder)
            .setBrand("box8")
            .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
            .build()
        paymentViewModel.setPaymentRequest(paymentRequest)

        // pass required fragment using payment option
        val fragment: PaymentFragment = PaymentFragment.newInstance("card", paymentRequest)
        val ft = supportFragmentManager.beginTransaction()
        ft.add(fragment, "paymentFragment")
        ft.commit()
    }

    /**
     * Hides the keyboard only when a view is given and attached to a window. Otherwise it does
     * nothing.
     */
    private fun hideSoftInput(view: View?) {
        view?.let {
            if (it.windowToken != null) {
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }


    /**
     * A card counts as present when any wallet payment option is stored, a card is selected, or a
     * temporary card is stored. Because && binds tighter than ||, the first two checks are one
     * condition. Unlike getCitrusCards, this counts every wallet option, not only those with a
     * card number.
     */
    fun setNewCardAdded() {
        val cardList = PaymentMethodUtils.getWalletPaymentOptions(this)
        val tempCard = Gson().fromJson(
            AppSettings.getValue(this, "PREF_TEMP_CARD", ""),
            PaymentMethodType::class.java
        )
        if (!cardList.isNullOrEmpty() && cardList.size > 0 || paymentMethodType != null || tempCard != null) {
            LogUtils.verbose(TAG, " Card is Present")
            isCardPresent = true

        } else {
            isCardPresent = false
            LogUtils.verbose(TAG, " Card is not present")
        }
    }


    /**
     * Loads the cart and selected address off the main thread and returns the flag passed to
     * execute. onPostExecute runs on the main thread and calls setData, which needs both values.
     */
    private inner class GetAdditionalDetails : AsyncTask<Boolean, Void, Boolean>() {
        override fun doInBackground(vararg params: Boolean?): Boolean {
            cart = CartUtils.getCartPayables(this@PaymentInfoActivity)
            selectedAddress = AddressUtil.getAddress()
            LogUtils.debug(TAG, "PaymentInfoActivity: ${Gson().toJson(cart)}")
            return params[0]!!
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            setData()
        }
    }

    /**
     * Fills the header and address card. For example, a cart of 3 items with 40 saved and 25
     * credit applied shows "(3 items)" and a saving of 65 when credits are active. A single item
     * shows "(1 item)". The savings line is hidden when savings are zero or less.
     */
    private fun setData() {

        var itemCount = 0
        var savingsAmount = 0.0f
        if (cart != null) {
            itemCount = cart!!.no_of_items
            savingsAmount = cart!!.total_saving_amount
            isBox8CurrencyActive = intent.getBooleanExtra("isCreditsSelected", false)
            if (isBox8CurrencyActive) {
                virtualCurrencyValue = cart!!.applicable_credit
                totalPayable = "" + round(cart!!.total_payable_with_credit, 2)
                savingsAmount += virtualCurrencyValue
            } else {
                totalPayable = "" + cart!!.total_payable
            }
            total_payable.text = "" + getString(R.string.rupee) + totalPayable

            cart_item_count.text = "(" + itemCount + (if (itemCount > 1) " items)" else " item)")
            if (savingsAmount > 0) {
                saved_on_cart_text.text =
                    resources.getString(
                        R.string.saved_on_this_order,
                        getString(R.string.rupee),
                        round(savingsAmount, 2)
                    )
                saved_on_cart_text.visibility = View.VISIBLE
            } else {
                saved_on_cart_text.visibility = View.GONE
            }

            couponCode = getCouponCodeFromCart(cart!!)

        }

        address.text = selectedAddress.formatted_locality

        // Picks the icon from the address type, ignoring case. Any type not listed, including
        // none, gets the take-away icon.
        if (selectedAddress.address_type.equals("home", true)) {
            address_image.setImageResource(R.drawable.ic_home_new)
        } else if (selectedAddress.address_type.equals("work", true)) {
            address_image.setImageResource(R.drawable.ic_bag_new)
        } else if (selectedAddress.address_type.equals("others", true)) {
            address_image.setImageResource(R.drawable.ic_other_addr)
        } else if (selectedAddress.address_type.equals("corporate", true)) {
            address_image.setImageResource(R.drawable.ic_home_corporate)
        } else {
            address_image.setImageResource(R.drawable.ic_take_away_new)
        }

        // An address with no type is treated as outlet pickup: pickup wording, no delivery icon,
        // and the label Outlet.
        if (selectedAddress.address_type == null || selectedAddress.address_type.isEmpty()) {
            delivery_time.text = getString(R.string.pick_up_in) + " "
            delivery_time_highlight.text = getString(R.string.fifteen_mins)
            delivery_time_icon.visibility = View.GONE
            address_type.text = "Outlet"
        } else {
            delivery_time.text = getString(R.string.delivery_with) + " "
            delivery_time_highlight.text = getString(R.string.live_tracking)
            delivery_time_icon.visibility = View.VISIBLE
            address_type.text = "${selectedAddress.address_type} - ${selectedAddress.address_line}"
        }
    }

    /**
     * A payable amount whose integer part is 0 skips validation and pays as cash. For example,
     * "0.00" pays directly, while "149.5" goes on to validation. A non-numeric amount is only
     * printed, and validation continues.
     */
    private fun validateOrder() {

        try {
            val amt = "$totalPayable".split("\\.".toRegex()).toTypedArray()
            if (Integer.parseInt(amt[0]) == 0) {
                startPayment("cash")
                return
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        val paymentMethod = currentPaymentMethod
        try {
            var paymentMethodName = paymentMethod.name

            // For names containing "net", spaces are encoded, so "Net Banking" becomes
            // "Net%20Banking". Other names are sent unchanged.
            if (paymentMethodName.lowercase().contains("net")) {

                paymentMethodName = paymentMethodName.replace(" ".toRegex(), "%20")
            }


            relative_progress.visibility = View.VISIBLE
            // For example, a pre-order to address 12 with credits off gives
            // payment_method=Card&channel=app&currencyRedeem=false&address_id=12&outlet_service_type=<code>&order_time=<epoch
            // seconds>. A non-positive address id leaves out address_id.
            var params = "payment_method=" + paymentMethodName +
                    "&channel=" + "app" +
                    "&currencyRedeem=" + isBox8CurrencyActive +
                    (if (selectedAddress.id > 0) "&address_id=" + selectedAddress.id else "") +
                    "&outlet_service_type=" + selectedAddress.getOutletServiceCode() +
                    if (isPreOrder) "&order_time=" + today.getTimeInMillis() / 1000 else ""

            // payment_option_id is added only for a positive option id. Any exception while
            // building the request lands in the catch, which re-enables the pay button and hides
            // the spinner.
            if (currentPaymentOption?.id!! > 0) {
                params += "&payment_option_id=" + currentPaymentOption?.id
            }

            PaymentApiManager.validateOrder(this, params)

            //Event push to firebase for the checkout step
            pushOrderCheckoutDataFirebase(1, "Payment")
        } catch (e: Exception) {
            e.printStackTrace()
            linear_pay_cash.setEnabled(true)
            relative_progress.visibility = View.GONE
        }
    }

    /**
     * Keeps one checked entry across methods and cards. With a card, every option is cleared and
     * only the card with the same number is checked. With an option, only the matching option
     * inside the same method is checked, and every card is cleared. With neither, everything is
     * cleared.
     */
    private fun setCheckedOption(
        paymentMethod: PaymentMethod,
        paymentOption: PaymentOption?,
        paymentMethodType: PaymentMethodType?
    ) {
        if (paymentMethodType != null) {

            paymentMethods.forEach { selectedPaymentMethod ->

                selectedPaymentMethod.payment_options.forEach { selectedOption ->
                    selectedOption.setIsChecked(false)
                }
            }
            cardList.forEach {
                it.isChecked = it.cardNumber == paymentMethodType.cardNumber
            }
        } else if (paymentOption != null) {
            // Food cards generated by getFoodCards share one id, so the sodexo code matches on
            // sourceId instead of id.
            if (paymentOption.code.equals("sodexo", true)) {
                paymentMethods.forEach { selectedPaymentMethod ->
                    selectedPaymentMethod.payment_options.forEach { selectedOption ->
                        selectedOption.setIsChecked(
                            (selectedPaymentMethod.id == paymentMethod.id) &&
                                    (selectedOption.sourceId == paymentOption.sourceId)
                        )
                    }
                }
            } else {
                paymentMethods.forEach { selectedPaymentMethod ->
                    selectedPaymentMethod.payment_options.forEach { selectedOption ->
                        selectedOption.setIsChecked(
                            if (selectedPaymentMethod.id == paymentMethod.id) (selectedOption.id == paymentOption.id) else false
                        )
                    }
                }
            }

            cardList.forEach {
                it.isChecked = false
            }
        } else {
            paymentMethods.forEach { selectedPaymentMethod ->
                selectedPaymentMethod.payment_options.forEach { selectedOption ->
                    selectedOption.setIsChecked(false)
                }
            }
            cardList.forEach {
                it.isChecked = false
            }
        }
    }

    /**
     * Returns the first option of the current method when its label matches, otherwise the first
     * option of the first method with that label, ignoring case. A return inside forEach leaves
     * the whole function at the first element. No match, or an exception, gives a new empty
     * PaymentOption.
     */
    private fun getPaymentOption(method: String): PaymentOption {
        try {
            if (currentPaymentMethod.label.equals(method, true)) {
                currentPaymentMethod.payment_options.forEach {
                    return it
                }
            } else {
                paymentMethods.forEach { selectedPaymentMethod ->
                    if (selectedPaymentMethod.label.equals(method, true)) {
                        selectedPaymentMethod.payment_options.forEach {
                            return it
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PaymentOption()
    }

    /**
     * A fractional value is rounded half-up to the given places, and a whole value drops its
     * decimals. For example, 12.345f becomes 12.35 and 40.0f becomes 40. The BigDecimal is built
     * from the Float's string form, so the printed digits are rounded rather than the binary
     * value.
     */
    fun round(value: Float, places: Int): BigDecimal {
        val bd = BigDecimal(value.toString())
        return if (value != floor(value)) {
            bd.setScale(places, BigDecimal.ROUND_HALF_UP)
        } else {
            bd.setScale(0, BigDecimal.ROUND_DOWN)
        }
    }

    /**
     * Sends the cart's coupon only when the cart's offer flag is set. A null cart or an unset flag
     * gives NA.
     */
    private fun getCouponCode(): String {
        cart?.let {
            if (it.is_ola_offer()) {
                return couponCode
            }
        }
        return "NA"
    }

    /**
     * Returns the code of the first sub-charge under the first subscription or coupon bill entry,
     * ignoring case. An entry with no sub-charges falls through to the next one, and an empty
     * string comes back when nothing matches.
     */
    private fun getCouponCodeFromCart(cart: Cart): String {
        cart.bill_details.forEach { charge ->
            if (charge.type.equals("subscription", true) || charge.type.equals("coupon", true)) {
                charge.sub_charges.forEach { subCharge ->
                    return subCharge.code
                }
            }
        }

        return ""
    }

    /**
     * For a pre-order this is today's time in epoch seconds, the same value validateOrder sends.
     * It is empty otherwise.
     */
    private fun getOrderTime(): String {
        return if (isPreOrder) (today.getTimeInMillis() / 1000).toString() else ""
    }

}
