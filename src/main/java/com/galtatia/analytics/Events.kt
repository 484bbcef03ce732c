/*
 * Turns app actions into analytics events. Each public method builds a HashMap of parameters,
 * usually with keys and values read from string resources through the Box8Application singleton,
 * and hands it to firebaseEvent for Firebase only or to genericEvent for Firebase and then
 * Facebook. Both sinks add app_id and app_ver to that same map, convert it with toBundle and
 * record any exception to Crashlytics, so an exception while logging is not passed back to the
 * caller. Most builders also wrap their own resource lookups in a try that reports to Crashlytics,
 * but several methods, mostly near the end, build their maps without one. apiExceptionHandling
 * decides from an exception's type whether to log a breadcrumb, send an event, record the
 * exception or run a callback.
 */
package com.galtatia.analytics

import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import com.galtatia.Box8Application
import com.galtatia.R
import com.galtatia.launcher.models.DubTrackError
import com.galtatia.models.NearbyOutlet
import com.galtatia.models.dineIn.OfferData
import com.galtatia.models.getCart.Cart
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.session.SessionHelper
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.util.toBundle
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Events {
    /**
     * Compile-time switches read by genericEvent. Both are const true, so every genericEvent call
     * reaches Firebase and Facebook.
     */
    private const val FACEBOOK = true
    private const val FIREBASE = true
    private const val VERSION = "version"
    /**
     * Key used by clickBannerTile for the brand parameter.
     */
    private const val BRAND_ID = "brand_id"

    /**
     * Public event and parameter names for callers elsewhere. No method in this object reads them,
     * because the builders here take their keys from string resources or literals.
     */
    const val PREVIOUS_SCREEN = "previous_screen"
    const val SCREEN_NAME = "screen_name"
    const val CUSTOM_SCREEN = "custom_screen"
    const val BUTTON_CLICK = "button_click"
    const val OBJECT_NAME = "object_name"
    const val IS_LOGGED_IN = "is_logged_in"
    const val ORDER_STATUS = "order_status"

    const val DISMISS_CHAT = "dismiss_chat"
    const val CHAT_BUBBLE = "chat_bubble"
    const val ERROR_MESSAGE = "error_message"
    const val TRACKING_ID = "tracking_id"
    const val IS_FAQ_FOUND = "is_faq_found"
    const val FAQ_ID = "faq_id"

    const val CHAT_BUBBLE_NOT_SHOWING =
        "chat_bubble_not_showing_in_case_of_active_chats"
    const val CHAT_BUBBLE_LOADED = "chat_bubble_loaded"
    const val SHOW_CHAT_BUBBLE = "show_chat_bubble"

    const val ACTIVE_TICKETS_API_FAILURE = "active_tickets_api_failure"

    /**
     * Picks one brand id to tag an event with. If the list holds one or more entries that are all
     * the same, that id is returned as text; otherwise the result is "1". For example [4, 4] gives
     * "4", [4, 7] gives "1" and an empty list gives "1". The isNotEmpty check keeps first() from
     * throwing on an empty list.
     */
    @JvmStatic
    fun getEventBrand(brandIds: List<Int>): String {
        return if (brandIds.isNotEmpty() && brandIds.distinct().size <= 1) {
            brandIds.first().toString()
        } else {
            "1"
        }
    }

    /**
     * Sends one event to both sinks in a fixed order, Firebase first, passing the same map to
     * each. Because firebaseEvent writes app_id and app_ver into that map, the Facebook call finds
     * those keys already present and overwrites them with equal values. Callers should not reuse
     * the map expecting it unchanged.
     */
    @JvmStatic
    fun genericEvent(event: String, params: HashMap<String, Any>) {
        if (FIREBASE) {
            firebaseEvent(event, params)
        }

        if (FACEBOOK) {
            facebookEvent(event, params)
        }
    }

    /**
     * Facebook sink. It sets app_id and app_ver on the caller's map, overwriting any values under
     * those keys, converts the map to a Bundle and logs it through FacebookAnalytics with the
     * application context. Any exception from conversion or logging is recorded to Crashlytics and
     * dropped, so the failure is not passed back to genericEvent.
     */
    private fun facebookEvent(s: String, data: HashMap<String, Any>) {
        try {
            data["app_id"] = 1
            data["app_ver"] = 271
            val bundle = data.toBundle()
            FacebookAnalytics.getInstance(Box8Application.getInstance().applicationContext)
                .logEvent(s, bundle)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Firebase sink used by almost every method here, including genericEvent. It works like
     * facebookEvent: it mutates the passed map with the fixed app_id and app_ver entries before
     * conversion, and it reports any exception to Crashlytics rather than throwing. Being
     * internal, it can also be called from elsewhere in the module with raw event names.
     */
    internal fun firebaseEvent(s: String, data: HashMap<String, Any>) {
        try {
            data["app_id"] = 1
            data["app_ver"] = 271
            val bundle = data.toBundle()
            FirebaseAnalytics.getInstance(
                Box8Application.getInstance().applicationContext
            )
                .logEvent(s, bundle)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs the start of an address screen. The screen argument must be a string resource id; a bad
     * id makes getString throw, the catch records it and no event is sent. A null origin or
     * use_my_location is sent as the text "null", because Kotlin's toString on a null reference
     * returns that string.
     */
    fun addressScreenInit(screen: Int, origin: String?, use_my_location: Boolean?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen),
                Box8Application.getInstance().getString(R.string.origin) to origin.toString(),
                Box8Application.getInstance()
                    .getString(R.string.use_my_location) to use_my_location.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.start_screen)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a service-area check with the caller's origin and an action. The action is itself a
     * string resource id, resolved to its text. A null origin becomes "null".
     */
    fun addressServiceArea(origin: String?, action: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.origin) to origin.toString(),
                Box8Application.getInstance()
                    .getString(R.string.action) to Box8Application.getInstance()
                    .getString(action)
            )
            val event =
                Box8Application.getInstance().getString(R.string.outlet_service_area_check)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a geocoder result under an event name given as a resource id. The mode argument picks
     * which geocoder label is reported.
     */
    fun addressGeocoder(event: Int, origin: String?, mode: Int) {
        try {
            // Mode 0 maps to the Android geocoder label and 1 to the backend label. Any other
            // value, such as 2 or -1, falls to the combined label rather than failing.
            val mode_val = when (mode) {
                0 -> Box8Application.getInstance()
                    .getString(R.string.android_geocoder)
                1 -> Box8Application.getInstance()
                    .getString(R.string.backend_geocoder)
                else -> Box8Application.getInstance()
                    .getString(R.string.combined_geocoder)
            }
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.origin) to origin.toString(),
                Box8Application.getInstance().getString(R.string.mode) to mode_val
            )
            val event_val =
                Box8Application.getInstance().getString(event)
            Events.firebaseEvent(event_val, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a search button click. search_screen is a resource id resolved to the screen name,
     * while brand is sent as its number in text form, so brand 3 is sent as "3".
     */
    @JvmStatic
    fun menuSearch(search_screen: Int, brand: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(search_screen),
                Box8Application.getInstance().getString(R.string.brand) to brand.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.search_button_click)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs that an item hit a quantity limit. limit_type and screen_name are both resource ids
     * turned into their text, while productName is sent as given.
     */
    @JvmStatic
    fun itemMaxLimit(productName: String, limit_type: Int, screen_name: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.item_name) to productName,
                Box8Application.getInstance()
                    .getString(R.string.limit_type) to Box8Application.getInstance()
                    .getString(limit_type),
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen_name)
            )
            val event =
                Box8Application.getInstance().getString(R.string.item_max_limit_reached)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs an outlet id together with its alternate id. Either value, when null, is sent as the
     * text "null" rather than omitted.
     */
    @JvmStatic
    fun outletIdLog(outlet_id: String?, encrypt_id: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.outlet_id) to outlet_id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.alternate_id) to encrypt_id.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.outlet_id_logging)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a third-party offer view. The outlet id comes from Util.getSavedOutlet; when there is
     * no saved outlet or data is null, the safe calls yield null, which toString sends as "null".
     * The login flag is read from SessionUtil at logging time, not passed in.
     */
    @JvmStatic
    fun agentOffer(data: OfferData?) {
        try {
            Box8Application.getInstance()
            val params = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.outlet_id) to Util.getSavedOutlet(
                    Box8Application.getInstance()
                )?.id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.coupon_code) to data?.code.toString(),
                Box8Application.getInstance()
                    .getString(R.string.eligible_for_subscription) to data?.eligible_for_subscription.toString(),
                Box8Application.getInstance()
                    .getString(R.string.show) to data?.show.toString(),
                Box8Application.getInstance()
                    .getString(R.string.is_logged_in) to SessionUtil.isUserLoggedIn(Box8Application.getInstance()).toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.third_party_offer)
            Events.firebaseEvent(event, params)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs an account deletion step to both sinks through genericEvent. The event argument is a
     * resource id for the event name, and a null phone or email is sent as "null".
     */
    @JvmStatic
    fun accountDeletion(event: Int, phone: String?, email: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.phone_number) to phone.toString(),
                Box8Application.getInstance()
                    .getString(R.string.email_id) to email.toString()
            )
            val event_val =
                Box8Application.getInstance().getString(event)
            Events.genericEvent(event_val, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a payment warning and the user's choice. warning_type and the optional button_choice
     * are both resource ids.
     */
    fun paymentFilter(event: Int, warning_type: Int, button_choice: Int?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.warning_type) to Box8Application.getInstance()
                    .getString(warning_type),
                Box8Application.getInstance().getString(R.string.button_type) to button_choice?.let {
                    Box8Application.getInstance()
                        .getString(it)
                }.toString()
            )
            val event_val =
                Box8Application.getInstance().getString(event)
            Events.firebaseEvent(event_val, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs order validation to both sinks with the amount, tax, credit use and item count, all
     * read from the cart at call time.
     */
    fun validateOrder(
        cart: Cart,
        option: PaymentOption,
        useCredits: Boolean,
        selected_coupon: String?,
        order_time: String?
    ) {
        try {
            Box8Application.getInstance()
            // Credits and payable amount both follow useCredits. With credits, the credit-adjusted
            // total and applicable_credit are sent; without them, the plain total and 0.
            val applicableCredits = if (useCredits) cart.applicable_credit else 0
            val totalPayable =
                if (useCredits) cart.total_payable_with_credit else cart.total_payable
            // Tax is the sum of every outlet service charge amount as a Float, so charges of 10.5
            // and 4.5 are sent as "15.0". An empty charge list gives "0.0".
            var tax = 0f
            cart.outlet_service_charges.forEach {
                tax += it.amount
            }
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.coupon) to selected_coupon.toString(),
                Box8Application.getInstance()
                    .getString(R.string.currency) to Box8Application.getInstance()
                    .getString(R.string.inr),
                Box8Application.getInstance()
                    .getString(R.string.order_time) to order_time.toString(),
                Box8Application.getInstance().getString(R.string.amount) to totalPayable.toString(),
                Box8Application.getInstance()
                    .getString(R.string.payment_option) to option.code.toString(),
                Box8Application.getInstance()
                    .getString(R.string.payment_method) to option.methodCode.toString(),
                Box8Application.getInstance().getString(R.string.tax) to tax.toString(),
                Box8Application.getInstance()
                    .getString(R.string.is_credits_used) to useCredits.toString(),
                Box8Application.getInstance()
                    .getString(R.string.applied_credits) to applicableCredits.toString(),
                Box8Application.getInstance()
                    .getString(R.string.quantity) to cart.no_of_items.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.validate_order)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs payment initiation to both sinks. A null amount is sent as "null", and the option's
     * code and methodCode are sent as text.
     */
    fun initiatePayment(amount: String?, option: PaymentOption) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.amount) to amount.toString(),
                Box8Application.getInstance()
                    .getString(R.string.payment_option) to option.code.toString(),
                Box8Application.getInstance()
                    .getString(R.string.payment_method) to option.methodCode.toString(),
            )
            val event =
                Box8Application.getInstance().getString(R.string.initiate_payment)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs that a payment option was disabled. Only the option text is sent, with null sent as
     * "null".
     */
    fun disablePayment(option: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.payment_option) to option.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.payment_option_disabled)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a payment step with no parameters of its own, so only the app_id and app_ver added by
     * the sinks reach each platform. The event argument is a resource id.
     */
    fun payment(event: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>()
            val event_val =
                Box8Application.getInstance().getString(event)
            Events.genericEvent(event_val, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a make-payment click with ts sent as text under the duration key. The value is used as
     * passed, with no unit conversion here.
     */
    fun duplicatePayment(ts: Long) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.duration) to ts.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.make_payment_button_click)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs the developer setting state, with the Boolean sent as "true", "false" or "null".
     */
    fun dontKeepActivities(value: Boolean?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.settings_opened) to value.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.dont_keep_activities)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs the outlet choices shown for an address. The first outlet is treated as the partner and
     * the rest as others. An empty list makes outlets[0] throw; the catch records it, so no event
     * is sent.
     */
    fun outletList(outlets: ArrayList<NearbyOutlet>) {
        try {
            Box8Application.getInstance()
            // The partner status is the active text when the first outlet is serviceable, and the
            // closed text otherwise.
            val partner = outlets[0].isServiceable.let { s ->
                val mode =
                    if (s) Box8Application.getInstance().getString(R.string.active) else Box8Application.getInstance()
                        .getString(R.string.closed)
                mode
            }
            // All outlet ids, partner first, joined with commas inside brackets. Ids 12, 34 and 56
            // give "[12,34,56]".
            val outlet_ids = outlets.map { it.outlet_id.toString() }.joinToString(",", "[", "]")
            // Statuses of the outlets from index 1 onward, comma-joined without brackets. With
            // three outlets where the second is serviceable and the third is not, this is the
            // active text, a comma, then the closed text. A list of one outlet sends no statuses
            // here.
            val others = outlets.slice(1 until outlets.size).map { o ->
                val mode =
                    if (o.isServiceable) Box8Application.getInstance().getString(R.string.active) else Box8Application.getInstance()
                        .getString(R.string.closed)
                mode
            }.joinToString(",")
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(R.string.nof_address_selection),
                Box8Application.getInstance()
                    .getString(R.string.partner_outlet_status) to partner,
                Box8Application.getInstance()
                    .getString(R.string.other_outlet_status) to others,
                Box8Application.getInstance()
                    .getString(R.string.outlet_ids) to outlet_ids
            )
            val event =
                Box8Application.getInstance().getString(R.string.custom_screen)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs an outlet tap as a button click. The same event resource text is sent under both
     * location_type and object_name, and type_label is sent through toString.
     */
    fun selectOutlet(outlet: NearbyOutlet, event: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.location_type) to Box8Application.getInstance()
                    .getString(event),
                Box8Application.getInstance()
                    .getString(R.string.outlet_id) to outlet.outlet_id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.object_name) to Box8Application.getInstance()
                    .getString(event),
                Box8Application.getInstance()
                    .getString(R.string.service_type) to outlet.type_label.toString()
            )
            val event_val =
                Box8Application.getInstance().getString(R.string.button_click)
            Events.firebaseEvent(event_val, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs the map screen as a custom screen view with a fixed screen name.
     */
    fun openMap() {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(R.string.gps_view)
            )
            val event =
                Box8Application.getInstance().getString(R.string.custom_screen)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs outlet confirmation as a button click. is_partner chooses between the partner and
     * other-outlet labels for location_type.
     */
    fun confirmOutlet(outlet: NearbyOutlet, is_partner: Boolean) {
        try {
            Box8Application.getInstance()
            val location_type = if (is_partner) {
                Box8Application.getInstance().getString(R.string.partner_outlet)
            } else {
                Box8Application.getInstance().getString(R.string.other_outlet)
            }
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.location_type) to location_type,
                Box8Application.getInstance()
                    .getString(R.string.outlet_id) to outlet.outlet_id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.service_type) to outlet.type_label.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.button_click)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs an offer coupon screen to both sinks. offer_page true reports the offer validation
     * page; false reports the offer page.
     */
    fun agentOfferCoupon(offer_page: Boolean, id: Int, code: String?) {
        try {
            Box8Application.getInstance()
            // Only the resource id is chosen here; it is resolved to text when the map is built.
            val screen = if (offer_page) {
                R.string.nof_offer_validation_page
            } else {
                R.string.nof_offer_page
            }
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen),
                Box8Application.getInstance()
                    .getString(R.string.outlet_id) to id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.coupon_code) to code.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.custom_screen)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Makes the same screen choice as agentOfferCoupon, but logs a copy-code button click to
     * Firebase only. A null code is sent as "null".
     */
    fun agentCouponCopy(offer_page: Boolean, id: Int, code: String?) {
        try {
            Box8Application.getInstance()
            val screen = if (offer_page) {
                R.string.nof_offer_validation_page
            } else {
                R.string.nof_offer_page
            }
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen),
                Box8Application.getInstance()
                    .getString(R.string.outlet_id) to id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.coupon_code) to code.toString(),
                Box8Application.getInstance()
                    .getString(R.string.object_name) to Box8Application.getInstance()
                    .getString(R.string.copy_code)
            )
            val event =
                Box8Application.getInstance().getString(R.string.button_click)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a login tap on the offer page as a button click, always reporting the offer page as the
     * screen.
     */
    fun agentOfferLogin(id: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(R.string.nof_offer_page),
                Box8Application.getInstance()
                    .getString(R.string.outlet_id) to id.toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.button_click)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The event id is chosen outside the try because picking a resource id cannot throw; only its
     * lookup and the send are guarded. The response message is sent as given under either event.
     */
    fun passDetails(errorCode: Int, message: String) {
        // 429 marks a duplicate (throttled) pass request
        val event = if (errorCode == 429) {
            R.string.get_pass_duplicate_api
        } else {
            R.string.get_pass_details
        }
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.response) to message
            )
            val event_string =
                Box8Application.getInstance().getString(event)
            Events.firebaseEvent(event_string, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**variant = true - Phone, false otherwise*/
    @JvmStatic
    fun landingGeocoder(variant: Boolean) {
        // Only the event name depends on variant. No parameters are added beyond the app_id and
        // app_ver from the sink.
        try {
            Box8Application.getInstance()
            val event_name = if (variant) {
                R.string.phone_geocoder_home
            } else {
                R.string.substitute_geocoder_home
            }
            val data = hashMapOf<String, Any>()
            val event = Box8Application.getInstance().getString(event_name)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a tracking strip shown while there is no running order, using fixed object and event
     * names.
     */
    @JvmStatic
    fun trackingNullOrder() {
        try {
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.object_name) to Box8Application.getInstance()
                    .getString(R.string.tracking_strip)
            )
            val event = Box8Application.getInstance()
                .getString(R.string.tracking_strip_showing_in_null_running_order)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * is_received picks the received or not-received event name. The event goes to both sinks with
     * the screen and the order tracking id, and a null order_id is sent as "null".
     */
    fun orderReceived(is_received: Boolean, order_id: String?, screen_name: Int) {
        try {
            Box8Application.getInstance()
            val event = if (is_received) {
                R.string.order_received
            } else {
                R.string.order_not_received
            }
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen_name),
                Box8Application.getInstance()
                    .getString(R.string.order_tracking_id) to order_id.toString()
            )
            val event_name = Box8Application.getInstance().getString(event)
            Events.genericEvent(event_name, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs only the last entry of the time list under the psla key. [20, 35, 45] sends "45", while
     * a null list and an empty list both send "null" through lastOrNull and toString.
     */
    fun pslaCart(time: ArrayList<Int>?, screen_name: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen_name),
                Box8Application.getInstance()
                    .getString(R.string.psla) to time?.lastOrNull().toString()
            )
            val event =
                Box8Application.getInstance().getString(R.string.cart_psla_time)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * delivery true reports the delivery label, and false the takeaway label, for a map recenter
     * on tracking.
     */
    fun mapRecenter(delivery: Boolean) {
        try {
            Box8Application.getInstance()
            val orderType = if (delivery) R.string.delivery else R.string.takeaway
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.delivery_type) to Box8Application.getInstance()
                    .getString(orderType)
            )
            val event =
                Box8Application.getInstance().getString(R.string.tracking_map_recenter)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a pay-online button click to both sinks, with screen, a resource id, as the screen
     * name.
     */
    fun orderPayInit(screen: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.object_name) to Box8Application.getInstance()
                    .getString(R.string.initiate_pay_online),
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen)
            )
            val event =
                Box8Application.getInstance().getString(R.string.button_click)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a call action to both sinks. The call_option key always carries the fixed dm text,
     * while the caller's call_option value is sent under the order_status key, with null sent as
     * "null".
     */
    fun orderSupportInit(call_option: String?, screen: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.call_option) to Box8Application.getInstance()
                    .getString(R.string.dm),
                Box8Application.getInstance()
                    .getString(R.string.order_status) to call_option.toString(),
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(screen)
            )
            val event = Box8Application.getInstance().getString(R.string.call)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs an action on the order details page. Both event and object_name are resource ids, and
     * the screen name is fixed.
     */
    @JvmStatic
    fun orderDetails(event: Int, object_name: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.object_name) to Box8Application.getInstance()
                    .getString(object_name),
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(R.string.order_details_page)
            )
            val event_name = Box8Application.getInstance().getString(event)
            Events.genericEvent(event_name, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Works like orderDetails but reports the live tracking page as the screen; the overload below
     * lets the caller choose the key.
     */
    fun tracking(event: Int, object_name: Int) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.object_name) to Box8Application.getInstance()
                    .getString(object_name),
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(R.string.live_tracking_page)
            )
            val event_name = Box8Application.getInstance().getString(event)
            Events.genericEvent(event_name, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Second tracking overload. key is a resource id whose text becomes the parameter name, and
     * value is sent as given, so any single extra field can be logged from the live tracking page.
     */
    fun tracking(event: Int, key: Int, value: String) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(key) to value,
                Box8Application.getInstance()
                    .getString(R.string.screen_name) to Box8Application.getInstance()
                    .getString(R.string.live_tracking_page)
            )
            val event_name = Box8Application.getInstance().getString(event)
            Events.genericEvent(event_name, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends a raw event name straight to Firebase, storing timeElapsed as an Int, not text, under
     * time_remaining. There is no try here, but firebaseEvent records its own failures.
     */
    fun cancelOrder(timeElapsed: Int) {
        Events.firebaseEvent(
            "initiate_order_cancellation",
            hashMapOf<String, Any>("time_remaining" to timeElapsed)
        )
    }

    /**
     * Logs a soft update check. updateAvailableStatus is sent as its number in text form, so 2 is
     * sent as "2", not as a resource text.
     */
    @JvmStatic
    fun softUpdateCall(updateAvailableStatus: Int, deviceId: String) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.updateAvailabilty) to updateAvailableStatus.toString(),
                Box8Application.getInstance()
                    .getString(R.string.deviceId) to deviceId
            )
            val event = Box8Application.getInstance().getString(R.string.softUpdateCall)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Unlike softUpdateCall, status here is a resource id resolved to its text. A plain number
     * that is not a valid id makes getString throw; the catch records it and no event is sent.
     */
    @JvmStatic
    fun softUpdateStatus(status: Int, deviceId: String) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.status) to Box8Application.getInstance()
                    .getString(status),
                Box8Application.getInstance()
                    .getString(R.string.deviceId) to deviceId
            )
            val event = Box8Application.getInstance().getString(R.string.softUpdateStatus)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    //events related to payment refunds
    @JvmStatic
    fun activeRefundsCount(eventName: String, count: String) {
        // The event name is taken from the caller as a raw string, not a resource id, and count is
        // sent as given to both sinks.
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.active_refunds_count) to count
            )
            Events.genericEvent(eventName, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a refund view to both sinks. Every value arrives as text and is sent as given, except
     * isRunningStage, which becomes "running" when true and "stuck" when false.
     */
    fun refundViewed(
        refundStage: String,
        isRunningStage: Boolean,
        orderType: String,
        paymentOption: String,
        screenName: String,
        daysLapsed: String,
    ) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.refund_stage) to refundStage,
                Box8Application.getInstance().getString(R.string.stage_status) to if (isRunningStage) {
                    "running"
                } else {
                    "stuck"
                },
                Box8Application.getInstance().getString(R.string.order_type) to orderType,
                Box8Application.getInstance().getString(R.string.payment_option) to paymentOption,
                Box8Application.getInstance().getString(R.string.screen_name) to screenName,
                Box8Application.getInstance().getString(R.string.days_lapsed) to daysLapsed,
            )
            val event =
                Box8Application.getInstance().getString(R.string.refund_viewed)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a copy of the refund reference with the days lapsed and the refund stage, both sent as
     * given.
     */
    fun copyRRN(
        daysLapsed: String,
        refundStage: String,
    ) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.days_lapsed) to daysLapsed,
                Box8Application.getInstance().getString(R.string.refund_stage) to refundStage,
            )
            val event =
                Box8Application.getInstance().getString(R.string.copy_rrn)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs that a help mail was started, carrying only the days lapsed.
     */
    fun initiateHelpMail(
        daysLapsed: String
    ) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.days_lapsed) to daysLapsed,
            )
            val event =
                Box8Application.getInstance().getString(R.string.initiate_help_mail)
            Events.genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Uses a raw event name with resource keys. A null user_id or orderId is sent as "null", and
     * orderId goes under the tracking_id key.
     */
    fun refundMailInfoAbsent(user_id: String?, orderId: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.user_id) to user_id.toString(),
                Box8Application.getInstance().getString(R.string.tracking_id) to orderId.toString(),
            )
            Events.firebaseEvent("refund_mail_info_absent", data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Builds its map from literal keys, so no resource lookup can fail here. A null size is sent
     * as "null", and 7 as "7".
     */
    fun refundListDepth(size: Int?) {
        try {
            val data = hashMapOf<String, Any>(
                "depth" to size.toString()
            )
            Events.firebaseEvent("refund_recycler_view_depth", data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs that no email client was found, adding the device manufacturer from Build.MANUFACTURER.
     */
    @JvmStatic
    fun emailClientAbsent(user_id: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance().getString(R.string.user_id) to user_id.toString(),
                Box8Application.getInstance().getString(R.string.device) to Build.MANUFACTURER,
            )
            Events.firebaseEvent("email_client_absent", data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a failed async order processing with the tracking and merchant ids, null sent as
     * "null", plus the device manufacturer.
     */
    @JvmStatic
    fun asyncOrderProcessingFailure(tracking_id: String?, merchant_id: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.tracking_id) to tracking_id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.merchant_id) to merchant_id.toString(),
                Box8Application.getInstance().getString(R.string.device) to Build.MANUFACTURER,
            )
            val event =
                Box8Application.getInstance()
                    .getString(R.string.async_order_processing_failure)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends the same parameters as asyncOrderProcessingFailure, but under the duplicate-call event
     * name.
     */
    @JvmStatic
    fun asyncOrderProcessingDuplicateAPICalls(tracking_id: String?, merchant_id: String?) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                Box8Application.getInstance()
                    .getString(R.string.tracking_id) to tracking_id.toString(),
                Box8Application.getInstance()
                    .getString(R.string.merchant_id) to merchant_id.toString(),
                Box8Application.getInstance().getString(R.string.device) to Build.MANUFACTURER,
            )
            val event =
                Box8Application.getInstance()
                    .getString(R.string.async_order_processing_duplicate_call)
            Events.firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reports a response that could not be handled, tagged with the current session id from
     * SessionHelper. It has no try, so a failing resource lookup or session read is thrown to its
     * caller, apiExceptionHandling; only the final send is guarded inside firebaseEvent. Omitted
     * messages are sent as "null".
     */
    private fun responseUnhandled(path: String, meta_msg: String? = null, error_msg: String? = null) {
        val data = hashMapOf<String, Any>(
            Box8Application.getInstance().getString(R.string.path) to path,
            Box8Application.getInstance().getString(R.string.meta_message) to meta_msg.toString(),
            Box8Application.getInstance().getString(R.string.error_message) to error_msg.toString(),
            Box8Application.getInstance()
                .getString(R.string.session_id) to SessionHelper.getSessionId(),
        )
        val event =
            Box8Application.getInstance().getString(R.string.response_unhandled)
        Events.firebaseEvent(event, data)
    }

    /**
     * Builds a network failure event with path, message and session id. Like responseUnhandled it
     * has no try of its own, and a null message is sent as "null".
     */
    private fun networkFailure(path: String, error_msg: String? = null) {
        val data = hashMapOf<String, Any>(
            Box8Application.getInstance().getString(R.string.path) to path,
            Box8Application.getInstance()
                .getString(R.string.error_message) to error_msg.toString(),
            Box8Application.getInstance()
                .getString(R.string.session_id) to SessionHelper.getSessionId(),
        )
        val event =
            Box8Application.getInstance().getString(R.string.network_failure)
        Events.firebaseEvent(event, data)
    }

    /**
     * Logs a throttled API path with the session id. There is no try around the map building.
     */
    fun apiThrottled(url: String) {
        val data = hashMapOf<String, Any>(
            Box8Application.getInstance().getString(R.string.path) to url,
            Box8Application.getInstance()
                .getString(R.string.session_id) to SessionHelper.getSessionId(),
        )
        val event = Box8Application.getInstance().getString(R.string.api_throttled)
        Events.firebaseEvent(event, data)
    }

    /**
     * Sorts an API exception into one of three outcomes. url and message go into the log line or
     * event so a failure can be matched to its request. The optional callback runs only in the
     * last branch, after the event is sent and the exception is recorded.
     */
    fun apiExceptionHandling(
        e: Exception,
        url: String,
        message: String?,
        recursiveCall: (() -> Unit)? = null
    ) {
        // Branch order matters because a when stops at the first match. The first branch covers
        // I/O failures (UnknownHostException, SocketTimeoutException and ConnectException are all
        // IOExceptions) and CancellationException, which is also what coroutine cancellation
        // throws on the JVM. These only add a Crashlytics log line. JsonSyntaxException is not an
        // IOException, so it reaches the second branch, which sends responseUnhandled without
        // recording the exception or running the callback.
        when (e) {
            is UnknownHostException, is SocketTimeoutException, is ConnectException, is IOException, is CancellationException -> {
                FirebaseCrashlytics.getInstance().log("$url\n${e.message}\n$message")
            }
            is JsonSyntaxException -> responseUnhandled(url, message, e.message)
            else -> {
                // Any other exception is sent as a response-unhandled event and recorded as a
                // non-fatal in Crashlytics. Then the callback, if one was given, is invoked once.
                responseUnhandled(url, message, e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                recursiveCall?.invoke()
            }
        }
    }

    /**
     * Reuses the network_failure event name for image loads, but without the session id that
     * networkFailure adds. There is no try around the map build.
     */
    fun imageLoadFailure(url: String, error_msg: String? = null) {
        val data = hashMapOf<String, Any>(
            Box8Application.getInstance().getString(R.string.path) to url,
            Box8Application.getInstance()
                .getString(R.string.error_message) to error_msg.toString()
        )
        val event =
            Box8Application.getInstance().getString(R.string.network_failure)
        Events.firebaseEvent(event, data)
    }

    /**
     * elapsedTime is stored as a Long rather than text, next to the session id. There is no try of
     * its own.
     */
    @JvmStatic
    fun skeletonNotHidden(elapsedTime: Long) {
        val data = hashMapOf<String, Any>(
            Box8Application.getInstance().getString(R.string.elapsed_time) to elapsedTime,
            Box8Application.getInstance()
                .getString(R.string.session_id) to SessionHelper.getSessionId()
        )
        val event =
            Box8Application.getInstance().getString(R.string.unhidden_skeleton)
        Events.firebaseEvent(event, data)
    }

    /**
     * Sends the field name and the object's JSON as given under a raw event name, with no try
     * around it.
     */
    fun missingData(missingField: String, objectJson: String) {
        Events.firebaseEvent(
            "missing_field_in_object",
            hashMapOf<String, Any>(
                "field_name" to missingField,
                "object" to objectJson
            )
        )
    }

    /**
     * Unlike most methods here, a null error_msg or remark becomes empty through orEmpty rather
     * than the text "null".
     */
    fun appCheckTokenFailure(deviceId: String, error_msg: String? = null, remark: String? = null) {
        Events.firebaseEvent(
            "app_check_failure",
            hashMapOf<String, Any>(
                "device_id" to deviceId,
                "error_msg" to error_msg.orEmpty(),
                "remark" to remark.orEmpty()
            )
        )
    }

    /**
     * Returns at once and does the work in a CoroutineScope on Dispatchers.IO, so callers never
     * wait on either platform. A new scope is created for each call and is not kept.
     */
    fun purchaseEvent(trackingId: String, merchantOrderId: String) {
        val data = hashMapOf<String, Any>(
            "tracking_id" to trackingId,
            "merchant_order_id" to merchantOrderId
        )
        CoroutineScope(Dispatchers.IO).launch {
            val application = Box8Application.getInstance()
            // This second map is only for the Facebook checkout bundle. Its app_id and app_ver
            // keys come from string resources, while data supplies the tracking and merchant ids.
            val params = hashMapOf<String, Any>(
                application.getString(R.string.app_id) to 1,
                application.getString(R.string.app_ver) to 271
            )
            // Copying data in before firebaseEvent runs keeps this map free of the app_id and
            // app_ver entries that firebaseEvent later writes into data.
            params.putAll(data)
            // only primitive and String values are carried into the bundle
            val bundle = Bundle()
            // Each value is copied according to its runtime type, and a value of any other type is
            // skipped without error. Here every value is an Int or a String, so none is dropped.
            for ((key, value) in params) {
                when (value) {
                    is Boolean -> bundle.putBoolean(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is String -> bundle.putString(key, value)
                }
            }
            // Firebase receives data, not params, so it gets the literal app_id and app_ver keys
            // from firebaseEvent rather than the resource-keyed ones.
            Events.firebaseEvent("purchase", data)
            // The hand-built bundle goes to FacebookAnalytics.eventCheckout. This call has no try
            // in this method.
            FacebookAnalytics.eventCheckout(
                application, bundle
            )
        }
    }

    /**
     * Logs how long a current-location request took. responseTime is sent as text, and a null
     * status as "null".
     */
    fun logCurrentlocationTime(type: String, responseTime: Long, status: String? = null) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                "request_type" to type,
                "request_status" to status.toString(),
                "response_time" to responseTime.toString(),
            )
            Events.firebaseEvent("current_location_time", data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a location fetch status with an optional remark, sent as "null" when omitted.
     */
    @JvmStatic
    fun logFetchLocation(status: String, remark: String? = null) {
        try {
            Box8Application.getInstance()
            val data = hashMapOf<String, Any>(
                "status" to status,
                "remark" to remark.toString()
            )
            Events.firebaseEvent("fetch_location_status", data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Copies the error's code and message as they are and its utmQuery as text. There is no try
     * around the map build.
     */
    fun dubLog(error: DubTrackError) {
        val data = hashMapOf<String, Any>(
            "code" to error.code,
            "message" to error.message,
            "input" to error.utmQuery.toString()
        )
        Events.firebaseEvent("dub_log", data)
    }

    /**
     * Passes the caller's map straight to firebaseEvent, so after the call that same map also
     * holds app_id and app_ver.
     */
    fun emptyCartEvent(data: HashMap<String, Any>) {
        Events.firebaseEvent("empty_cart_response", data)
    }

    /**
     * Logs a banner tap to Firebase only. banner_sequence is sent plus one, so index 0 is sent as
     * "1"; the other numbers are sent as text.
     */
    @JvmStatic
    fun clickBanner(brand: Int, banner_sequence: Int, banner_id: Int, bannerType: String, screenName: String) {
        Events.firebaseEvent(
                "banner_clicks", hashMapOf<String, Any>(
                "brand" to brand.toString(),
                "banner_sequence" to (banner_sequence + 1).toString(),
                "banner_id" to banner_id.toString(),
                "type" to bannerType,
                "screen_name" to screenName
        ))
    }

    /**
     * Logs a brand tile tap to both sinks under the BRAND_ID key, with the sequence sent plus one,
     * so index 2 is sent as "3".
     */
    fun clickBannerTile(brand: Int, sequence: Int) {
        genericEvent("brand_tile_click", hashMapOf<String, Any>(
                BRAND_ID to brand.toString(),
                "brand_tile_sequence" to (sequence + 1).toString()
        ))
    }

    /**
     * Logs a topic subscription failure to both sinks. The topic and state are sent as given, with
     * the state under the reason key.
     */
    @JvmStatic
    fun topicSubscriptionFailure(topic: String, state: String) {
        genericEvent("topic_subscription_failure", hashMapOf<String, Any>(
                "topic" to topic,
                "reason" to state
        ))
    }

    /**
     * Logs an add-button tap to both sinks with its source under add_source.
     */
    @JvmStatic
    fun productAddButtonClick(source: String) {
        genericEvent("product_add_button_click", hashMapOf<String, Any>(
                "add_source" to source
        ))
    }

    /**
     * Logs the repeat customization sheet to both sinks with the given screen name.
     */
    @JvmStatic
    fun repeatCustomizationSheet(screenName: String) {
        genericEvent("repeat_customization_sheet", hashMapOf<String, Any>(
            "screen_name" to screenName
        ))
    }
}
