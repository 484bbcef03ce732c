/*
 * Shows the customer's promotion subscriptions as rows, each a name and a switch. onCreate asks
 * the view model to fetch the list, then composes a screen that collects the view model's
 * StateFlow, so the rows follow every value it publishes. Flipping a switch goes to the view
 * model, which asks the server and changes the list only afterwards.
 */
package com.galtatia.promotionsubscription

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtatia.R
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel
import com.galtatia.views.ToolbarUI
import dagger.hilt.android.AndroidEntryPoint

/** Promotion subscriptions of the Account tab: a switch per kind of promotion message. */
@AndroidEntryPoint
class PromotionSubscriptionActivity : Hilt_PromotionSubscriptionActivity() {

    private val viewModel: PromotionSubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation on rotation while the view model survives.
        // The list is therefore refetched each time, and the old rows stay on screen until the new
        // ones arrive.
        viewModel.loadSubscriptions()
        setContent {
            val subscriptions by viewModel.subscriptions.collectAsState()
            Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
                ToolbarUI(title = stringResource(R.string.title_promotion_subscription).uppercase(), onBackClick = { finish() })
                subscriptions.forEach { subscription ->
                    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(subscription.name, modifier = Modifier.weight(1f))
                        // checked comes from the list, not from the touch, so a switch the server
                        // refused stays where it was. For example, a subscription of type email
                        // gets the test tag switch_email.
                        Switch(
                            checked = subscription.subscribed,
                            onCheckedChange = { viewModel.setSubscribed(subscription, it) },
                            modifier = Modifier.testTag("switch_" + subscription.type)
                        )
                    }
                }
            }
        }
    }
}
