package com.galtatia.location;

import com.google.gson.JsonObject;

import java.util.HashMap;

import vu.GET;
import vu.HeaderMap;
import vu.Query;

import wq.Continuation;

public interface LocationService {
    @GET("customer/get_autocomplete_query")
    Object getLocationPrediction(@HeaderMap HashMap<String, String> headers, @Query("input") String input, Continuation<? super JsonObject> continuation);

    /**
     * Both geocode methods hit the same path. This one sends place_id with two text queries; the
     * other sends coordinates.
     */
    @GET("v2/customer/get_reverse_geocode")
    Object getGeocodeByPlaceId(@HeaderMap HashMap<String, String> headers, @Query("place_id") String placeId, @Query("query") String query, @Query("option_text") String optionText, @Query("address_format") boolean addressFormat, @Query("agent_id") String agentId, Continuation<? super JsonObject> continuation);

    /**
     * Longitude is named lng here, not lon as in CatalogService. Both methods pass address_format
     * and agent_id.
     */
    @GET("v2/customer/get_reverse_geocode")
    Object getGeocodeByLatLng(@HeaderMap HashMap<String, String> headers, @Query("lat") double lat, @Query("lng") double lng, @Query("address_format") boolean addressFormat, @Query("agent_id") String agentId, Continuation<? super JsonObject> continuation);
}
