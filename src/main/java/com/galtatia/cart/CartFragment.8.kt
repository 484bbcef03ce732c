package com.galtatia.cart

import android.app.Dialog
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.Cart
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.OutletUtils
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
        View.OnClickListener, UpsellAdapter.UpsellListener,
        BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
        PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {
    private val viewModel by viewModels<CartViewModel>()

    private lateinit var textAddress: TextView
    private lateinit var buttonPayment: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textAddressType: TextView
    private lateinit var imageDelivery: ImageView
    private lateinit var imageAddressType: ImageView
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private var dailog: Dialog? = null

    /**
     * text is the label shown on buttonPayment; the matching constant is stored in the view's tag
     * next to it.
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

    private var showDeliverNow = false

    private var showDeliverLater = false

    override fun outletStatusUpdated(unAvailableItems: HashSet<String>?) {
        updateAdapterbasedOnUnavailableProductsInthisOutlet(unAvailableItems)
    }

    private fun updateAdapterbasedOnUnavailableProductsInthisOutlet(productsNotAvailable: HashSet<String>?) {
        if (productsNotAvailable != null && productsNotAvailable.isNotEmpty()) {
            // "allProducts" in the set means the whole outlet is closed. The cart list is left as
            // is, and payment is disabled.
            if (productsNotAvailable.contains("allProducts")) {
                Constants.outletStatus = Constants.OutletStatus.CLOSED
                buttonPayment.isEnabled = false

                buttonPayment.text = "Closed"
                buttonPayment.tag = CheckoutButtonText.CLOSED

                alertDialogBox(getString(R.string.outlet_closed), getString(R.string.outlet_closed_message))
            }
            else {
                Constants.outletStatus = Constants.OutletStatus.OPEN_WITH_RESTRICTION

                // Only the rows shown are filtered; cartItems itself keeps the unavailable
                // products.
                val modifiedCartItems = ArrayList(cartItems.filter { !productsNotAvailable.contains(it.product_id) })

                adapter?.setOutletClosedToFalse(productsNotAvailable)
                adapter?.setItems(modifiedCartItems)
                alertDialogBox(getString(R.string.product_unavailable_title), getString(R.string.product_unavailable_message))
            }
        }
        else {
            Constants.outletStatus = Constants.OutletStatus.OPEN_WITHOUT_RESTRICTION
            buttonPayment.isEnabled = true
            adapter?.setOutletClosedToFalse()
            adapter?.setItems(cartItems)
        }
    }

    private fun setPSLATexts(s: String?, eta: ArrayList<Int?>?) {
        // The ETA is hidden when it is a single zero or a pair of zeros
        if ((s == getString(R.string.msg_delivery)) && OutletTimingsRepository.isAppOutletOpen() && !eta.isNullOrEmpty() &&
                !((eta.size == 1) && (eta[0] == 0)) &&
                !((eta.size == 2) && (eta[0] == 0) && (eta[1] == 0))) {
            if (s == getString(R.string.msg_dine_in)) {
                textDeliverNowOrLater.text = getString(R.string.pick_up)
            }
            // When eta has two or more values, only the first two are used. [20, 30] gives " in
            // 20-30 mins", and [25, 25] collapses to " in 25 mins".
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

    private fun setTakeAwayAddressView(address: Address, eta: ArrayList<Int?>?) {
        // A missing service code is treated as take-away.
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
        // Clears only the underline flag and keeps the other paint flags, since pickup text is not
        // a tappable link here.
        textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        setPSLATexts(address.outletServiceCode, eta)
        textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
        // Pickup has no delivery slot, so any slot chosen earlier is dropped.
        Constants.preorder_time = null

        context?.apply {
            val color = ContextCompat.getColor(this, R.color.color_credit_amount_grey)
            textDeliveryEta.setTextColor(color)
        }
        imageDelivery.visibility = View.GONE
    }

    private fun showPaymentButton(outletStatusOpen: Boolean) {
        // Enabled first so the open branches need not enable it; the closed branch turns it off
        // again.
        buttonPayment.isEnabled = true
        context?.apply {
            val colorStateList = ContextCompat.getColorStateList(this, R.color.primary_theme)
            if (colorStateList != null) {
                buttonPayment.backgroundTintList = colorStateList
            }
        }
        // Deliver-now takes priority. Deliver-later needs the outlet open, and asks for a slot
        // until preorder_time is set. Any other case shows the greyed "Closed" state.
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

    private fun setTakeAwayAddress(): Address {
        val address = Address()
        val deliveryAddress = AddressUtil.getAddress()

        address.id = 0
        address.isOnlyLocality = true
        // Coordinates are copied only when an address is already stored; otherwise lat/lon keep
        // Address defaults.
        if (deliveryAddress != null) {
            address.lat = deliveryAddress.lat
            address.lon = deliveryAddress.lon
            address.address_line = OutletUtils.getAddressId()
        }
        // Dine-in is checked before take-away. If neither holds, the service code stays null and
        // setTakeAwayAddressView falls back to take-away.
        if (OutletUtils.isIsDineIn()) {
            address.outletServiceCode = getString(R.string.msg_dine_in)
        }
        else if (OutletUtils.isIsTakeAway()) {
            address.outletServiceCode = getString(R.string.msg_take_away)
        }
        address.in_delivery_area = true
        // The built address replaces the stored one, so later calls to AddressUtil.getAddress
        // return it.
        AddressUtil.setAddress(address)
        return address
    }

    private fun setCustomFontInTextMessage(message: String?, start: Int, end: Int, fontStyle: String): SpannableString {
        val wordToSpanOrders = SpannableString(message)
        // Only the typeface's style bits (bold, italic) are applied through StyleSpan, not the
        // font face loaded from assets.
        wordToSpanOrders.setSpan(StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath(fontStyle)).style), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return wordToSpanOrders
    }

    private fun preOrderSlotMessage(defaultSlotTime: Calendar?): SpannableString {
        val regularFont = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val boldFont = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        var wordToSpanOrders = SpannableString(getString(R.string.delivery_starts_at) + OutletTimingsRepository.getDeliveryStartTime())
        // The tag tells apart "no slot yet" (DELIVERY_SLOT) from a chosen slot
        // (DELIVERY_SLOT_SELECTED, set below).
        textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT
        imageDelivery.visibility = View.GONE
        // Spans assume the "hh:mm a - hh:mm a" form from getTimeSlot: 0..8 covers the start time
        // "01:00 PM", 8..11 is the " - " separator, and 11 to the end covers the end time.
        if (defaultSlotTime != null) {
            wordToSpanOrders = SpannableString(getTimeSlot(defaultSlotTime))
            wordToSpanOrders.setSpan(regularFont, 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            wordToSpanOrders.setSpan(boldFont, 11, wordToSpanOrders.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT_SELECTED
        }
        return wordToSpanOrders
    }

    /**
     * The slot ends at the given time and starts 30 minutes earlier, e.g. 13:30 gives "01:00 PM -
     * 01:30 PM". The calendar is cloned so the caller's value is not moved back, and the AM/PM
     * marker is upper-cased in the default locale.
     */
    private fun getTimeSlot(defaultSlotTime: Calendar): String {
        val simpleDateFormat = SimpleDateFormat("hh:mm a")
        val calendarCopy = defaultSlotTime.clone() as Calendar
        calendarCopy.add(Calendar.MINUTE, -30)
        return "${simpleDateFormat.format(calendarCopy.time).uppercase(Locale.getDefault())} - ${simpleDateFormat.format(defaultSlotTime.time).uppercase(Locale.getDefault())}"
    }

    private fun setDataForCouponSection(cart: Cart) {
        var mCouponCode: String? = null
        var couponCodeMessage: String? = null
        var couponAmount: Float = 0.0f
        // Only the first bill detail of type subscription or coupon is used, and the break after
        // its sub-charges ends the outer loop. Each bill detail before it resets the section to
        // "apply coupon". An empty list changes nothing.
        for (billDetails in cart.bill_details) {
            if (billDetails.type.equals("subscription", true) || billDetails.type.equals("coupon", true)) {
                // Within that entry, the first subscription or coupon sub-charge wins. A
                // subscription always shows the fixed code, not the sub-charge's own code.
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

}
