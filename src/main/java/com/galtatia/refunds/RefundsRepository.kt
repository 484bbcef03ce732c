/*
 * Fetches the customer's refunds with session headers built from the held context and returns the
 * data array, or null.
 */
package com.galtatia.refunds

import android.content.Context
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import javax.inject.Inject

class RefundsRepository @Inject constructor(private val context: Context) {

    private val service = RetrofitUtil.create(RefundsService::class.java)

    /** The refunds list, or null when the call failed. */
    suspend fun getRefunds(): JsonArray? = try {
        // A reply without a data key also gives null, which the refunds screen shows the same way
        // as a failure.
        service.getRefunds(SessionUtil.getHeaders(context)).getAsJsonArray("data")
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
