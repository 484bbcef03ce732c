package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import tu.Call;

import vu.Endpoint;
import vu.HeaderMap;
import vu.Query;

/**
 * Both calls return a raw JsonObject, so callers read fields by name, and the headers are supplied
 * by the caller on every call.
 */
public interface AuthTokenService {

    @Endpoint("device/register")
    Call<JsonObject> getNewAuthToken(@HeaderMap HashMap<String, String> headers,
                                     @Query("device_id") String deviceId,
                                     @Query("brand_id") int brandId,
                                     @Query("device_token") String deviceToken,
                                     @Query("platform") String platform);

    @Endpoint("customers/get_refresh_token")
    Call<JsonObject> refreshAuthToken(@HeaderMap HashMap<String, String> headers);
}
