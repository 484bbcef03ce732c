package com.galtatia.kpi

import android.view.View

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.galtatia.util.Constants

class KeyPerformanceIndicatorEvents {

    /**
     * Shared by both event methods, so a stop call ends whichever of the two traces was started
     * last. A stop with nothing started does nothing.
     */
    private var trace: Trace? = null
    private var loadTimeTrace: Trace? = null

    /**
     * Event CustomizationBottomSheet Time Calculation
     *
     * @param startTrace true starts a new trace, false stops the running one
     */
    fun eventLoadingTimeCustomizationBottomsheet(startTrace: Boolean, screen: String) {
        if (startTrace) {
            trace = FirebasePerformance.getInstance().newTrace("customization_bottomsheet_loading_time")
            trace?.start()
            trace?.putAttribute(Constants.CURRENT_SCREEN, screen)
        } else {
            trace?.stop()
        }
    }

    // for recycler view adapter time

    /**
     * Event Recycler Adapter Time Calculation
     *
     * @param startTrace true starts a new trace, false stops the running one
     */
    fun eventRecyclerAdapterTimeCheck(startTrace: Boolean, screen: String) {
        if (startTrace) {
            trace = FirebasePerformance.getInstance().newTrace("recycler_view_adapter_call")
            trace?.start()

            trace?.putAttribute(Constants.CURRENT_SCREEN, screen)
        } else {
            trace?.stop()
        }
    }

    //firebase load time
    fun startLoadTime(time: String?) {
        if (time != null)
            // A null name starts nothing and leaves any earlier load-time trace in place.
            loadTimeTrace = FirebasePerformance.startTrace(time)
    }


    //firebase load time
    fun registerDrawListener(view: View?) {
        FirstDrawListener.registerFirstDrawListener(
            view,
            object : FirstDrawListener.OnFirstDrawCallback {
                override fun onDrawingStart() {}
                override fun onDrawingFinish() {
                    // Ends the load-time trace at the first draw; if none was started, nothing
                    // happens.
                    loadTimeTrace?.stop()
                }
            })

    }
}
