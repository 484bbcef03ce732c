package com.galtatia.cart

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.models.PlayWinGameResponse
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.meta.Meta
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.roundToInt

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {
    private val refreshOutletTimings: Boolean = false
    private var toast: Toast? = null

    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var textButtonsDisabledMsg: TextView
    private var showDeliverNow: Boolean = false
    private var showDeliverLater: Boolean = false
    private lateinit var buttonPayment: TextView
    private lateinit var iconOutletClose: ImageView

    lateinit var layoutOutletClosed: LinearLayout
    lateinit var textOutletClosed: TextView

    private var shouldShowTooltip: String? = null
    var countDownTimer: CountDownTimer? = null
    var callOutletTimings: Boolean ?= null

    private lateinit var playWinRepeatLayout: ConstraintLayout

    fun refreshOutletTimingsAndSetButtons() {
        // With no address, both delivery options are disabled without querying outlet timings.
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
                    // Brand 1 is added first, and contains() keeps the list free of duplicates. A
                    // null brand_id is added at most once.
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
                // The flags are read and the views updated on the main thread, after the IO work
                // has finished.
                withContext(Dispatchers.Main) {
                    showDeliverNow = OutletTimingsRepository.isAppOutletOpen()
                    showDeliverLater = OutletTimingsRepository.isPreOrderAvailable()
                    setMessageWhenButtonsDisabled()
                }
            }
        }
    }

    fun resetDeliverNowLaterAndToolTipBooleanValues() {
        this.showDeliverNow = OutletTimingsRepository.isAppOutletOpen()
        this.showDeliverLater = OutletTimingsRepository.isPreOrderAvailable()
        setMessageWhenButtonsDisabled()
        updateBottomAddressSheet(false)
    }

    private fun setMessageWhenButtonsDisabled() {
        val appTimings = OutletTimingsRepository.appBrandOutletTimings
        var disabledMessage = ""
        // The button starts grey and turns back to the theme colour only when none of the
        // disabling conditions below apply.
        if(context?.let { ContextCompat.getColorStateList(it, R.color.grey5) } != null){
            buttonPayment.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.grey5) }!!
        }
        // The checks run in priority order: missing location, then inactive outlet, then closed
        // with no pre-order. The first match wins.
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

        // The closing-timer strip is handled separately from the disabled message and can show
        // alongside it.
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

    private fun setAppOutletClosingTimer() {
        val appTimings = OutletTimingsRepository.appBrandOutletTimings
        val endOfBusiness = appTimings?.outletTimings?.endOfBusiness
        if (endOfBusiness != null) {
            // The string is parsed in the device's default time zone. A value in any other pattern
            // throws ParseException and hides the strip.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val endTime = sdf.parse(endOfBusiness)
                val currentTime = Date()
                // The timer runs 3 seconds past end of business. For example, with end of business
                // at 22:00:00 and now at 21:30:00, the interval is 1,800,000 + 3,000 = 1,803,000
                // ms. If end of business has already passed by more than 3 seconds, the interval
                // is negative.
                val interval = endTime.time - currentTime.time + 3000

                // Only one closing timer exists at a time. Later calls return here after parsing,
                // without touching callOutletTimings.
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
        // Building from d.toString() keeps the float's short decimal form (0.1f becomes 0.1, not
        // its binary expansion). For example, round(12.0f, 2) gives 12, and round(12.345f, 2)
        // gives 12.35.
        var bd = BigDecimal(d.toString())
        bd = if (d == d.roundToInt().toFloat()) {
            bd.setScale(0, BigDecimal.ROUND_DOWN)
        } else {
            bd.setScale(decimal, BigDecimal.ROUND_HALF_UP)
        }
        return bd
    }

    override fun onTaskComplete(task: OkHttpTask?, s: String?, responseCode: Int, callId: String?) {
        when (responseCode) {
            // The token must be refreshed before the task restarts so the new headers carry it.
            // Both steps run together on a separate thread.
            498 -> {
                Thread {
                    SessionUtil.getRefreshAuthToken(context)
                    task!!.restartTask(SessionUtil.getHeaders(context))
                }.start()
            }
            1047 -> {
                var upSellCart: GetCart? = null
                try {
                    upSellCart = Gson().fromJson(s, GetCart::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // A response whose meta reports an error is dropped silently. The toast appears
                // only when the body could not be parsed or has no meta.
                if (upSellCart == null || upSellCart.meta == null || upSellCart.meta.isError) {
                    if (upSellCart == null || upSellCart.meta == null) {
                        activity?.runOnUiThread { Util.intentCreateToast(activity, toast, "Oops! Something is beyond our control!", 0) }
                    }
                } else {
                    val cart = upSellCart.getCart()
                    // An empty cart from the server leaves the local cart items unchanged.
                    if (cart.items.size > 0) {
                        cartViewModel.updateCartProductsFromApi(cart)
                    }
                }
                // The loading flag is cleared whatever the outcome. LiveData.setValue must run on
                // the main thread.
                activity?.runOnUiThread { cartViewModel.loadingStateLiveData.value = false }
            }
            // A null body is ignored. Parse failures are only recorded, and the stored addresses
            // stay as they were.
            1036 -> if (s == null) {
                return
            } else try {
                val responseJson = JSONObject(s)
                val meta = Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta::class.java)
                if (meta != null && !meta.isError) {
                    val addressStr = (responseJson.getJSONArray("customer_addresses"))?.toString()
                    if (addressStr != null && addressStr.isNotEmpty()) {
                        val addresses: ArrayList<*> = Gson().fromJson(addressStr, OnTaskCompleteSs().type)
                        AddressUtils.setCustomerAddressesSync(context, addresses)
                        activity?.runOnUiThread { updateBottomAddressSheet(false) }
                    }
                }
            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            1053 -> {
                var responseBodyCheckPlayNWin: PlayWinGameResponse? = null
                try {
                    responseBodyCheckPlayNWin = Gson().fromJson(s, PlayWinGameResponse::class.java)
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        playWinRepeatLayout.visibility = View.GONE
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // This is reached even when parsing failed, so setPlayWinRepeatUI receives null.
                setPlayWinRepeatUI(responseBodyCheckPlayNWin)
            }

            1054 -> {
                var responseBodyPlayNWinGameCount: PlayWinGameResponse? = null
                try {
                    responseBodyPlayNWinGameCount = Gson().fromJson(s, PlayWinGameResponse::class.java)
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        playWinRepeatLayout.visibility = View.GONE
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // As with 1053, a null response still reaches setPlayWinRepeatUI.
                setPlayWinRepeatUI(responseBodyPlayNWinGameCount)

            }
        }
    }

    private fun setPlayWinRepeatUI(responseBody: PlayWinGameResponse?){
        // The UI work is posted to the main thread, so callers on any thread can use this.
        activity?.runOnUiThread {
            setPlayWinRepeatUiLambda(responseBody, this)
        }
    }
}
