package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/**
 * The backend's place search: autocomplete by text and the place of a picked suggestion.
 */
public interface PlacesApiService {
    @GET("customer/get_autocomplete_query")
    Call<JsonObject> getAutoCompletePredictions(@HeaderMap HashMap<String, String> headers, @Query("input") String input, @Query("site") String site);

    @GET("v2/customer/get_reverse_geocode")
    Call<JsonObject> getLatLongFromPlaceId(@HeaderMap HashMap<String, String> headers, @Query("place_id") String placeId, @Query("query") String query, @Query("site") String site);
}
