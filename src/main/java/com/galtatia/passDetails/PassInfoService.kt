/*
 * Retrofit call that fetches pass info for an app and outlet, answered as raw JSON.
 */
package com.galtatia.passDetails

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface PassInfoService {

    /**
     * A null outletId leaves outlet_id out of the query.
     */
    @GET("pass/get_pass_info")
    suspend fun getPassDetails(
        @HeaderMap headers: HashMap<String, String>,
        @Query("app_id") appId: Int,
        @Query("outlet_id") outletId: String?
    ): JsonObject
}
