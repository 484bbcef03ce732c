package com.galtatia.outletTimings

import android.content.Context
import com.galtatia.models.meta.Meta
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The timings of the outlet that serves the saved address for the brands in the cart, as last
 * fetched by [refreshOutletTimings].
 */
object OutletTimingsRepository {

    /** The closing timer strip shows in the last half hour before end of business. */
    private const val CLOSING_TIMER_WINDOW_MS = 30 * 60 * 1000L

    private var meta = Meta()

    var appBrandOutletTimings: AppBrandOutletTimings? = null

    fun getMeta(): Meta = meta

    /**
     * Fetches the timings for the location and brands; blocks, so it is called off the main
     * thread. A failed call keeps the last timings.
     */
    fun refreshOutletTimings(lat: String?, lon: String?, brandIds: ArrayList<Int?>, context: WeakReference<Context>) {
        val service = RetrofitUtil.create(OutletTimingsService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)
        val response = service.getOutletTimings(SessionUtil.getHeaders(context.get()), lat, lon, brandIds.filterNotNull().joinToString(",")).execute()
        val body = response.body() ?: return
        body.meta?.let { meta = it }
        appBrandOutletTimings = body.appBrandOutletTimings
    }

    fun isAppOutletOpen(): Boolean = appBrandOutletTimings?.let { it.active && it.open } ?: false

    fun isPreOrderAvailable(): Boolean = appBrandOutletTimings?.let { it.active && it.preOrderAvailable } ?: false

    /** Start of business as "hh:mm a", or "" when unknown. */
    fun getDeliveryStartTime(): String {
        val start = parse(appBrandOutletTimings?.outletTimings?.startOfBusiness) ?: return ""
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(start)
    }

    /** True when today's business has closed (now is past end of business). */
    fun checkForCOB(): Boolean {
        val end = parse(appBrandOutletTimings?.outletTimings?.endOfBusiness) ?: return false
        return Date().after(end)
    }

    /** True while the outlet is open and closes within the next half hour. */
    fun showAppOutletClosingTimer(): Boolean {
        if (!isAppOutletOpen()) return false
        val end = parse(appBrandOutletTimings?.outletTimings?.endOfBusiness) ?: return false
        val left = end.time - System.currentTimeMillis()
        return left in 1..CLOSING_TIMER_WINDOW_MS
    }

    private fun parse(time: String?): Date? {
        if (time == null) return null
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)
        } catch (e: ParseException) {
            null
        }
    }
}
