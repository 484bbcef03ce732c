package com.galtatia.cart

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.dineIn.ResetCart
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.CustomTextView
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var billDetailsLayout: BillDetailsView
    private lateinit var eatclubTopSavingsStripLayout: ConstraintLayout
    private lateinit var eatclubTopSavingsMessageLayout: LinearLayout
    private lateinit var textTotalSavingsFromEatclub: TextView
    private lateinit var eatclubSavingsMessageForUserWithPass: CustomTextView
    private lateinit var eatclubSavingsStripForUserWithPass : LinearLayout
    private lateinit var textTotalPayable: TextView
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var textEatclubPassName: TextView
    private var passItem:SProduct ?= null
    private var outlet: SOutlet? = null
    private var subscriptionSaving = 0f
    private var isCreditsSelected = false
    private var isFromAddressBottomSheet: Boolean = false



    private fun setEatclubTopSavingsStrip(cart: Cart) {
        subscriptionSaving = cart.subscription_saving.toFloat()
        // Show a strip when there is a positive saving, or when the saving is zero but a pass sits
        // in a cart with at least one item.
        if (subscriptionSaving > 0.0 || (subscriptionSaving == 0f && isSubscriptionItemPresentInCart()
                    && ( cartViewModel.cartItemCount.value != null && cartViewModel.cartItemCount.value!! >= 1))){
            // In this branch a pass item is always in the cart, because a non-positive saving only
            // gets here when the pass is present, so the list below is non-null and the loop
            // always finds it.
            if (isSubscriptionItemPresentInCart() || subscriptionSaving <= 0.0) {
                eatclubSavingsStripForUserWithPass.visibility = View.GONE
                val rupee = getString(R.string.rupee)
                val totalSavingMessage = rupee + round(subscriptionSaving, 2)
                textTotalSavingsFromEatclub.text = totalSavingMessage
                eatclubTopSavingsStripLayout.visibility = View.VISIBLE
                // When the pass is the only item, hide the savings message and the tip section.
                if (isSubscriptionItemPresentInCart() && cartViewModel.cartItemCount.value != null && cartViewModel.cartItemCount.value!! == 1) {
                    eatclubTopSavingsMessageLayout.visibility = View.GONE
                    deselectTipAmount()
                    addTipLayout.visibility = View.GONE
                } else {
                    eatclubTopSavingsMessageLayout.visibility = View.VISIBLE
                    // Tip is offered only when the saved address has a type. Otherwise deselect
                    // the tip before hiding it, so no tip stays selected while hidden.
                    if (AddressUtil.getAddress().address_type != null) {
                        addTipLayout.visibility = View.VISIBLE
                    } else {
                        deselectTipAmount()
                        addTipLayout.visibility = View.GONE
                    }
                }
                // Runs after the branches above so a zero saving hides the message even if it was
                // just shown.
                if (subscriptionSaving == 0f) {
                    eatclubTopSavingsMessageLayout.visibility = View.GONE
                }
                for (item in cartViewModel.cartItemsLiveData.value!!) {
                    if (item.isS_item) {
                        val cartItem = getCartItemByComparableIds(item.getComparableIds())
                        cartItem?.let {
                            setSubscriptionItemPrices(cartItem)
                        }
                        // Only the first size's label is used as the pass name.
                        for (sizeItem in item.productSizes) {
                            textEatclubPassName.text = sizeItem.label
                            break
                        }
                        passItem = item
                        // Every path through this method clears the loading state.
                        cartViewModel.loadingStateLiveData.value = false
                        break
                    }
                }
            } else {
                eatclubSavingsStripForUserWithPass.visibility = View.VISIBLE
                // The trailing two spaces are needed: the image span below replaces the last space
                // with the logo, leaving one space before it.
                val descriptionText =getString(R.string.congrats_you_have_saved)+" \u20B9"+round(subscriptionSaving,2)+" "+getString(R.string.with)+"  "
                val spannableText = SpannableStringBuilder(descriptionText)
                val imageDrawable =
                    ContextCompat.getDrawable(
                        eatclubSavingsMessageForUserWithPass.context,
                        R.drawable.pass_logo
                    )
                if (imageDrawable != null) {
                    // An ImageSpan drawable needs bounds to be drawn at all. This uses its natural
                    // size.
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
     * False when the item list is null or empty.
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

    private fun updateBillDetails(cart: Cart) {

        // Runs before the bill rows and total are built, which read isCreditsSelected.
        handleCredits(cart)
        // Clear old rows so repeated updates do not stack duplicate bill lines.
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
        // %d needs an integral value, which both amounts are at this point.
        val text = String.format("%s%d", rupee, amountToBeShown)
        textTotalPayable.text = text
    }


    /**
     * Returns true when menus are shared. With distinct menus, the current service type must be
     * set and equal the one the catalog was loaded for. Otherwise the reset-cart dialog is shown
     * and false is returned.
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

}
