/*
 * Fetches the landing delivery-time details for a location and outlet and publishes the outcome on
 * a LiveData instead of returning it.
 */
package com.galtatia.psla

import androidx.lifecycle.MutableLiveData
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import javax.inject.Inject

class PslaRepository @Inject constructor() {

    private val service = RetrofitUtil.create(PslaService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)

    val landingPslaDetailsLiveData = MutableLiveData<LandingPslaResponse?>()

    suspend fun getLandingPslaDetails(lat: String, lon: String, serviceType: String, outletId: String) {
        try {
            val response = service.getLandingPslaDetails(lat, lon, serviceType, outletId)
            // Success needs meta.code equal to 200. Any other code, a missing meta or an exception
            // all post null, so observers cannot tell these cases apart.
            val ok = response["meta"]?.asJsonObject?.get("code")?.asInt == 200
            landingPslaDetailsLiveData.postValue(
                if (ok) Gson().fromJson(response, LandingPslaResponse::class.java) else null)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            landingPslaDetailsLiveData.postValue(null)
        }
    }
}
