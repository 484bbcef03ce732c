package com.galtatia.cart

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.abs

@Suppress("CAST_NEVER_SUCCEEDS")
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {

    // Views
    var cartAdapter: ProductCartRecycleAdapter? = null
    private var upSellAdapter: UpsellAdapter? = null
    private var isFromUpSell = false
    // Analytics
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    // Coupon Animation
    private lateinit var couponAnimationView: LottieAnimationView
    private lateinit var couponTickAnimationView: LottieAnimationView
    private lateinit var couponAnimationMessage: TextView
    private lateinit var couponAnimationDiscount: TextView

    private var upSellProducts: List<SProduct> = arrayListOf()
    private lateinit var addTipLayout: ConstraintLayout
    private var previousScreen: String? = null
    private var currentScreen: String? = null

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
        // The bold span uses a fixed start index of 5 and ends at couponCode.length + 6, so it
        // only covers the quoted code when the text before the code is exactly 5 characters. For
        // example, a 6-character code is bolded from 5 to 12. couponCode must be non-null here,
        // because the !! throws otherwise.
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
        // The discount may arrive signed, so abs makes the saving always display as a positive
        // amount.
        couponAnimationDiscount.text = getString(R.string.you_saved) + " " + getString(R.string.rupee) + abs(discountAmount)
        activity?.runOnUiThread {
            context?.let { context ->
                val builder = AlertDialog.Builder(context).create()
                builder.setView(layoutPopUp);
                builder.show()
                // The dismiss runs 6000 ms later. By then the host may be finishing or destroyed,
                // so it only dismisses a dialog that is still showing on a live activity.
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
     * Returns the text of the first selected child whose text contains the rupee sign, with the
     * R.string.rupee prefix and spaces stripped. It returns "0" when no tip button is selected or
     * the layout has no children. addTipLayout must be initialised before this is called.
     */
    private fun tipAmountSelected(): String {
        var tipselected: String? = "0"
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val txt = addTipLayout.getChildAt(i) as AppCompatTextView? //textview
                if (txt?.text?.contains("\u20b9") == true && txt.isSelected) {
                    val text =
                        txt.text.removePrefix(getString(R.string.rupee)).toString().trim()
                    val amount = text.toString()
                    tipselected = amount
                    break
                } else {
                    tipselected = "0"
                }
            }
        }
        // The cast cannot fail, because tipselected starts as "0" and is only ever assigned
        // non-null strings.
        return tipselected as String
    }

    /**
     * Every selected rupee button triggers its own removeTipValue call.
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

    /**
     * Unknown keys and a null cart both give 0.0. "discount" is not a sum: it takes the absolute
     * amount of the first subscription or coupon entry in list order. For example, [coupon -50,
     * subscription -20] gives 50.
     */
    private fun cartAnalyticsValue(key: String) : Double {
        var amount = 0.0
        val cart = (cartViewModel.cartLiveData.value as Cart?)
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
                // "tax" adds the signed amounts of every outlet service charge.
                if (cart != null) {
                    for (outletServiceCharge in cart.outlet_service_charges) {
                            amount += outletServiceCharge.amount
                    }
                }
            }
        }
        return  amount
    }

    private fun showAlertDialog(message: String) {
        AlertDialogBox.Builder()
            .setTitle(message)
            .setTextPositiveAction(getString(R.string.ok_button))
            .setTitleTextFont(FontUtils.getFontPath("Regular"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .buildDialog(getActivityContext(requireContext()))
    }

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
        // An Activity is itself a ContextWrapper, so it must be checked inside this branch before
        // unwrapping.
        if (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            // Only one level is unwrapped, so baseContext is returned even if it is not an
            // Activity.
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
        // More than one size, or a single size that has customization types and an intrinsic,
        // needs the customize screen. Anything else is added straight to the cart with size 0.
        if (product.productSizes != null && (product.productSizes.size > 1 || product.productSizes.size == 1 && (product.productSizes[0].productCustomizationTypes != null && product.productSizes[0].productCustomizationTypes!!.size > 0 && Util.hasProductIntrinsic(
                product.productSizes[0]
            )))) {
            context?.let {
                // Stops without navigating when no context can be resolved from this one.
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
            // When the size has no intrinsic, every customization under types flagged isIntrinsic
            // is marked selected before the item is sent to the cart.
            if (!Util.hasProductIntrinsic(product.productSizes[0]) && product.productSizes[0].productCustomizationTypes != null) {
                for (productCustomizationType in product.productSizes[0].productCustomizationTypes!!) {
                    if (productCustomizationType.isIntrinsic) {
                        for (productCustomization in productCustomizationType.productCustomizations) {
                            productCustomization.setIsSelected(true)
                        }
                    }
                }
            }
            product.productSizes[0].setIsSelected(true)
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
            // The comparable ID is set before the quantity change and the remote add, both of
            // which use the updated product.
            Util.setComparableID(product)
            product.quantity = product.quantity + 1
            // The tip is sent with every cart update so the remote cart keeps the currently
            // selected tip.
            cartViewModel.addItemInRemoteCart(product, tipAmountSelected(), AddressUtil.getOutletServiceCode())
            // The flag is set after the request is issued, marking the coming cart update as
            // caused by an upsell action.
            isFromUpSell = true
            if (upSellAdapter != null) {
                upSellAdapter?.notifyItemChanged(position)
            }
        }
    }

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
        // The click is logged before this check, so a tap at quantity 0 is still recorded even
        // though nothing changes. Quantity never goes below 0.
        if (product.quantity == 0) {
            return
        }
        product.quantity = product.quantity - 1
        // The size stays selected only while at least one unit remains.
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        if (upSellAdapter != null) {
            upSellAdapter?.notifyItemChanged(position)
        }
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }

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
        // The click is logged before the allowed-quantity check, so a refused increment still
        // records an analytics event.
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

}
