/*
 * Retrofit suspend calls that return Response<JsonObject>, so an error status comes back as a
 * Response to inspect rather than as a thrown HttpException.
 */
package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface FaqService {
    @GET("faq/order_specific_faqs")
    suspend fun getOrderSpecificFaqs(@HeaderMap headers: HashMap<String, String?>, @Query("brand_id") brandId: Int, @Query("order_status") orderStatus: String): Response<JsonObject>

    @GET("faq/faq_details")
    suspend fun getFaq(@HeaderMap headers: HashMap<String, String?>, @Query("brand_id") brandId: Int): Response<JsonObject>

    /**
     * Unlike the two FAQ calls, this path fixes its brand in the URL and takes no brand_id query.
     */
    @GET("brands/1/terms_and_condition")
    suspend fun getTermsAndConditions(@HeaderMap headers: HashMap<String, String?>): Response<JsonObject>
}
