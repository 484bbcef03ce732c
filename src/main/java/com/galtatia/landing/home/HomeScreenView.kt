/*
 * Draws the home screen as a white surface sized to its content, passing the view model and the
 * address lookup callback straight through to the delivery tracking view.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.galtatia.R
import com.galtatia.viewmodels.MainActivityViewModel

@Composable
fun HomeScreenView(mainViewModel: MainActivityViewModel, fetchAddressLineFromLatLng: () -> Unit) {
    Surface(modifier = Modifier.wrapContentSize(), color = colorResource(R.color.app_white)) {
        DeliveryTrackingView(mainViewModel, fetchAddressLineFromLatLng)
    }
}
