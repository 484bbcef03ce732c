package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface CustomerService {

    /** One page of the signed-in customer's past orders. */
    @GET("v2/customer/orders")
    suspend fun getCustomerOrders(@HeaderMap headers: HashMap<String, String>, @Query("page") page: Int, @Query("outlet_id") outletId: String): JsonObject

    /** The signed-in customer, answered to the session token a sign-in returned. */
    @GET("v2/customer/details")
    suspend fun getCustomerDetails(@HeaderMap headers: HashMap<String, String>, @Query("customer_token") customerToken: String): JsonObject

    /** The brand's products the customer ordered before, most repeated first, with their tag chips. */
    @GET("v2/customer/order_history_recommendations")
    suspend fun getOrderHistoryRecommendations(@HeaderMap headers: HashMap<String, String>, @Query("brand_id") brandId: Int, @Query("outlet_id") outletId: Int): JsonObject
}
