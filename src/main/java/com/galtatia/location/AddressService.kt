/*
 * Declares the Retrofit calls for a customer's saved addresses, all on the single path
 * v2/customer_address, where the HTTP method picks the operation: POST adds, PUT updates by id,
 * DELETE removes by id and GET lists. Every call takes a header map and returns the raw JSON body.
 */
package com.galtatia.location

import com.google.gson.JsonObject
import com.galtatia.models.location.AddressData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AddressService {
    @POST("v2/customer_address")
    suspend fun addAddress(@HeaderMap headers: HashMap<String, String>, @Body addressData: AddressData?): JsonObject

    @DELETE("v2/customer_address")
    suspend fun deleteAddress(@HeaderMap headers: HashMap<String, String>, @Query("id") id: Int): JsonObject

    /**
     * Retrofit leaves a null agent_id out of the query string.
     */
    @GET("v2/customer_address")
    suspend fun getAddresses(@HeaderMap headers: HashMap<String, String>, @Query("outlet_id") outletId: Int, @Query("agent_id") agentId: String?): JsonObject

    @PUT("v2/customer_address")
    suspend fun updateAddress(@HeaderMap headers: HashMap<String, String>, @Query("id") id: Int, @Body addressData: AddressData?): JsonObject
}
