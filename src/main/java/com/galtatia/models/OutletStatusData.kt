package com.galtatia.models

import com.galtatia.models.outlet.OutletTimings

/**
 * What the outlet-status curtain is decided from.
 */
class OutletStatusData(
    val isOutletDefault: Boolean,
    val outletStatusText: String,
    val isOutletActive: Boolean,
    val isOutletOpen: Boolean,
    val isPreorderAvailable: Boolean,
    val outletTimings: List<OutletTimings>,
    val activeOrderPresent: Boolean,
    val cartItemPresent: Boolean
)
