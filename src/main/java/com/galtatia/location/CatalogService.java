package com.galtatia.location;

import com.google.gson.JsonObject;

import java.util.HashMap;

import vu.GET;
import vu.HeaderMap;
import vu.Query;

import wq.Continuation;

public interface CatalogService {
    /**
     * outletId is a String here while brandId is an int. Latitude and longitude go as doubles
     * named lat and lon.
     */
    @GET("catalog/v1/outlets/inside")
    Object checkOutletArea(@HeaderMap HashMap<String, String> headers, @Query("lat") double lat, @Query("lon") double lon, @Query("outlet_id") String outletId, @Query("brand_id") int brandId, Continuation<? super JsonObject> continuation);
}
