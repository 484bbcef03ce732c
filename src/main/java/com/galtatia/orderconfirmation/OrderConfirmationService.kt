/*
 * Retrofit declarations of the order-confirmation endpoints; both return the raw Response so the
 * repository can read the meta of an error body.
 */
package com.galtatia.orderconfirmation

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderConfirmationService {

    @GET("v1/order/status")
    suspend fun getOrderStatus(
        @HeaderMap headers: HashMap<String, String>,
        @Query("tracking_id") trackingId: String,
        @Query("merchant_order_id") merchantOrderId: String
    ): Response<JsonObject>

    /**
     * FormUrlEncoded makes tracking_id a form field in the POST body rather than a query
     * parameter.
     */
    @FormUrlEncoded
    @POST("v1/order/cancel")
    suspend fun cancelOrder(
        @HeaderMap headers: HashMap<String, String>,
        @Field("tracking_id") trackingId: String
    ): Response<JsonObject>
}
