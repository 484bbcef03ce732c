/*
 * A Retrofit interface that turns a banner request into one GET on v2/banners. Each argument
 * becomes a query parameter, and the reply is parsed into BannerApiResponse.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.BannerApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * types is sent as text and URL-encoded by Retrofit. The int parameters are always sent, while a
 * null isActive or a null String argument is dropped from the query.
 */
public interface CctService {

    /** The banners of the given types (a JSON array of type names) for a brand, outlet and place. */
    @GET("v2/banners")
    Call<BannerApiResponse> getBannersBasedOnType(@Query("types") String types,
                                                  @Query("is_active") Boolean isActive,
                                                  @Query("app_id") int appId,
                                                  @Query("brand_id") int brandId,
                                                  @Query("agent_id") String agentId,
                                                  @Query("lat") String lat,
                                                  @Query("lng") String lng,
                                                  @Query("outlet_id") String outletId,
                                                  @Query("service_type") String serviceType,
                                                  @Query("ver") int ver,
                                                  @Query("platform") String platform,
                                                  @Query("app") String app);
}
