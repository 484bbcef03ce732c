/*
 * Fetches an order's tracking page, or its items and bill, from OrderTrackingService with
 * SessionUtil's session headers. Any failure becomes null, so view models can publish the reply
 * directly.
 */
package com.galtatia.ordertracking

import android.content.Context
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class OrderTrackingRepository @Inject constructor(private val context: Context, private val service: OrderTrackingService) {

    /** The tracking reply, or null when the call failed. */
    suspend fun getTrackingDetails(trackingId: String): JsonObject? = try {
        service.getTrackingDetails(SessionUtil.getHeaders(context), trackingId)
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so a cancelled load, such as one that OrderTrackingViewModel
        // supersedes, ends quietly instead of being recorded and returning null.
        throw e
    } catch (e: Exception) {
        // Any other error is recorded in Crashlytics as a non-fatal before the null reply.
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    /** The order-details reply, or null when the call failed. */
    suspend fun getOrderDetails(trackingId: String): JsonObject? = try {
        service.getOrderDetails(SessionUtil.getHeaders(context), trackingId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
