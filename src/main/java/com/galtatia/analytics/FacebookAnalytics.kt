/*
 * Sends checkout and add-to-cart events through an App Events logger, with their details in a
 * Bundle of the library's standard parameter keys.
 */
package com.galtatia.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/** The app's events to Facebook's App Events. */
object FacebookAnalytics {
    /**
     * Makes a new logger on every call instead of keeping one.
     */
    @JvmStatic
    fun getInstance(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    @JvmStatic
    fun eventCheckout(context: Context, params: Bundle) {
        getInstance(context).logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, params)
    }

    @JvmStatic
    fun eventAddedToCart(logger: AppEventsLogger?, id: String, category: String, quantity: Int, price: String, name: String?) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category)
            putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantity)
            putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, name)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR")
        }
        // A price that is not a number is logged as 0.0, and a null logger sends nothing; the
        // currency is always INR.
        logger?.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price.toDoubleOrNull() ?: 0.0, params)
    }
}
