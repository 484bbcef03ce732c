/*
 * Retrofit interface for the device token endpoints: getNewAuthToken posts device details as query
 * parameters to register the device, and refreshAuthToken fetches a refreshed token. Both use
 * caller-supplied headers and return the raw JSON body as a JsonObject.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface AuthTokenService {

    @POST("device/register")
    Call<JsonObject> getNewAuthToken(@HeaderMap HashMap<String, String> headers,
                                     @Query("device_id") String deviceId,
                                     @Query("brand_id") int brandId,
                                     @Query("device_token") String deviceToken,
                                     @Query("platform") String platform);

    @GET("customers/get_refresh_token")
    Call<JsonObject> refreshAuthToken(@HeaderMap HashMap<String, String> headers);
}
