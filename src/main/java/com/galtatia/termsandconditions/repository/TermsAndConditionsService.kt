/*
 * Retrofit call for brand 1's terms, returning the raw Response so error statuses don't throw.
 */
package com.galtatia.termsandconditions.repository

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface TermsAndConditionsService {
    @GET("brands/1/terms_and_condition")
    suspend fun getTermsAndConditions(@HeaderMap headers: HashMap<String, String>): Response<JsonObject>
}
