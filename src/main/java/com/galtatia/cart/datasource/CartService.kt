package com.galtatia.cart.datasource

import com.galtatia.models.getCart.GetCart
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT

/** The backend's cart: post the items and tip to have them priced, put the checkout details. */
interface CartService {
    @POST("v1/cart")
    fun postCart(@HeaderMap headers: HashMap<String, String>, @Body body: JsonObject): Call<GetCart>

    @PUT("v1/cart")
    fun putCart(@HeaderMap headers: HashMap<String, String>, @Body body: HashMap<String, String>): Call<GetCart>
}
