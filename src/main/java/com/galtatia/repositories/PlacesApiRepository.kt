/*
 * Runs the backend place searches with Retrofit's enqueue, so neither call blocks its caller, and
 * both use the callback that postTo builds. getInstance keeps one repository per process, so every
 * caller observes the same two LiveData.
 */
package com.galtatia.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galtatia.networkinterface.PlacesApiService
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Backend place search. Each reply, or null when the call failed, is posted to its LiveData; the
 * view model clears the value once it has handled it.
 */
class PlacesApiRepository @Inject constructor(private val context: Context) {

    private val service: PlacesApiService = RetrofitUtil.create(PlacesApiService::class.java)

    /**
     * postValue keeps only the newest pending value, so two replies landing before the main thread
     * runs may deliver just the second.
     */
    val autoCompleteLiveData = MutableLiveData<Response<JsonObject>?>()
    val placeLiveData = MutableLiveData<Response<JsonObject>?>()

    fun getAutoCompletePredictions(query: String?, site: String?) {
        service.getAutoCompletePredictions(SessionUtil.getHeaders(context), query, site).enqueue(postTo(autoCompleteLiveData))
    }

    fun getLatLongFromPlaceId(placeId: String?, query: String?, site: String?) {
        service.getLatLongFromPlaceId(SessionUtil.getHeaders(context), placeId, query, site).enqueue(postTo(placeLiveData))
    }

    /**
     * A reply with an error status still reaches onResponse and is posted as it is, so observers
     * must check isSuccessful; only a call that failed outright posts null.
     */
    private fun postTo(liveData: MutableLiveData<Response<JsonObject>?>) = object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) = liveData.postValue(response)
        override fun onFailure(call: Call<JsonObject>, t: Throwable) = liveData.postValue(null)
    }

    companion object {
        @Volatile
        private var instance: PlacesApiRepository? = null

        /**
         * The volatile read skips the lock once the instance exists, and the recheck inside
         * synchronized stops two first callers from building two. On the first call the
         * WeakReference must still hold the Application.
         */
        @JvmStatic
        fun getInstance(application: WeakReference<Application>): PlacesApiRepository =
            instance ?: synchronized(this) { instance ?: PlacesApiRepository(application.get()!!).also { instance = it } }
    }
}
