package com.galtatia.launcher.data

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SplashService {
    /** Reports the link the app was opened with. */
    @GET("v1/track_link")
    suspend fun trackLink(@Query("url") url: String): Response<JsonObject>
}
