package com.galtatia.credits

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CreditsService {

    /** The signed-in customer's Box8 Money balance. */
    @GET("v2/customer/credits")
    suspend fun getCustomerCredits(@HeaderMap headers: HashMap<String, String>): JsonObject
}
