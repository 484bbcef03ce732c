package com.galtatia.session

import android.content.Context
import com.fr.settings.AppSettings

/**
 * Small app-wide values kept across starts, read and written synchronously. [init] gives it the
 * application's context (the application calls it when it starts).
 */
object DataStoreController {

    private const val PREF_CART_UPDATED_LOCALLY = "PREF_CART_UPDATED_LOCALLY"
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** The cart changed on this device and not yet on the server; null when there is none. */
    fun setCartUpdatedLocallySync(value: String?) {
        AppSettings.setValue(appContext, PREF_CART_UPDATED_LOCALLY, value)
    }

    private const val SHOW_OUTLET_OPEN_NOTIFICATION = "PREF_SHOW_OUTLET_OPEN_NOTIFICATION"
    private const val AD_BANNER_IMAGE_URL = "PREF_AD_BANNER_IMAGE_URL"

    fun setShowOutletOpenNotificationSync(show: Boolean) =
        AppSettings.setValue(appContext, SHOW_OUTLET_OPEN_NOTIFICATION, show.toString())

    /** The announcement image last shown, so each image is shown once. */
    fun getAdBannerImageUrlSync(): String =
        AppSettings.getValue(appContext, AD_BANNER_IMAGE_URL, "") ?: ""

    fun setAdBannerImageUrlSync(url: String) =
        AppSettings.setValue(appContext, AD_BANNER_IMAGE_URL, url)
}
