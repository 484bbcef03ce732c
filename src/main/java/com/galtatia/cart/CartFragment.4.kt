package com.galtatia.cart

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private var totalItemCount = 0
    private var totalPrice = 0

    private var outlet: SOutlet? = null

    var cartAdapter: ProductCartRecycleAdapter? = null

    private var upSellAdapter: UpsellAdapter? = null

    private lateinit var cartItemRecyclerView: RecyclerView

    lateinit var layoutCircularLoader: RelativeLayout

    private lateinit var textTitle: TextView

    private lateinit var cartLayout : LinearLayout

    private lateinit var noCartLayout: ConstraintLayout

    private var upSellProducts: List<SProduct> = ArrayList()

    private var showCouponDialogCount = 0

    private var isToShowCouponDialog = false

    private var isCreditsSelected = false
    private var isFromUpSell = false
    private var setUpFinished = false

    private var refreshOutletTimings = false

    private var isFromAddressBottomSheet = false

    private var toast: Toast? = null

    /**
     * A product is a sampling item if one of its sizes has menu_item_type "si" (case ignored).
     */
    private fun isSamplingItem(product: SProduct): Boolean {
        product.productSizes.forEach { productSize ->
            if (productSize.menu_item_type.equals("si", ignoreCase = true)) {
                return true
            }
        }
        return false
    }


    /**
     * Returns the first outlet sampling item whose product_id equals itemId, or null when the
     * outlet, its sampling details or its item list is missing or empty.
     */
    private fun getSamplingItemById(itemId: Int): SamplingItem? {

        if ((outlet?.sampling_details?.items != null) && !outlet!!.sampling_details.items.isEmpty()) {
            outlet!!.sampling_details.items.forEach { samplingItem ->
                if (samplingItem.product_id == itemId) {
                    return samplingItem
                }
            }
        }
        return null
    }


    /**
     * Wires every LiveData to this fragment's view lifecycle, so observers stop when the view is
     * destroyed and are re-added when a new view is created.
     */
    private fun attachObservers() {
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) {
            // The first emission only sends the cart to the server and loads upsell. The list is
            // drawn from later emissions, which the post's response is expected to produce.
            if (!setUpFinished) {
                cartViewModel.loadingStateLiveData.value = true
                cartViewModel.postCart("0", AddressUtil.getOutletServiceCode())
                handleUpsell()
                setUpFinished = true
            } else {
                hideSkeletonScreen()
                cartViewModel.loadingStateLiveData.value = false
                val finalProductList: MutableList<SProduct> = mutableListOf()
                it.forEach { sProduct ->
                    if (!sProduct.isS_item) { // Not an S Item.
                        val isSamplingItem = isSamplingItem(sProduct)
                        if (isSamplingItem) {
                            val samplingItem =
                                getSamplingItemById(sProduct.getId())
                            when {
                                samplingItem != null -> {
                                    // The item_type from the outlet's sampling details replaces
                                    // the product's own. If no matching sampling item exists, the
                                    // product keeps its type.
                                    sProduct.item_type = samplingItem.item_type
                                }
                                else -> {
                                }
                            }
                        }
                        finalProductList.add(sProduct)
                    }
                }
                when (cartAdapter) {
                    null -> {
                        cartAdapter = ProductCartRecycleAdapter(finalProductList,
                            cartViewModel.cartLiveData.value?.items,
                            this,
                            context?.let { getActivityContext(it) },
                            activity)
                        cartItemRecyclerView.adapter = cartAdapter
                        resetDeliverNowLaterAndToolTipBooleanValues()
                    }
                    else -> {
                        // A full reload runs only when no single changed item is recorded, meaning
                        // the index is -1 or the brand name is null. Otherwise this branch leaves
                        // the adapter untouched.
                        if (cartViewModel.changedItemIndex == -1 || cartViewModel.changedItemBrandName == null) {
                            cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
                            cartAdapter?.setHashMapWithProducts(finalProductList)
                            cartAdapter?.notifyDataSetChanged()
                            resetDeliverNowLaterAndToolTipBooleanValues()
                        }
                    }
                }
                if (refreshOutletTimings) {
                    // The flag is cleared before the refresh, so the timings refresh runs once
                    // each time the flag is set.
                    refreshOutletTimings = false
                    refreshOutletTimingsAndSetButtons()
                }

                //iterate upsell and set quantity if that product is available in the entire product lis
                if (!isFromUpSell) {
                    // The index tracks the position in upSellProducts so the matching adapter row
                    // can be notified.
                    var index = 0
                    for (upSellProduct in upSellProducts) {
                        var isProductAvailable = false
                        for (sproduct in it) {
                            if (sproduct.id == upSellProduct.id) {
                                upSellProduct.quantity = sproduct.quantity
                                upSellProduct.comparableIds = sproduct.comparableIds
                                upSellAdapter?.notifyItemChanged(index)
                                isProductAvailable = true
                            }
                        }
                        // An upsell product that is no longer in the cart but still shows a
                        // quantity is reset to 0, so its row stops showing it as added.
                        if (upSellProduct.quantity > 0 && !isProductAvailable) {
                            upSellProduct.quantity = 0
                            upSellAdapter?.notifyItemChanged(index)
                        }
                        index++
                    }
                } else {
                    // A change that came from the upsell list skips this sync once. The flag is
                    // then cleared.
                    isFromUpSell = false
                }
                // The cartLiveData observer sets this flag. It is consumed here, so the savings
                // strip redraws at most once per remote cart update.
                if (cartViewModel.isDataUpdatedFromRemoteCart()) {
                    cartViewModel.cartLiveData.value?.let { it1 -> setEatclubTopSavingsStrip(it1) }
                    cartViewModel.setDataUpdatedFromRemoteCart(false)
                }

                val cart = cartViewModel.cartLiveData.value
                // The renewal strip needs a cart, a logged-in user and pass details. The
                // offerResponse observer makes the same call, so whichever data arrives last draws
                // it.
                if (cart != null && SessionUtil.isUserLoggedIn(context)) {
                    val offerResponse = offerDetailsViewModel.offerResponse.value
                    if (offerResponse != null) {
                        val customerPassDetails = offerResponse.customerPassDetails
                        if (customerPassDetails != null) {
                            setEatclubRenewalStrip(cart, customerPassDetails)
                        }
                    }
                }


            }
        }


        cartViewModel.cartPrice.observe(viewLifecycleOwner) {
            cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
            updateCartAdapterOnPriceChanges()
            // The price is stored after the adapter has been refreshed. Sampling items are set up
            // only when an outlet is loaded and a net cart value is returned.
            totalPrice = it
            outlet?.let { sOutlet ->
                cartViewModel.getNetCartValue(sOutlet.sampling_details)?.let { netCartValue ->
                    setupSamplingItems(netCartValue)
                }
            }

        }

        cartViewModel.cartItemCount.observe(viewLifecycleOwner) {
            // A count of zero or less shows the empty-cart layout with a plain, upper-cased title.
            if (it <= 0) {
                cartLayout.visibility = View.GONE
                noCartLayout.visibility = View.VISIBLE
                var cartText = getString(R.string.title_cart_screen)
                cartText = cartText.uppercase()
                textTitle.text = cartText
            } else {
                cartLayout.visibility = View.VISIBLE
                noCartLayout.visibility = View.GONE
                totalItemCount = it
                if (totalItemCount >= 1) {
                    val textSize: Int? = context?.resources?.getDimensionPixelSize(R.dimen.sp14)
                    var cartText: SpannableString? = null
                    // Singular or plural suffix, for example "CART (1 Item)" or "CART (3 Items)".
                    cartText = if (totalItemCount > 1) {
                        SpannableString("CART ($totalItemCount" + " Items)")
                    } else {
                        SpannableString("CART ($totalItemCount" + " Item)")
                    }
                    // Index 5 skips "CART ", so the style, size and colour spans cover only the
                    // count part. For "CART (3 Items)" (length 14) that is indices 5 to 14, "(3
                    // Items)".
                    cartText.setSpan(StyleSpan(Typeface.createFromAsset(context?.assets,
                        FontUtils.getFontPath("Regular")).style), 5, cartText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    var sizeSpan:AbsoluteSizeSpan?=null
                    if (textSize!=null){
                        sizeSpan = AbsoluteSizeSpan(textSize)
                    }
                    cartText.setSpan(sizeSpan,
                        5, cartText.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                    var colorSpan:ForegroundColorSpan?=null
                    if (context!=null){
                        colorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!,R.color.color_text_subtitle))
                    }
                    cartText.setSpan(colorSpan, 5, cartText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textTitle.text =
                        cartText
                }

            }
        }


        cartViewModel.cartLiveData.observe(viewLifecycleOwner) { cart ->
            if (cart == null)
                return@observe
            // Any non-null cart hides the loader. It also marks the data as coming from the remote
            // cart, so the next item emission redraws the savings strip.
            cartViewModel.loadingStateLiveData.value = false
            cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
            cart?.let { setEatclubTopSavingsStrip(it) }
            cartViewModel.setDataUpdatedFromRemoteCart(true)
            updateBillDetails(cart)
        }

        // The loader is hidden even for a null status. Null is also the value this observer writes
        // back, so that case just returns.
        cartViewModel.postCartApiStatus.observe(viewLifecycleOwner) { status ->
            cartViewModel.loadingStateLiveData.value = false
            if (status == null)
                return@observe
            status?.let {
                when (it) {
                    is Result -> {

                        it.message?.let { it1 ->
                            showAlertDialog(it1)
                        }
                        // After a successful post, the coupon dialog is suppressed and the count
                        // of handled posts goes up.
                        isToShowCouponDialog = false
                        showCouponDialogCount++
                    }
                    is Failure -> {
                        hideSkeletonScreen()
                        // Failures in any other mode show nothing.
                        when {
                            it.mode === CartOpMode.TOAST -> Util.intentCreateToast(requireActivity(),
                                toast,
                                it.message,
                                Toast.LENGTH_SHORT)
                            it.mode === CartOpMode.DIALOG -> {
                                showAlertDialog(it.message)
                            }
                        }
                    }
                }
            }
            // The handled status is cleared so that a re-attached observer does not get the last
            // value again and repeat the dialog or toast.
            cartViewModel.postCartApiStatus.value = null
        }

        cartViewModel.putCartApiStatus.observe(viewLifecycleOwner) { status ->
            cartViewModel.loadingStateLiveData.value = false
            if (status == null) {
                isFromAddressBottomSheet = false
                return@observe
            }
            status?.let {
                when (it) {
                    is Result -> {
                        when (it.message) {
                            null -> {
                                // Payment opens only for a successful put with no message that was
                                // not started from the address bottom sheet.
                                if (!isFromAddressBottomSheet) {
                                    Navigator.paymentActivity(context, isCreditsSelected)
                                }
                                cartViewModel.loadingStateLiveData.value = false
                            }
                            else -> {
                                showAlertDialog(it.message)
                            }
                        }
                    }
                    is Failure -> when {
                        it.mode === CartOpMode.TOAST -> Util.intentCreateToast(requireActivity(),
                            toast,
                            it.message,
                            Toast.LENGTH_SHORT)
                        it.mode === CartOpMode.DIALOG -> {
                            showAlertDialog(it.message)
                        }
                    }
                }
            }
            // The bottom-sheet flag is cleared after every status, so it applies to a single
            // request.
            isFromAddressBottomSheet = false
            cartViewModel.putCartApiStatus.value = null
        }

        cartViewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            when {
                it -> layoutCircularLoader.visibility = View.VISIBLE
                else -> layoutCircularLoader.visibility = View.GONE
            }

        }

        cartViewModel.noInternetLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // The no-internet event is consumed by resetting it to false.
                cartViewModel.noInternetLiveData.value = false
            }
        }
        offerDetailsViewModel.offerResponse.observe(viewLifecycleOwner){ response->
            if (response == null) {
                offerDetailsViewModel.fetchOfferDetails(outlet)
            } else {
                val cart = cartViewModel.cartLiveData.value
                if (cart != null) {
                    response.customerPassDetails?.let { setEatclubRenewalStrip(cart, it) }
                }
            }
        }

        accountsViewModel.isNewCustomerLiveData.observe(viewLifecycleOwner){
        }
        accountsViewModel.lastOrderDaysLiveData.observe(viewLifecycleOwner){
        }
    }

}
