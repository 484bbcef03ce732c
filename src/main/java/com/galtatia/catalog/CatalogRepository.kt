/*
 * Fetches the menu filters from the catalog backend and publishes them through filtersLiveData.
 * getFilters must be called from a coroutine. Observers get nothing new when the call throws (the
 * exception goes to Crashlytics) or when the reply's meta code is not 200.
 */
package com.galtatia.catalog

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import javax.inject.Inject

class CatalogRepository @Inject constructor(private val context: Context) {

    private val service = RetrofitUtil.create(CatalogService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)

    private val _filtersLiveData = MutableLiveData<JsonArray?>()
    val filtersLiveData: LiveData<JsonArray?> get() = _filtersLiveData

    suspend fun getFilters() {
        try {
            val response = service.getFilters()
            if (response["meta"]?.asJsonObject?.get("code")?.asInt == 200) {
                // postValue lets this run on any dispatcher; observers receive the value later on
                // the main thread.
                _filtersLiveData.postValue(response.getAsJsonArray("filters"))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
