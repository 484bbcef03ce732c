/*
 * Fetches geocoding results from LocationService, by coordinates or by place ID, and publishes the
 * parsed result through one shared LiveData. Both suspend methods run on the IO dispatcher: they
 * build V3 session headers, call the service, run verifyJWT, then split the JSON body into its
 * meta and data objects. A meta code of 200 posts the decoded GeocodeResponse. Any other code, or
 * any exception, stores a message in toast and posts null.
 */
package com.galtatia.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.galtatia.models.location.GeocodeResponse
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.util.SessionUtil
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class LocationRepository @Inject constructor(private val context: Context, private val service: LocationService) :
        AbsRepository(WeakReference(context)) {

    /**
     * Both lookups post here, so it holds whichever request finished last. Null means failure, not
     * an empty result.
     */
    private val geocodeResponse: MutableLiveData<GeocodeResponse?> =
            MutableLiveData<GeocodeResponse?>()
    /**
     * Written only on failure and never cleared, so after a later success it still returns the
     * earlier message.
     */
    private var toast: String? = null

    suspend fun getGeocodeByLatLng(lat: Double, lon: Double, getForm: Boolean, agentId: String?, referer: String?) {
        withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V3")
                // Added only when a referer is given, and it replaces any Referer entry already in
                // the header map.
                referer?.let { headers["Referer"] = it }
                val baseResponse: JsonObject =
                        service.getGeocodeByLatLng(headers, lat, lon, getForm, agentId)
                verifyJWT()
                val meta = gson.fromJson(baseResponse["meta"], Meta::class.java)
                val data = baseResponse.getAsJsonObject("data")
                // With code 404, data is read but never decoded; meta.message becomes the toast
                // and null is posted.
                if (meta.code == 200) {
                    geocodeResponse.postValue(gson.fromJson(data, GeocodeResponse::class.java))
                } else {
                    toast = meta.message
                    geocodeResponse.postValue(null)
                }
            } catch (ex: Exception) {
                // Exceptions from the service call, verifyJWT or JSON parsing all end here and are
                // reported through the Meta that parseHttpException builds.
                val meta = parseHttpException(ex)
                toast = meta.message
                geocodeResponse.postValue(null)
            }
        }
    }

    /**
     * Same flow as getGeocodeByLatLng, but keyed by placeId plus query and option; all three may
     * be null and are passed to the service unchanged.
     */
    suspend fun getGeocodeByPlaceId(
            placeId: String?,
            query: String?,
            option: String?,
            getForm: Boolean,
            agentId: String?,
            referer: String?
    ) {
        withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V3")
                referer?.let { headers["Referer"] = it }
                val baseResponse: JsonObject = service.getGeocodeByPlaceId(
                    headers,
                    placeId,
                    query,
                    option,
                    getForm,
                    agentId
                )
                verifyJWT()
                val meta = gson.fromJson(baseResponse["meta"], Meta::class.java)
                val data = baseResponse.getAsJsonObject("data")
                if (meta.code == 200) {
                    geocodeResponse.postValue(gson.fromJson(data, GeocodeResponse::class.java))
                } else {
                    toast = meta.message
                    geocodeResponse.postValue(null)
                }
            } catch (ex: Exception) {
                val meta = parseHttpException(ex)
                toast = meta.message
                geocodeResponse.postValue(null)
            }
        }
    }

    fun getGeocodeResponse(): LiveData<GeocodeResponse?> {
        return geocodeResponse
    }

    fun getToast(): String? {
        return toast
    }
}
