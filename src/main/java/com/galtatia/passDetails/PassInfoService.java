package com.galtatia.passDetails;

import com.google.gson.JsonObject;

import java.util.HashMap;

import vu.Endpoint;
import vu.HeaderMap;
import vu.Query;

import wq.Continuation;

public interface PassInfoService {

    /**
     * outlet_id is sent as a String here, while PassService sends it as an int.
     */
    @Endpoint("pass/get_pass_info")
    Object getPassDetails(
            @HeaderMap HashMap<String, String> headers,
            @Query("app_id") int appId,
            @Query("outlet_id") String outletId,
            Continuation<? super JsonObject> continuation
    );
}
