package com.galtatia.bottomStripDetails

import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface BottomStripService {

    /** The home's bottom strips (running order, cart, feedback) and the running order's key. */
    @GET("v2/customer/bottom_strip")
    suspend fun getBottomStripDetails(@HeaderMap headers: HashMap<String, String>): JsonObject

    /** The customer's rating of an order (the feedback card's order). */
    @FormUrlEncoded
    @POST("v1/order/feedback")
    suspend fun submitFeedback(@HeaderMap headers: HashMap<String, String>, @Field("tracking_id") trackingId: String, @Field("rating") rating: Int): JsonObject
}
