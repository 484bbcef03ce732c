package com.galtatia.psla

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

interface PslaService {

    /** The promised delivery time shown on the home header for a location and outlet. */
    @GET("v2/outlets/landing_psla")
    suspend fun getLandingPslaDetails(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("service_type") serviceType: String,
        @Query("outlet_id") outletId: String
    ): JsonObject
}
