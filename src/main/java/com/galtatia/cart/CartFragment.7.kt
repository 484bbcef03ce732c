package com.galtatia.cart

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.Cart
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener,
    UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var buttonPayment: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var textAddress: TextView
    private lateinit var textAddressType: TextView
    private lateinit var imageAddressType: ImageView
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var imageDelivery: ImageView
    private lateinit var addressTypeLogoLayout: LinearLayout
    private lateinit var textDeliverNowOrLater: TextView
    private var showDeliverLater: Boolean = false
    private var isFromAddressBottomSheet: Boolean = false
    private lateinit var textTotalPayable: TextView


    /**
     * Each constant's text is the checkout button label for that state.
     */
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"), LOGIN_SIGNUP("Sign Up/Login"), SELECT_ADDRESS("Select Address"), ADD_ADDRESS("Add Address"), MAKE_PAYMENT("Make Payment"), DELIVERY_SLOT_SELECTED("Delivery slot selected"), CLOSED("Closed")
    }

//region Cart Bottom Address Sheet Methods
    /**
     * Refreshes the bottom checkout sheet by recalculating delivery mode,
     * address state, ETA, preorder state, tip visibility, and button label.
     */
    private fun updateBottomAddressSheet(fromAddressBottomSheet: Boolean) {
        var shippIngAddress: Address? = null
        // A pick from the address sheet is validated first. On failure the method returns before
        // any view is touched.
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
        // The catalog request's service type wins. The stored preference is used only when that is
        // null or blank.
        var serviceType: String? = AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
        if (serviceType.isNullOrBlank()) serviceType =
            AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)

        // The event fires on every refresh, even when the cart or its PSLA is null.
        Events.pslaCart(order_psla, (R.string.title_cart_screen))
        if (!SessionHelper.isUserLoggedIn()) {
            imageDelivery.visibility = View.VISIBLE
            val delivery_str: String
            if (serviceType == getString(R.string.msg_dine_in) || serviceType == getString(R.string.msg_take_away)) {
                delivery_str = "Pick Up"
            } else {
                delivery_str = "Delivery"
            }
            var deliverMessage = ""
            // The bold span starts at this index. For "Delivery with live tracking", index 14
            // bolds "live tracking".
            var boldLength = 14
            // A null, empty, [0] or [0, 0] PSLA means no usable estimate, so the live-tracking
            // text is shown instead of minutes. Any other list is read only at indices 0 and 1.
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
                // For "Delivery in 30-40 mins", index 12 bolds "30-40 mins".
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
            // Label and tag are set together so the tag always names the shown state.
            buttonPayment.text = CheckoutButtonText.LOGIN_SIGNUP.text
            buttonPayment.tag = CheckoutButtonText.LOGIN_SIGNUP
        } else {
            // state_login
            textTotalPayable.visibility = View.VISIBLE
            textChangeAddress.visibility = View.VISIBLE
            addressTypeLogoLayout.visibility = View.VISIBLE
            val  temp = OutletTimingsRepository.getAppBrandOutletTimings()
            // Preorder applies when a preorder time is already chosen, or when the outlet is
            // active but closed and accepts preorders.
            if (Constants.preorder_time != null || (temp != null && temp.active && !temp.open && temp.preOrderAvailable)) {
                // preorder handling
                textDeliverNowOrLater.text = getString(R.string.deliver_later)
                // Constants.preorder_time can still be null here, when only the outlet timings
                // triggered preorder.
                textDeliveryEta.text = preOrderSlotMessage(Constants.preorder_time)
                context?.let { textDeliveryEta.setTextColor(ContextCompat.getColor(it, R.color.color_credit_amount_grey)) }
            } else {
                textDeliverNowOrLater.text = getString(R.string.deliver_now)
                // If there is no preorder and the outlet is closed, the ETA text and delivery icon
                // are hidden.
                if (OutletTimingsRepository.isAppOutletOpen()) {


                    var tempDelivery_str : String = ""
                    // " in 30 mins" bolded from index 3 gives " 30 mins".
                    var boldLength = 3
                    // The same PSLA rule as the logged-out branch, but the text carries no mode
                    // prefix.
                    if (order_psla == null || order_psla.size == 0 || (order_psla.size == 1 && order_psla[0] == 0) || (order_psla.size == 2 && (order_psla[0] == 0 && order_psla[1] == 0))) {
                        tempDelivery_str = "$tempDelivery_str with live tracking"
                        // tempDelivery_str is still empty here, so the text is " with live
                        // tracking", and index 5 bolds " live tracking".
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
            if (showDeliverLater) {
                // Underline and click are enabled only when deliver-later is offered. Clearing
                // uses "and inv()" so other paint flags are kept.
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
                val takeAwayAddress: Address? = setTakeAwayAddress()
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
                // Pick-up orders carry no tip, so any chosen tip is cleared before the section is
                // hidden.
                deselectTipAmount()
                addTipLayout.visibility = View.GONE
            } else {
                addTipLayout.visibility = View.VISIBLE
                // An address that is only a locality counts as having no usable address.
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
                    // "Add Address" is shown only outside dine-in when the customer has no saved
                    // addresses. Otherwise they are asked to pick one.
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
                        val custom_address_tag = shippIngAddress.tag
                        // Label order: the custom tag, then the address type, then "Other" when
                        // the type is empty.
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
                    // The payment button is shown only when the outlet delivers.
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

}
