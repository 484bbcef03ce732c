/*
 * Loads FAQ and terms-and-conditions content on the IO dispatcher and publishes each parsed result
 * to a public MutableLiveData. Both loaders follow the same path: they build session headers, call
 * the service, take the success body or the error body as text, parse it with Gson into the model
 * and post it. Any exception is reported along with an endpoint label and the raw text.
 */
package com.galtatia.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.faq.FaqRequest
import com.galtatia.models.terms.TermsRequest
import com.galtatia.networkinterface.FaqService
import com.galtatia.session.SessionHelper

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class FaqRepository @Inject constructor(
    context: Context, private val service: FaqService
) : AbsRepository(WeakReference(context)) {

    /**
     * Neither value changes when a load throws, because the catch blocks only report the
     * exception.
     */
    val faqRequestMutableLiveData = MutableLiveData<FaqRequest?>()
    val termsRequestMutableLiveData = MutableLiveData<TermsRequest?>()

    suspend fun getFaq(orderStatus: String?) = withContext(Dispatchers.IO) {
        // This is declared outside try so the catch block can report any text that was read before
        // the failure.
        var responseBody: String? = null
        try {
            // A non-null, non-blank status selects the order-specific endpoint; null, "" or "  "
            // fall back to the general FAQ list.
            val response: Response<JsonObject> = if (orderStatus != null && !orderStatus.isBlank()) {
                val headerMap: HashMap<String, String?> = SessionHelper.getHeaderMap()
                service.getOrderSpecificFaqs(headerMap, 1, orderStatus)
            } else {
                val headerMap: HashMap<String, String?> = SessionHelper.getHeaderMap()
                service.getFaq(headerMap, 1)
            }

            // An error response's body is parsed the same way and posted as a FaqRequest.
            if (response.isSuccessful) {
                responseBody = response.body()?.let { it.toString() }
            } else responseBody = response.errorBody()?.string()

            val response_object = JsonParser.parseString(responseBody).asJsonObject
            val faqRequest = Gson().fromJson(response_object, FaqRequest::class.java)
            faqRequestMutableLiveData.postValue(faqRequest)

        } catch (ex: Exception) {
            Events.apiExceptionHandling(
                ex,
                "faq/faq_details",
                responseBody
            )
        }
    }

    /**
     * This uses the same flow as getFaq, but with a single endpoint and a different header map
     * argument.
     */
    suspend fun getTnC() = withContext(Dispatchers.IO) {
        var responseBody: String? = null
        try {
            val headerMap: HashMap<String, String?> = SessionHelper.getHeaderMap(2)
            val response = service.getTermsAndConditions(headerMap)
            if (response.isSuccessful) {
                responseBody = response.body()?.let { it.toString() }
            } else responseBody = response.errorBody()?.string()

            val response_object = JsonParser.parseString(responseBody).asJsonObject
            val termsRequest = Gson().fromJson(response_object, TermsRequest::class.java)
            termsRequestMutableLiveData.postValue(termsRequest)
        } catch (ex: Exception) {
            Events.apiExceptionHandling(
                ex,
                "brands/1/terms_and_condition",
                responseBody
            )
        }


    }
}
