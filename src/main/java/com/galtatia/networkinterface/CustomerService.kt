package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomerService {

    /** One page of the signed-in customer's past orders. */
    @GET("v2/customer/orders")
    suspend fun getCustomerOrders(@Query("page") page: Int, @Query("outlet_id") outletId: String): JsonObject
}
