package com.galtatia

import android.os.Looper
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf

/**
 * Destroys every screen a test left open, takes down its views and lets the main looper finish. A screen
 * still animating (the home's loader) leaves Compose's main dispatcher waiting on a message that
 * Robolectric clears between tests, and Compose screens of later tests would then never recompose.
 * Destroyed, their view models are cleared and let go of the shared order-status listener
 * (ordertracking.OrderStatusSnapshotHandler), which a later test's screen needs.
 */
fun closeScreensLeftOpen() {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)
        .flatMap { monitor.getActivitiesInStage(it) }
        .forEach {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it)
            (it.window.decorView as ViewGroup).removeAllViews()
        }
    shadowOf(Looper.getMainLooper()).idle()
}
