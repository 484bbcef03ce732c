/*
 * Retrofit API on the catalog host. It asks whether the point (lat, lon) lies inside an outlet's
 * area for a brand. The raw Response keeps both the status and the JSON body.
 */
package com.galtatia.location.data

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface CatalogService {
    @GET("catalog/v1/outlets/inside")
    suspend fun checkOutletArea(@HeaderMap headers: HashMap<String, String?>, @Query("lat") lat: Double, @Query("lon") lon: Double, @Query("outlet_id") outletId: String, @Query("brand_id") brandId: Int): Response<JsonObject>
}
