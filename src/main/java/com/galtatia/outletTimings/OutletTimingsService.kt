/*
 * Retrofit interface for the catalog outlet-timings endpoint. It returns an unexecuted Call, so
 * the caller chooses a blocking execute or enqueue.
 */
package com.galtatia.outletTimings

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface OutletTimingsService {
    /** brandIds is a comma-separated list of brand ids. */
    @GET("catalog/v1/outlets/timings")
    fun getOutletTimings(@HeaderMap headers: HashMap<String, String>, @Query("lat") lat: String?, @Query("lon") lon: String?, @Query("brand_ids") brandIds: String): Call<OutletTimingsResponse>
}
