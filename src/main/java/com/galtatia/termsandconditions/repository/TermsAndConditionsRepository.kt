package com.galtatia.termsandconditions.repository

import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import javax.inject.Inject

class TermsAndConditionsRepository @Inject constructor() {

    /** The terms as HTML, or null when they could not be fetched. */
    suspend fun getTermsAndConditions(): String? = try {
        val response = RetrofitUtil.create(TermsAndConditionsService::class.java).getTermsAndConditions(SessionUtil.getHeaders(null))
        response.body()?.getAsJsonObject("data")?.get("terms_and_conditions")?.asString
    } catch (e: Exception) {
        null
    }
}
