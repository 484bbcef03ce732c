package com.galtatia.outletStatusStrip

import com.galtatia.models.outlet.OutletTimings

/**
 * The outlet's state as a screen shows it in its status curtain: the server's meta (code, message,
 * heading, icon, error, whether a refresh may help) and the outlet's flags; [state] comes from
 * [withEvaluatedStatus]. [subtitle] and [footer] are extra lines (the cart passes the business
 * hours there). [hasRunningOrders], [isPreorderSelected] and [isDismissed] are carried for the
 * screens; the evaluation does not read them.
 */
data class OutletStatus(
    val code: Int,
    val state: OutletStates? = null,
    val message: String?,
    val heading: String?,
    val allowRefresh: Boolean,
    val icon: String?,
    val error: Boolean,
    val isActive: Boolean,
    val isDflt: Boolean,
    val isPreorderAvailable: Boolean,
    val isOpen: Boolean = false,
    val hasRunningOrders: Boolean = false,
    val isPreorderSelected: Boolean = false,
    val isDismissed: Boolean = false,
    val timings: List<OutletTimings>,
    val subtitle: String,
    val footer: String,
    val screen: OutletStatusHandler.Screen
) {

    enum class OutletStates {
        NO_STATE,
        OPEN,
        PREORDER,
        CLOSED,
        INACTIVE
    }

    /**
     * The state the flags give: inactive (or an error, or the default outlet of an area not served),
     * open, pre-order only, or closed; the first time the outlet opens today becomes the subtitle
     * when none is given.
     */
    fun withEvaluatedStatus(): OutletStatus {
        val evaluated = when {
            !isActive || error || isDflt -> OutletStates.INACTIVE
            isOpen -> OutletStates.OPEN
            isPreorderAvailable -> OutletStates.PREORDER
            else -> OutletStates.CLOSED
        }
        val opensAt = timings.firstOrNull { !it.sob_time.isNullOrEmpty() }?.sob_time
        return copy(state = evaluated, subtitle = subtitle.ifEmpty { opensAt ?: "" })
    }

    companion object {
        /**
         * The home's status: its meta, the outlet's flags, whether the cart holds items and an
         * order is running, already evaluated.
         */
        @JvmStatic
        fun createWithEvaluatedStatus(
            code: Int, message: String?, heading: String?, allowRefresh: Boolean, icon: String?, error: Boolean,
            isActive: Boolean, isDflt: Boolean, isPreorderAvailable: Boolean, isOpen: Boolean, hasCartItems: Boolean,
            hasRunningOrders: Boolean, isDismissed: Boolean, timings: List<OutletTimings>?, subtitle: String,
            footer: String, screen: OutletStatusHandler.Screen
        ): OutletStatus = OutletStatus(
            code, OutletStates.NO_STATE, message, heading, allowRefresh, icon, error, isActive, isDflt,
            isPreorderAvailable, isOpen, hasRunningOrders, false, isDismissed, timings ?: emptyList(),
            subtitle, footer, screen
        ).withEvaluatedStatus()
    }
}
