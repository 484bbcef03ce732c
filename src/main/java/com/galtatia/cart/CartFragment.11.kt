package com.galtatia.cart

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.fragments.ChangeAddressFragment
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.location.AddressActivity
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.abs

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private var currentScreen: String? = null
    private var previousScreen: String? = ""

    private var toast: Toast? = null

    private var isFromAddressBottomSheet = false
    private var isCreditsSelected = false
    private lateinit var passItem: SProduct
    private var subscriptionSaving = 0.0f
    private lateinit var textUseCredits: TextView
    private lateinit var textAvailableCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private lateinit var creditsCheckBox: CheckBox


    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponDiscountValue: TextView
    private lateinit var couponAppliedMessage: TextView

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var alertMsg: String? = null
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
                // Request code 10 must match the branch in onActivityResult, or the address sheet
                // never refreshes.
                startActivityForResult(intent, 10)
            } else {
                Util.intentCreateToast(
                    activity,
                    toast,
                    "Please Enter Your Location First",
                    Toast.LENGTH_SHORT
                )
                // The toast shows right away, and the jump to the main screen runs 300 ms later.
                // By then this activity has already been asked to finish on the next line.
                Handler().postDelayed({
                    Navigator.opeMainActivityAndClearAllStackedActivity(
                        activity,
                        "homefragment"
                    )
                }, 300)
                requireActivity().finish()
            }
            // This event is logged on both paths, including when the user is sent home.
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, eventAction, Constants.CURRENT_SCREEN, eventLabel, getString(
                        R.string.title_add_address), -1, WeakReference(it.activityContext)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled result, or one with no data, leaves the address sheet unchanged.
            10 -> if (resultCode == Activity.RESULT_OK && data != null) {
                updateBottomAddressSheet(true)
            }
        }
    }

    private fun openChangeAddressSheet() {
        val changeAddressFragment =
            ChangeAddressFragment.newInstance()
        // The listener is taken back out of the WeakReference at once, so the sheet is handed a
        // plain reference to it.
        changeAddressFragment.selectedAddressListener =
            WeakReference(object : ChangeAddressFragment.SelectAddressListener {
                override fun onSelectAddress() {
                    // The flag is set before the refresh so that updateBottomAddressSheet can tell
                    // the change came from the change-address sheet.
                    isFromAddressBottomSheet = true
                    updateBottomAddressSheet(true)
                }

            }).get()
        changeAddressFragment.show(childFragmentManager, ChangeAddressFragment.TAG)
    }

    private fun openEatclubBottomSheet() {
        getCartViewModel().loadingStateLiveData.value = true
        val eClubFragment =
            EatclubBottomSheetFragment.newInstance()
        eClubFragment.setApplyPassListener(object :  EatclubBottomSheetFragment.ApplyPassListener{
            override fun onApplyPass(discount: Float) {
                // Only a positive discount plays the coupon animation. Zero or negative results
                // are ignored.
                if (discount>0){
                    setCouponAnimation("EATCLUB",discount)
                }
            }
        })
        eClubFragment.show(childFragmentManager, EatclubBottomSheetFragment.TAG)
    }

    /**
     * The LinkedHashSet drops repeated brand ids and keeps first-seen order, so brands 3, 5, 3, 7
     * give [3, 5, 7]. A null list gives an empty list.
     */
    private fun getListOfBrandsInCart(listOfProduct: List<SProduct>?): List<Int> {
        val listOfBrandId: LinkedHashSet<Int> = LinkedHashSet()
        listOfProduct?.let {
            for (products in it) {
                listOfBrandId.add(products.brand_id)
            }
        }
        return listOfBrandId.toList()
    }

    private fun getPutCartData(view: View): HashMap<String, String> {
        // A missing outlet preference is sent as an empty outlet_id instead of being left out.
        val outletId = AppSettings.getValue(view.context, "PREF_OUTLET_ID", "") ?: ""
        val address = AddressUtil.getAddress()
        // A missing service code falls back to the delivery label. It is written back so that
        // later reads of the address see the same value sent here.
        if (!StringUtil.exists(address.getOutletServiceCode())) {
            address.setOutletServiceCode(getString(R.string.msg_delivery))
        }
        AddressUtil.setAddress(address)
        val outletServiceCode = address.outletServiceCode

        val hashMap = HashMap<String, String>()
        hashMap["outlet_id"] = outletId
        hashMap["outlet_service_type"] = outletServiceCode!!
        // The address_token key is only sent when the address has a token.
        address.token?.let {
            hashMap["address_token"] = it
        }
        // Epoch millis are cut to whole seconds by integer division, so 90_500 ms is sent as "90".
        if (Constants.preorder_time != null)
            hashMap["order_time"] =
                (Constants.preorder_time.timeInMillis / 1000).toString()
        return hashMap
    }

    private fun onRemovePass(view: View) {
        // Only an exact zero saving uses the generic message. Any other value is quoted rounded to
        // two places.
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
                        // When the pass is removed, the pass-in-cart id falls back to the first
                        // purchased pass, or to 0 when none is stored.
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
     * The branch follows the previous value of isCreditsSelected, not the checkbox. Each branch
     * then copies the checkbox state into the flag, so the two only line up again after this call.
     */
    private fun onCreditsSelected() {
        if (!isCreditsSelected) {
            textAvailableCredits.visibility = View.GONE
            val cart = getCartViewModel().cartLiveData.value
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
                    WeakReference(it.activityContext))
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
                    WeakReference(it.activityContext))
            }
        }
        // The tint and the bill are refreshed on both branches. The bill is skipped while no cart
        // is loaded.
        creditsCheckBox.buttonTintList = checkboxColorState
        val cart = getCartViewModel().cartLiveData.value
        if (cart != null) {
            updateBillDetails(cart)
        }
    }

    /**
     * The states and colors arrays pair up by index. The first color is for unchecked, because a
     * negative attr means that state is not set. The second color is for checked.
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

            return ColorStateList(states, colors)
        }

    private fun addRemoveTipValue(value: Int, tipView: TextView) {
        // The loading state is raised whether a tip is added or removed.
        getCartViewModel().loadingStateLiveData.value = true

        // Choosing a new tip first clears any other selected tip. Only text views whose text holds
        // the rupee sign are treated as tip buttons.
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
            getCartViewModel().postTipValue(value)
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

            getCartViewModel().removeTipValue()
        }
    }

    private fun handleCoupon(couponName: String, couponMessage: String, couponDiscountValue: Float){
        applyCouponLayout.visibility = View.GONE
        couponAppliedLayout.visibility = View.VISIBLE
        this.couponAppliedName.text = couponName
        // abs makes the sign of the input irrelevant: 40.0 and -40.0 both show as a minus, the
        // rupee string, then 40.0.
        this.couponDiscountValue.text = "-"+getString(R.string.rupee)+ abs(couponDiscountValue)
        this.couponAppliedMessage.text = couponMessage

    }

}
