/*
 * Retrofit interface that fetches the customer's valid passes for an outlet, with headers from the
 * caller and resolution, UTM values and platform as query parameters, returning the body as a
 * PassResponse.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.pass.PassResponse;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PassService {

    /**
     * The deviceDpi argument goes out under the resolution_type query name.
     */
    @GET("customer/valid_passes")
    Call<PassResponse> getPass (@HeaderMap HashMap<String, String> headers,
                                @Query("outlet_id") int outletId,
                                @Query("resolution_type") String deviceDpi,
                                @Query("utm_source") String utmSource,
                                @Query("utm_medium") String utmMedium,
                                @Query("utm_campaign") String utmCampaign,
                                @Query("platform") String platform
    );


}
