/*
 * Loads the customer's pass information for the current outlet and spreads it over several
 * LiveData streams. getPassDetails reads the outlet ID from settings, calls PassInfoService on the
 * IO dispatcher and branches on the response meta code. Code 200 decodes the body into
 * PassInfoResponse and posts each part, 900 only logs an analytics event, and other codes clear
 * the pass data. The class is a singleton, so every consumer shares these LiveData instances and
 * sees the latest posted values.
 */
package com.galtatia.passDetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galtatia.analytics.Events
import com.galtatia.models.pass.BrandingInfo
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.ParticipatingBrand
import com.galtatia.models.pass.Pass
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.util.SessionUtil
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class PassInfoRepository @Inject constructor(
    private val context: Context,
    private val service: PassInfoService
) : AbsRepository(WeakReference(context)) {
    private val passResponse = MutableLiveData<PassInfoResponse?>()
    private val allPassList = MutableLiveData<List<Pass>?>()
    private val purchasedPassList = MutableLiveData<List<Pass>?>()
    private val trialPassExpired = MutableLiveData<Boolean?>()
    private val customerPassDetails = MutableLiveData<CustomerPassDetails?>()
    private val brandingInfoList = MutableLiveData<List<BrandingInfo>?>()
    private val participatingBrandList = MutableLiveData<List<ParticipatingBrand>?>()

    suspend fun getPassDetails() {
        withContext(Dispatchers.IO) {
            // Read on every call, so a changed outlet takes effect on the next fetch; "1" is used
            // when no outlet has been stored.
            val outletId =
                AppSettings.getValue(context, "PREF_OUTLET_ID", "1")
            try {
                val response = service.getPassDetails(
                    SessionUtil.getHeaders(context),
                    1,
                    outletId
                )
                verifyJWT()
                val meta = gson.fromJson(response["meta"], Meta::class.java)
                when (meta.code) {
                    200 -> {
                        setPassData(response)
                    }
                    // Leaves every stream at its previous value and only reports the code and
                    // message; a null message is sent as an empty string.
                    900 -> {
                        Events.passDetails(meta.code, meta.message ?: "")
                    }
                    else -> {
                        // Any other code, such as 401, clears the data without throwing, so
                        // callers see only null values and no exception.
                        resetPassData()
                    }
                }
            } catch (ex: Exception) {
                // The returned Meta is discarded. Exceptions from the call are rethrown to the
                // caller after the data is reset.
                parseHttpException(ex)
                resetPassData()
                throw ex
            }
        }
    }

    private fun setPassData(response: JsonObject) {
        // The whole response body is decoded, meta included, not just its data object.
        val passResponse = Gson().fromJson(response, PassInfoResponse::class.java)
        this.trialPassExpired.postValue(passResponse.trialExpired)
        this.passResponse.postValue(passResponse)
        this.allPassList.postValue(passResponse.allPasses)
        this.purchasedPassList.postValue(passResponse.purchasedPasses)
        this.customerPassDetails.postValue(passResponse.customerPassDetails)
        this.brandingInfoList.postValue(passResponse.brandingInfoList)
        this.participatingBrandList.postValue(passResponse.participatingBrandList)
    }

    /**
     * Clears only four streams: trialPassExpired becomes false rather than null, while customer
     * details, branding info and participating brands keep their last posted values.
     */
    fun resetPassData() {
        this.passResponse.postValue(null)
        this.allPassList.postValue(null)
        this.purchasedPassList.postValue(null)
        this.trialPassExpired.postValue(false)
    }

    fun getPassResponse(): LiveData<PassInfoResponse?> {
        return passResponse
    }

    fun getAllPassList(): LiveData<List<Pass>?> {
        return allPassList
    }

    fun getPurchasedPassList(): LiveData<List<Pass>?> {
        return purchasedPassList
    }

    fun isTrialPassExpired(): LiveData<Boolean> {
        return trialPassExpired as LiveData<Boolean>
    }

    fun getCustomerPassDetails(): LiveData<CustomerPassDetails> {
        return customerPassDetails as LiveData<CustomerPassDetails>
    }
}
