package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** The customer's favourite products (default base URL) and the brands serviceable at a location (catalog base URL). */
interface FavouritesService {

    /** data.brands: ids of the brands that deliver to the location. */
    @GET("v1/brands/serviceable")
    suspend fun getServiceableBrands(@HeaderMap headers: HashMap<String, String>, @Query("lat") lat: String?, @Query("lon") lon: String?): JsonObject

    /** data.outlets: per brand (comma-separated ids), its outlet holding only the favourite products. */
    @GET("v1/customer/favourites/products")
    suspend fun getFavouriteProducts(@HeaderMap headers: HashMap<String, String>, @Query("brand_ids") brandIds: String): JsonObject

    /** Adds and removes favourites ({"brand_id", "add": [ids], "remove": [ids]}); data.favourites: all favourite ids. */
    @POST("v1/customer/favourites")
    suspend fun updateFavourites(@HeaderMap headers: HashMap<String, String>, @Body body: JsonObject): JsonObject
}
