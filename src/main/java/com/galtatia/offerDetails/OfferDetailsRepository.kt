package com.galtatia.offerDetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.passDetails.PassInfoService
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The EatClub pass offer of the outlet (pass/get_pass_info): the passes on sale, the customer's
 * passes and pass stage. One per app, so the home, menu and cart read the same offer.
 */
class OfferDetailsRepository @Inject constructor(private val context: Context, private val service: PassInfoService) {

    private val offerResponse = MutableLiveData<PassInfoResponse?>()
    private var cachedOfferDetails: PassInfoResponse? = null

    fun getOfferResponse(): LiveData<PassInfoResponse?> = offerResponse

    /** The last offer received, kept through [resetOfferDetails]. */
    fun getCachedOfferDetails(): PassInfoResponse? = cachedOfferDetails

    /**
     * Asks for the outlet's offer (no outlet: the one last loaded, PREF_OUTLET_ID); a reply with
     * meta 200 becomes the offer, any other leaves it as it is.
     */
    suspend fun fetchOfferDetails(outletId: String?) {
        try {
            val outlet = outletId ?: AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
            val response = service.getPassDetails(SessionUtil.getHeaders(context), 1, outlet)
            if (response.getAsJsonObject("meta")?.get("code")?.asInt == 200) {
                val offer = Gson().fromJson(response, PassInfoResponse::class.java)
                cachedOfferDetails = offer
                offerResponse.postValue(offer)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** Forgets the offer shown, so that its observers ask for it again. */
    fun resetOfferDetails() {
        offerResponse.value = null
    }
}
