package com.galtatia.models

import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.RunningOrders

/**
 * What the bottom strip is built from: running order, cart item count and the last order's
 * feedback state.
 */
class NavigationStripsData(
    val lastOrder: CustomerOrder?,
    val isFeedbackGiven: Boolean,
    val feedbackTrackingId: String?,
    val stripDismissedByUser: Boolean,
    val runningOrders: RunningOrders?,
    val cartItemCount: Int
)
