package com.galtatia.refunds

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface RefundsService {

    /** The customer's refunds: order, amount and stage of each. */
    @GET("v1/customer/refunds")
    suspend fun getRefunds(@HeaderMap headers: HashMap<String, String>): JsonObject
}
