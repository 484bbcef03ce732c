package com.galtatia.bottomStripDetails

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface BottomStripService {

    /** The home's bottom strips (running order, cart, feedback) and the running order's key. */
    @GET("v2/customer/bottom_strip")
    suspend fun getBottomStripDetails(@HeaderMap headers: HashMap<String, String>): JsonObject
}
