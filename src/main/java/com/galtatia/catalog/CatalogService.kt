package com.galtatia.catalog

import com.google.gson.JsonObject
import retrofit2.http.GET

interface CatalogService {

    /** The menu filters (veg, bestseller ...) the menu screens offer. */
    @GET("v2/filters")
    suspend fun getFilters(): JsonObject
}
