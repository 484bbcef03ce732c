/*
 * Asks CatalogService whether a latitude and longitude fall within the current outlet's area,
 * running on Dispatchers.IO. The result is published as the response's Meta through
 * catalogResponseLD rather than as a boolean, so callers read the outcome from that Meta. toast
 * carries the message when isError is set or when the call throws.
 */
package com.galtatia.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.util.SessionUtil
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CatalogRepository @Inject constructor(
    private val context: Context,
    private val service: CatalogService) : AbsRepository(WeakReference(context)) {

    var toast: String? = null
        private set
    private val mutableCatalogResponse = MutableLiveData<Meta?>()
    val catalogResponseLD: LiveData<Meta?>
        get() = mutableCatalogResponse

    suspend fun checkOutletArea(lat: Double, lon: Double) {
        withContext(Dispatchers.IO) {
            try {
                // Outlet "1" is used both when the setting is absent and when getValue returns
                // null.
                val outletId: String = AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
                val headers: HashMap<String, String> = SessionUtil.getHeaders(context, "V1")
                val response = service.checkOutletArea(headers, lat, lon, outletId, 1)
                verifyJWT()
                val meta = gson.fromJson(response["meta"], Meta::class.java)
                // The Meta is posted before the error check, so observers receive it whether it
                // reports success or an error.
                mutableCatalogResponse.postValue(meta)
                if (meta.isError) {
                    toast = meta.message
                }
            } catch (e: Exception) {
                // Exceptions are converted to a Meta and posted as well, so a failed call still
                // produces an update for observers.
                val meta: Meta = parseHttpException(e)
                toast = meta.message
                mutableCatalogResponse.postValue(meta)
            }
        }
    }
}
