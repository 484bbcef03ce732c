/*
 * Declares the location calls: place autocomplete for typed input, and reverse geocoding either by
 * a place id with its query text or by a latitude and longitude pair.
 */
package com.galtatia.location

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface LocationService {
    @GET("customer/get_autocomplete_query")
    suspend fun getLocationPrediction(@HeaderMap headers: HashMap<String, String>, @Query("input") input: String?): JsonObject

    @GET("v2/customer/get_reverse_geocode")
    suspend fun getGeocodeByPlaceId(@HeaderMap headers: HashMap<String, String>, @Query("place_id") placeId: String?, @Query("query") query: String?, @Query("option_text") optionText: String?, @Query("address_format") addressFormat: Boolean, @Query("agent_id") agentId: String?): JsonObject

    /**
     * Both reverse-geocode calls share one path and differ only in query parameters; a null
     * agent_id is left out of the query.
     */
    @GET("v2/customer/get_reverse_geocode")
    suspend fun getGeocodeByLatLng(@HeaderMap headers: HashMap<String, String>, @Query("lat") lat: Double, @Query("lng") lng: Double, @Query("address_format") addressFormat: Boolean, @Query("agent_id") agentId: String?): JsonObject
}
