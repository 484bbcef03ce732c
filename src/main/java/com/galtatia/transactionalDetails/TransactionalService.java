package com.galtatia.transactionalDetails;

import com.google.gson.JsonObject;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface TransactionalService {

    /**
     * Every entry in the map is sent as a header.
     */
    @GET("v5/customer/transactional_details")
    Object getTransactionalDetails(@HeaderMap HashMap<String, String> headers, Continuation<? super JsonObject> continuation);
}
