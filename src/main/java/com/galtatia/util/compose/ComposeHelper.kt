/*
 * Lets view-based screens host Compose UI. Each method installs one composable into a ComposeView
 * supplied by the caller and passes the given view models and callback straight through. Calling a
 * method again on the same ComposeView replaces its earlier content.
 */
package com.galtatia.util.compose

import androidx.compose.ui.platform.ComposeView
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.wishToRepeat.ParentScreen
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatListView
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.landing.home.DeliveryTrackingView
import com.galtatia.viewmodels.MainActivityViewModel

object ComposeHelper {

    /**
     * fetchAddressLineFromLatLng is passed to DeliveryTrackingView unchanged; this helper never
     * calls it.
     */
    fun setDeliveryTrackingViewContent(
        composeView: ComposeView,
        mainViewModel: MainActivityViewModel,
        fetchAddressLineFromLatLng: () -> Unit) {
        composeView.setContent {
            DeliveryTrackingView(mainViewModel, fetchAddressLineFromLatLng)
        }
    }

    /**
     * Follows the same pattern for WishToRepeatListView, which receives parentPage as its
     * parentScreen argument.
     */
    fun setWishToRepeatSectionViewContent(
        composeView: ComposeView,
        wishToRepeatViewModel: WishToRepeatViewModel,
        cartViewModel: CartViewModel,
        parentPage: ParentScreen
    ) {
        composeView.setContent {
            WishToRepeatListView(wishToRepeatViewModel = wishToRepeatViewModel,
                cartViewModel = cartViewModel,
                parentScreen = parentPage)
        }
    }
}
