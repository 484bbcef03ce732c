package com.galtatia

import android.os.Looper
import android.view.ViewGroup
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf

/**
 * Takes down the views of every screen a test left open and lets the main looper finish. A screen
 * still animating (the home's loader) leaves Compose's main dispatcher waiting on a message that
 * Robolectric clears between tests, and Compose screens of later tests would then never recompose.
 */
fun closeScreensLeftOpen() {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)
        .flatMap { monitor.getActivitiesInStage(it) }
        .forEach { (it.window.decorView as ViewGroup).removeAllViews() }
    shadowOf(Looper.getMainLooper()).idle()
}
