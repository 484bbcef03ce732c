package com.galtatia.outletStatusStrip

import com.galtatia.models.outlet.OutletTimings

/**
 * The outlet's state as a screen's status curtain shows it: the catalog meta, the outlet's flags,
 * the customer's cart and running orders, and the screen asking.
 */
data class OutletStatus(
    val code: Int,
    val state: OutletStates? = OutletStates.NO_STATE,
    val message: String?,
    val heading: String?,
    val allowRefresh: Boolean = false,
    val icon: String? = null,
    val error: Boolean = false,
    val isActive: Boolean = false,
    val isDflt: Boolean = false,
    val isPreorderAvailable: Boolean = false,
    val isOpen: Boolean = false,
    val hasCartItems: Boolean = false,
    val hasRunningOrders: Boolean = false,
    val isTemporarilyClosed: Boolean = false,
    val timings: List<OutletTimings> = emptyList(),
    val subtitle: String = "",
    val footer: String = "",
    val screen: OutletStatusHandler.Screen
) {

    enum class OutletStates { NO_STATE, OPEN, DEFAULT_LOCATION, PREORDER, CLOSED }

    /** This status with its state worked out from the outlet's flags. */
    fun withEvaluatedStatus(): OutletStatus = copy(
        state = when {
            isDflt -> OutletStates.DEFAULT_LOCATION
            isActive && isOpen && !isTemporarilyClosed -> OutletStates.OPEN
            isActive && isPreorderAvailable -> OutletStates.PREORDER
            else -> OutletStates.CLOSED
        }
    )

    companion object {
        @JvmStatic
        fun createWithEvaluatedStatus(
            code: Int, message: String?, heading: String?, allowRefresh: Boolean, icon: String?, error: Boolean,
            isActive: Boolean, isDflt: Boolean, isPreorderAvailable: Boolean, isOpen: Boolean, hasCartItems: Boolean,
            hasRunningOrders: Boolean, isTemporarilyClosed: Boolean, timings: List<OutletTimings>?, subtitle: String,
            footer: String, screen: OutletStatusHandler.Screen
        ): OutletStatus = OutletStatus(
            code, OutletStates.NO_STATE, message, heading, allowRefresh, icon, error, isActive, isDflt,
            isPreorderAvailable, isOpen, hasCartItems, hasRunningOrders, isTemporarilyClosed, timings ?: emptyList(),
            subtitle, footer, screen
        ).withEvaluatedStatus()
    }
}
