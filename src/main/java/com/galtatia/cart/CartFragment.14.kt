package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.ContestInfo
import com.galtatia.models.PlayWinGameResponse
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), View.OnClickListener,
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, OkHttpTaskListener,
    UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    // region Instance Members
    // region Views
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var playWinRepeatLayout: ConstraintLayout
    private lateinit var playWinRepeatHeading: WebView
    private lateinit var choiceList: RecyclerView
    // endregion Views
    private var headerPWR: String? = null
    private var playWinRepeatOptionsAdapter: PlayWinRepeatOptionsAdapter? = null
    private var authToken: String? = null
    internal var countDownTimer: CountDownTimer? = null
    // endregion Instance Members

    private fun setPlayWinRepeatUI(response: PlayWinGameResponse?, fragment: CartFragment) {
        // The strip is shown only for a non-error, unlocked game with at least one choice; any
        // other response hides it and clears the stored contest info.
        if (response != null && response.meta != null && !response.meta!!.isError &&
            response.data?.game_details?.is_locked != true && (response.data != null) && (response.data!!
                .game_details != null
                    ) && (response.data!!
                .game_details!!.choices != null) && (response.data!!
                .game_details!!.choices!!.isNotEmpty())
        ) {
            fragment.playWinRepeatLayout.setVisibility(View.VISIBLE)
            val str = response.data!!.game_details!!.header_html
            // The WebView is reloaded only when the header HTML differs from the last one loaded,
            // so repeated responses with the same header don't re-render it.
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
            // A new adapter is built on every visible response, so the options list always
            // reflects the latest choices and selection.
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
            // A selected choice is saved as JSON together with the game code; a null or blank
            // choice clears PREF_CONTEST_INFO, so a stale selection never outlives the response.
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

    override fun noAvailableInternetConnection(data: String?, messageId: Int) {
        // This callback may arrive off the main thread, so the view change is posted to the UI
        // thread; it is dropped when the fragment has no activity.
        activity?.runOnUiThread { noNetworkLayout.visibility = View.VISIBLE }
    }

    private fun initializeAfterLogin(context: Context) {
        authToken = SessionUtil.getAuthToken(context)
    }

    fun updateCart() {
        cartViewModel.loadingStateLiveData.value = true
        // The loading state is set at once, while the cart post runs 200 ms later on the main
        // thread with the tip and outlet code read at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            cartViewModel.postCart(
                tipAmountSelected(),
                AddressUtil.getOutletServiceCode()
            )
        }, 200)

    }

    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Refreshes the cart once a coupon has been applied
        override fun onReceive(context: Context?, intent: Intent?) {
            updateCart()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering the coupon receiver and cancelling the timer stops either of them from
        // touching this fragment after its view is gone.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(couponReceiver) }
        countDownTimer?.cancel()
    }


    override fun postLockedChoice(contestInfo: ContestInfo) {
        // Logged-in users send the locked choice to the server; otherwise it is only kept in
        // PREF_CONTEST_INFO.
        if (SessionUtil.isUserLoggedIn(context)) {
            ApiManager.postPlayWinRepeatDetails(this, contestInfo)
        } else {
            AppSettings.setValue(
                context,
                "PREF_CONTEST_INFO", Gson().toJson(contestInfo)

            )
        }
    }

    private fun openPreOrderView(context: Context) {
        var preOrderDesc: String? = null
        val cart = cartViewModel.cartLiveData.value
        // A null or empty order_psla, or all zeros, falls back to the default label. One value
        // gives "Deliver in 30 mins", and two values give a range such as "Deliver in 30-45 mins",
        // collapsed to one number when both are equal.
        if (cart?.order_psla?.isNotEmpty() == true) {
            if (cart.order_psla?.size == 1 && cart.order_psla[0] == 0) {
                preOrderDesc = getString(R.string.button_text_deliver_in)
            } else if (cart.order_psla?.size == 2 && cart.order_psla[0] == 0 && cart.order_psla[1] == 0) {
                preOrderDesc = getString(R.string.button_text_deliver_in)
            } else if (cart.order_psla?.size == 1) {
                preOrderDesc = "Deliver in ${cart.order_psla[0]} mins"
            } else {
                // With more than two entries, only the first two are used.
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
        // Every branch above assigns preOrderDesc, so this assertion cannot fail.
        Navigator.preorderActivity(context, preOrderDesc!!)
    }


    override fun onOutletStatusRefresh() {
        refreshOutletTimingsAndSetButtons()
    }

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed")
    }
}
