package com.galtatia.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/** The app's events to Facebook's App Events. */
object FacebookAnalytics {
    @JvmStatic
    fun getInstance(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    @JvmStatic
    fun eventCheckout(context: Context, params: Bundle) {
        getInstance(context).logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, params)
    }
}
