package com.galtatia.location;

import com.google.gson.JsonObject;
import com.galtatia.models.location.AddressData;

import java.util.HashMap;

import vu.Body;
import vu.DELETE;
import vu.GET;
import vu.HeaderMap;
import vu.POST;
import vu.PUT;
import vu.Query;

import wq.Continuation;

/**
 * All four calls use the same v2/customer_address path and differ only by HTTP method. The caller
 * supplies the header map each time.
 */
public interface AddressService {
    @POST("v2/customer_address")
    Object addAddress(@HeaderMap HashMap<String, String> headers, @Body AddressData addressData, Continuation<? super JsonObject> continuation);

    /**
     * The id query picks one address. Update sends the same id parameter together with a body.
     */
    @DELETE("v2/customer_address")
    Object deleteAddress(@HeaderMap HashMap<String, String> headers, @Query("id") int id, Continuation<? super JsonObject> continuation);

    /**
     * outletId is sent as an int here but as a String in CatalogService.
     */
    @GET("v2/customer_address")
    Object getAddresses(@HeaderMap HashMap<String, String> headers, @Query("outlet_id") int outletId, @Query("agent_id") String agentId, Continuation<? super JsonObject> continuation);

    @PUT("v2/customer_address")
    Object updateAddress(@HeaderMap HashMap<String, String> headers, @Query("id") int id, @Body AddressData addressData, Continuation<? super JsonObject> continuation);
}
