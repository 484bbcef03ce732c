/*
 * Asks the catalog service whether a latitude and longitude fall inside the stored outlet's area,
 * and publishes the meta object from the response through LiveData. checkOutletArea runs on the IO
 * dispatcher and parses whichever body came back, success or error. It then posts the meta, and on
 * an error meta or an exception it stores a message in toast. resetCatalogResponse sets the
 * published value back to null.
 */
package com.galtatia.location.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CatalogRepository @Inject constructor(context: Context, private val service: CatalogService) : AbsRepository(WeakReference(context)) {

    private val catalogResponse = MutableLiveData<com.galtatia.models.meta.Meta?>()

    val catalogResponseLD: LiveData<com.galtatia.models.meta.Meta?> get() = catalogResponse

    suspend fun checkOutletArea (latitude: Double, longitude: Double): Unit = withContext(Dispatchers.IO) {
        var res: String? = null
        try {
            // Falls back to outlet "1" when none is stored.
            val outletId = AppSettings.getValue(getContext(), "PREF_OUTLET_ID", "1") ?: "1"
            val headers = SessionHelper.getHeaderMap(2)
            val response = service.checkOutletArea(headers, latitude, longitude, outletId, 1)
            res = if (response.isSuccessful) {
                response.body()?.toString()
            } else {
                response.errorBody()?.string()
            }
            val data = JsonParser.parseString(res).asJsonObject
            val meta = Gson().fromJson(data.get("meta"), com.galtatia.models.meta.Meta::class.java)
            // postValue is needed because this runs off the main thread, while
            // resetCatalogResponse sets the value directly and so must be called on the main
            // thread.
            catalogResponse.postValue(meta)
            if (meta.isError) {
                toast = meta.message
            }
        } catch (e: Exception) {
            // On failure, toast gets the raw response text, which is still null if the request
            // itself threw.
            Events.apiExceptionHandling(e, "catalog/v1/outlets/inside", res) { toast = res }
        }
    }

    var toast:String? = null
        private set

    fun resetCatalogResponse() {
        catalogResponse.value = null
    }
}
