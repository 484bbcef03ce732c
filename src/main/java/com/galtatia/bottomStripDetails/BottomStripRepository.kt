/*
 * Fetches the home's bottom-strip reply and splits it into four LiveData streams: the strips, the
 * running order's key, whether the customer is new, and the days since the last order. Values are
 * sent with postValue, so the fetch may run off the main thread. Exceptions go to Crashlytics
 * instead of the caller, and submitFeedback reports failure as false.
 */
package com.galtatia.bottomStripDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.models.bottomstrip.BottomStrip
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class BottomStripRepository @Inject constructor() {

    private val service = RetrofitUtil.create(BottomStripService::class.java, Constants.ENDPOINT_BASE_URL)

    private val _bottomStripData = MutableLiveData<ArrayList<BottomStrip>?>()
    val bottomStripData: LiveData<ArrayList<BottomStrip>?> get() = _bottomStripData

    private val _latestRunningOrder = MutableLiveData<String>()
    /** The Firebase key of the customer's running order; blank when there is none. */
    val latestRunningOrder: LiveData<String> get() = _latestRunningOrder

    suspend fun getBottomStripDetails() {
        try {
            val response = service.getBottomStripDetails(SessionUtil.getHeaders(null))
            // A missing meta or code gives null, and null is not 200, so that reply returns before
            // anything is posted.
            if (response["meta"]?.asJsonObject?.get("code")?.asInt != 200) return
            val data = response.getAsJsonObject("data") ?: return
            // A missing or JSON-null running_order posts "", so observers always get a String.
            _latestRunningOrder.postValue(data["running_order"]?.takeUnless { it.isJsonNull }?.asString ?: "")
            // Gson returns null when bottom_strip is absent, and that null is posted as it is; the
            // LiveData type allows it.
            _bottomStripData.postValue(Gson().fromJson(data["bottom_strip"], object : TypeToken<ArrayList<BottomStrip>>() {}.type))
            // This value and last_order_days are posted only when present, so otherwise observers
            // keep their earlier value.
            data["new_customer"]?.takeUnless { it.isJsonNull }?.let { _isNewCustomer.postValue(it.asBoolean) }
            data["last_order_days"]?.takeUnless { it.isJsonNull }?.let { _lastOrderDays.postValue(it.asInt) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Declared below the fetch, but initialised during construction, before the fetch can be
     * called.
     */
    private val _isNewCustomer = MutableLiveData<Boolean>()
    /** Whether the signed-in customer has not ordered yet. */
    val isNewCustomer: LiveData<Boolean> get() = _isNewCustomer

    private val _lastOrderDays = MutableLiveData<Int>()
    /** Days since the signed-in customer's last order. */
    val lastOrderDays: LiveData<Int> get() = _lastOrderDays

    /** Sends the rating of an order; true when the server took it. */
    suspend fun submitFeedback(trackingId: String, rating: Int): Boolean = try {
        service.submitFeedback(SessionUtil.getHeaders(null), trackingId, rating)["meta"]?.asJsonObject?.get("code")?.asInt == 200
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        false
    }
}
