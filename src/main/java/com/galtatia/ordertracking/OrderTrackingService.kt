package com.galtatia.ordertracking

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface OrderTrackingService {

    /** Status timeline, delivery OTP, rider, cancel, refund and support sections of an order. */
    @GET("v1/order/tracking")
    suspend fun getTrackingDetails(@HeaderMap headers: HashMap<String, String>, @Query("tracking_id") trackingId: String): JsonObject

    /** Items and bill of an order. */
    @GET("v1/order/details")
    suspend fun getOrderDetails(@HeaderMap headers: HashMap<String, String>, @Query("tracking_id") trackingId: String): JsonObject
}
