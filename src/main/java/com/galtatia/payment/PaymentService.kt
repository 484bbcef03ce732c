package com.galtatia.payment

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The backend calls of the payment screens: the methods on offer and the unipay gateway (payments
 * and wallets), all answered as JSON with a `meta` part.
 */
interface PaymentService {
    @GET
    suspend fun getPaymentOptions(@Url url: String, @HeaderMap headers: HashMap<String, String>, @Query("outlet_id") outletId: Int): JsonObject

    @POST
    suspend fun unipay(@Url url: String, @HeaderMap headers: HashMap<String, String>, @Body request: JsonObject): JsonObject
}
