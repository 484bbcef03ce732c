/*
 * Draws a toolbar-height header row that shows a service header, an optional psla text, an address
 * line or a one-line status message, and a credits pill. A LaunchedEffect collects the view
 * model's deliveryTrackingUIState flow and, for each state, rewrites three remembered
 * text/visibility pairs and two visibility flags. The Row below only reads those states. Colours
 * follow deliveryTrackingUIIsTransparent. Tapping the address column opens location picking, and
 * tapping the pill opens credits. For AvailableAddress the header and address text come from the
 * stored service type, then outlet flags override them, and the address is written back through
 * AddressUtil.setAddress.
 */
package com.galtatia.landing.home

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.util.AddressUtil
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.roundedBorder
import com.galtatia.viewmodels.DeliveryTrackingUIState
import com.galtatia.viewmodels.MainActivityViewModel
import androidx.compose.runtime.LaunchedEffect

/**
 * fetchAddressLineFromLatLng is called only when the current address is locality-only and has no
 * usable address line. The caller is expected to resolve that line and push a new state.
 */
@Composable
fun DeliveryTrackingView(
    mainViewModel: MainActivityViewModel,
    fetchAddressLineFromLatLng: () -> Unit
) {
    val context = LocalContext.current
    // Both LiveData-backed states hold null until their first emission. The collector reads their
    // current value only when a new UI state arrives, so a later psla or credits change alone does
    // not redo the branch logic.
    val pSlaLiveData = mainViewModel.getLandingPslaResponse().observeAsState()
    val customerCreditsState = mainViewModel.getCustomerCreditsLiveData().observeAsState()
    val isTransparent = mainViewModel.deliveryTrackingUIIsTransparent.collectAsState()
    // The value is a nullable Boolean, so there are three cases: white when transparent, black
    // when opaque, and a dark text colour while the value is still null. Keying remember on it
    // recomputes the resource id only when the value changes.
    val textColorRes = remember(isTransparent.value) {
        when (isTransparent.value) {
            true -> R.color.white
            false -> R.color.black
            null -> R.color.text_color_dark
        }
    }
    // In each Pair, first is the text and second is whether it is drawn. This one holds
    // single-line status messages such as the data and location unavailable texts.
    var textTitleSingleState = remember {
        mutableStateOf(Pair("", true))
    }
    var textTitleHeader = remember {
        mutableStateOf(Pair("", false))
    }
    var textTitle = remember {
        mutableStateOf(Pair("", true))
    }
    var isPslaTextVisible = remember {
        mutableStateOf(false)
    }
    var isCreditsViewVisible = remember {
        mutableStateOf(false)
    }
    // These strings are resolved here because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine.
    val textAppName = stringResource(id = R.string.app_name)
    val dataUnavailable = stringResource(R.string.title_data_services).uppercase()
    val locationUnavailableText = stringResource(R.string.title_location_services).uppercase()
    val deliveryPslaTextMsg = stringResource(id = R.string.delivery)
    val detectingYourLocationMsg = stringResource(id = R.string.address_missing)
    val msg_delivery = stringResource(R.string.msg_delivery)
    val msg_dine_in = stringResource(R.string.msg_dine_in)
    val dine_in = stringResource(R.string.dine_in)
    val msg_take_away = stringResource(R.string.msg_take_away)
    val take_away = stringResource(R.string.take_away)
    val deliver_in_address = stringResource(id = R.string.delivery_in_address)
    // Keyed on Unit, the collection starts once when the view enters composition. It keeps the
    // context, strings and callback captured in that first composition.
    LaunchedEffect(key1 = Unit) {
        mainViewModel.deliveryTrackingUIState.collect { uiState ->
            isCreditsViewVisible.value = false
            isPslaTextVisible.value = false
            when (uiState) {
                DeliveryTrackingUIState.Default -> {
                    val address = AddressUtil.getAddress()
                    // Default hides the app-name title and shows the header and single-state texts
                    // with whatever text they last held.
                    textTitle.value = Pair(textAppName, false)
                    textTitleSingleState.value = Pair(textTitleSingleState.value.first, true)
                    textTitleHeader.value = Pair(textTitleHeader.value.first, true)
                    if (SessionUtil.isUserLoggedIn(context) && Util.checkConnection(context) && address != null && !address.isOnlyLocality) {
                        // The header becomes the address type, or "Other" when that is null, only
                        // if the user is logged in, connected, and has an address that is not
                        // locality-only.
                        textTitleHeader.value = Pair(address.address_type ?: "Other", true)
                    }
                }

                // Only the status message stays visible. The other pairs keep their text but are
                // hidden.
                DeliveryTrackingUIState.NoNetwork -> {
                    textTitleSingleState.value = Pair(dataUnavailable, true)
                    textTitle.value = Pair(textTitle.value.first, false)
                    textTitleHeader.value = Pair(textTitleHeader.value.first, false)
                }

                DeliveryTrackingUIState.NotAvailableAddress -> {
                    textTitleSingleState.value = Pair(locationUnavailableText, true)
                    textTitleHeader.value = Pair(textTitleHeader.value.first, false)
                    textTitle.value = Pair(textTitle.value.first, false)
                }

                DeliveryTrackingUIState.AvailableAddress -> {
                    // On lost connection it switches the view model to NoNetwork. return@collect
                    // ends handling of this emission only, and collection continues.
                    if (!Util.checkConnection(context)) {
                        mainViewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NoNetwork)
                        return@collect
                    }

                    val mAddress = AddressUtil.getAddress()
                    // With no stored address nothing but the two flags changes, so the texts keep
                    // their previous values.
                    if (mAddress != null) {
                        var header: String? = deliveryPslaTextMsg
                        var addressText: String? = detectingYourLocationMsg

                        textTitleSingleState.value = Pair(textTitleSingleState.value.first, false)

                        // A null or blank catalog service type falls back to the preferred one,
                        // defaulting to "".
                        var serviceType = AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
                        if (serviceType.isNullOrBlank()) {
                            serviceType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", "")
                        }

                        // For a locality-only address, a missing line or one equal to the
                        // placeholder keeps the placeholder and requests a lookup, but only when
                        // connected. A full address shows "tag - description".
                        if (mAddress.isOnlyLocality) {
                            if (!StringUtil.exists(mAddress.address_line) || mAddress.address_line == addressText) {
                                if (Util.checkConnection(context)) {
                                    fetchAddressLineFromLatLng()
                                }
                            } else {
                                addressText = mAddress.address_line
                            }
                        } else addressText = AddressUtils.getAddressTag(mAddress) + " - " + AddressUtils.getAddressDescription(mAddress)


                        // This snapshot keeps the delivery address text so the outlet override
                        // below can restore it after a service-type branch replaced it with the
                        // outlet address id.
                        val deliveryAddressText = addressText
                        // Delivery is the default service code. A branch below may change it.
                        mAddress.setOutletServiceCode(msg_delivery)

                        // The stored value is compared with localized strings. It must equal one
                        // of them exactly. Anything else, including "", keeps the delivery
                        // defaults set above.
                        when (serviceType) {
                            msg_dine_in -> {
                                addressText = OutletUtils.getAddressId()
                                header = dine_in
                                mAddress.setOutletServiceCode(msg_dine_in)
                            }

                            msg_take_away -> {
                                addressText = OutletUtils.getAddressId()
                                header = take_away
                                mAddress.setOutletServiceCode(msg_take_away)
                            }

                            msg_delivery -> {
                                // Delivery switches to the "deliver in address" header only when a
                                // non-empty psla is loaded. Otherwise the plain delivery header
                                // stays.
                                if (pSlaLiveData.value != null && StringUtil.exists(
                                        pSlaLiveData.value?.psla
                                    )
                                ) {
                                    header = deliver_in_address
                                    mAddress.setOutletServiceCode(msg_delivery)
                                }

                            }
                        }

                        // Outlet flags are checked last and win. A non-delivery outlet prefers
                        // dine-in over take-away, and if neither flag is set the service-type
                        // result stands. For a delivery outlet with psla, the delivery text is
                        // restored. For example, a stored dine-in service still ends up showing
                        // the address, not the outlet id.
                        if (!OutletUtils.isIsDelivery()) {
                            if (OutletUtils.isIsDineIn()) {
                                addressText = OutletUtils.getAddressId()
                                header = dine_in
                                mAddress.setOutletServiceCode(msg_dine_in)
                            } else if (OutletUtils.isIsTakeAway()) {
                                addressText = OutletUtils.getAddressId()
                                header = take_away
                                mAddress.setOutletServiceCode(msg_take_away)
                            }
                        } else if (pSlaLiveData.value != null && StringUtil.exists(
                                pSlaLiveData.value?.psla
                            )
                        ) {
                            header = deliver_in_address
                            addressText = deliveryAddressText
                            mAddress.setOutletServiceCode(msg_delivery)
                        }

                        // The address is saved back with the service code chosen above.
                        AddressUtil.setAddress(mAddress)

                        // Null header or address texts become empty strings, and both rows are
                        // made visible.
                        textTitleHeader.value = Pair(header ?: "", true)
                        textTitle.value = Pair(addressText ?: "", true)

                        // Visibility uses the values at this moment. Null credits count as 0, so
                        // the pill appears only for a positive count.
                        isPslaTextVisible.value = !pSlaLiveData.value?.psla.isNullOrBlank()
                        isCreditsViewVisible.value = (customerCreditsState.value ?: 0) > 0

                    }
                }
            }
        }
    }

    // Only an explicit true gives a transparent background. False and null both give white.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.toolbar_height))
            .background(if (isTransparent.value == true) Color.Transparent else Color.White)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all width the credits pill does not take.
        Column(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f)
                .clickable {
                    // Taps do nothing offline. Otherwise the catalog agent id is cleared before
                    // opening location picking. The cast requires this view to be hosted with an
                    // Activity context.
                    if (Util.checkConnection(context)) {
                        AppSettings.setValue(context, "CATALOG_REQ_AGENT_ID", null)
                        Navigator.activityPickLocation(context as Activity)
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        )
        {
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // The service header is drawn only while its pair's flag is set.
                if (textTitleHeader.value.second) {
                    Text(
                        text = textTitleHeader.value.first,
                        color = colorResource(id = textColorRes),
                        fontSize = 12.sp,
                        fontFamily = CustomFont.bold
                    )
                }
                // The psla text sits beside the header on one line, at a larger size.
                if (isPslaTextVisible.value) {
                    Text(
                        modifier = Modifier.padding(start = 4.dp, end = 40.dp),
                        text = pSlaLiveData.value?.psla?:"",
                        color = colorResource(id = textColorRes),
                        fontSize = 18.sp,
                        fontFamily = CustomFont.bold,
                        maxLines = 1
                    )
                }
            }
            // The address line is drawn as a marker icon, the ellipsized text, and a dropdown
            // icon.
            if (textTitle.value.second) {
                Row(
                    modifier = Modifier.padding(end = 30.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The marker icon variant matches the background: white when transparent,
                    // black otherwise.
                    Image(
                        painter = painterResource(if (isTransparent.value == true) R.drawable.icon_location_marker_white else R.drawable.icon_location_marker_black),
                        modifier = Modifier.wrapContentSize(),
                        contentDescription = "location_icon"
                    )
                    // A weight with fill = false lets short text wrap its content while long text
                    // shrinks and ellipsizes, so the dropdown icon stays on screen.
                    Text(
                        modifier = Modifier
                            .padding(5.dp)
                            .weight(fill = false, weight = 1f),
                        overflow = TextOverflow.Ellipsis,
                        text = textTitle.value.first,
                        color = colorResource(id = textColorRes),
                        fontSize = 12.sp,
                        maxLines = 1,
                        fontFamily = CustomFont.regular
                    )
                    Image(
                        painter = painterResource(if (isTransparent.value == true) R.drawable.home_drop_down_white else R.drawable.home_drop_down_black),
                        modifier = Modifier.wrapContentSize(),
                        contentDescription = "dropdown_icon"
                    )
                }
            }

            // The status message is drawn alone, without the address row's icons.
            if (textTitleSingleState.value.second) {
                Text(
                    text = textTitleSingleState.value.first,
                    color = colorResource(id = textColorRes),
                    fontSize = 16.sp,
                    fontFamily = CustomFont.regular,
                    maxLines = 1
                )
            }
        }
        //credits Coins UI View
        if (isCreditsViewVisible.value) {
            // The pill's border uses the same colour as the text, so it follows the transparency
            // state.
            Row(
                modifier = Modifier
                    .roundedBorder(borderColor = colorResource(id = textColorRes))
                    .clickable {
                        Navigator.moveToActivityCredits(context)
                    }
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_icon_credit_coin),
                    contentDescription = "icon credit coin",
                    modifier = Modifier.size(20.dp)
                )
                Column(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .padding(start = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // The raw credit count is shown. It is always positive here because of the
                    // visibility check.
                    Text(
                        text = "${customerCreditsState.value}",
                        color = colorResource(id = textColorRes),
                        fontSize = 12.sp,
                        fontFamily = CustomFont.extraBold
                    )
                    // This is a small label drawn under the count.
                    Text(
                        text = stringResource(id = R.string.text_credits),
                        color = colorResource(id = textColorRes),
                        fontSize = 8.sp,
                        fontFamily = CustomFont.regular
                    )
                }
            }
        }
    }
}
