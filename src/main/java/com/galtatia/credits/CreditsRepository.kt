/*
 * Fetches the customer's credit balance with the session headers and publishes it through a
 * LiveData for screens to observe. Only a reply whose meta.code is 200 changes the value;
 * exceptions go to Crashlytics and leave the last value in place.
 */
package com.galtatia.credits

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class CreditsRepository @Inject constructor(private val context: Context) {

    private val service = RetrofitUtil.create(CreditsService::class.java, Constants.ENDPOINT_BASE_URL)

    private val _creditsLiveData = MutableLiveData<Int?>()
    val creditsLiveData: LiveData<Int?> get() = _creditsLiveData

    suspend fun getCustomerCredits() {
        try {
            val response = service.getCustomerCredits(SessionUtil.getHeaders(context))
            if (response["meta"]?.asJsonObject?.get("code")?.asInt == 200) {
                // postValue lets this run off the main thread; a 200 reply lacking data.credits
                // posts null.
                _creditsLiveData.postValue(response.getAsJsonObject("data")?.get("credits")?.asInt)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
