package com.galtatia.session

import com.fr.settings.AppSettings
import com.galtatia.Box8Application

/**
 * Small flags and values kept across launches, read and written synchronously.
 */
object DataStoreController {

    private const val SHOW_OUTLET_OPEN_NOTIFICATION = "PREF_SHOW_OUTLET_OPEN_NOTIFICATION"
    private const val AD_BANNER_IMAGE_URL = "PREF_AD_BANNER_IMAGE_URL"

    fun setShowOutletOpenNotificationSync(show: Boolean) =
        AppSettings.setValue(Box8Application.getInstance(), SHOW_OUTLET_OPEN_NOTIFICATION, show.toString())

    /** The announcement image last shown, so each image is shown once. */
    fun getAdBannerImageUrlSync(): String =
        AppSettings.getValue(Box8Application.getInstance(), AD_BANNER_IMAGE_URL, "") ?: ""

    fun setAdBannerImageUrlSync(url: String) =
        AppSettings.setValue(Box8Application.getInstance(), AD_BANNER_IMAGE_URL, url)
}
