/*
 * A Retrofit interface whose methods each return an unsent Call. Nothing reaches the network until
 * the caller runs execute or enqueue, and a Call runs only once. Each method takes a header map
 * that is sent as the request headers.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-in calls of the accounts service (Constants.ENDPOINT_ACCOUNTS_BASE_URL). Every reply is a
 * raw JsonObject with a "meta" and, after a sign-in, "auth_token" and "customer_token".
 */
public interface AccountsService {

    /**
     * The only GET here: phone_no goes in the query string, and Retrofit leaves a null phoneNo out
     * of the URL.
     */
    @GET("customers/phone_status")
    Call<JsonObject> checkPhoneStatus(@HeaderMap HashMap<String, String> headers,
                                      @Query("phone_no") String phoneNo);

    @POST("customers/generate_otp")
    Call<JsonObject> generateOTP(@HeaderMap HashMap<String, String> headers,
                                 @Body Map<String, Object> body);

    @POST("customers/sign_in_otp")
    Call<JsonObject> signInWithOTP(@HeaderMap HashMap<String, String> headers,
                                   @Body Map<String, Object> body);

    /**
     * signUp's body is a Map<String, String>, so every value must be a string, unlike the
     * Object-valued bodies of the other POSTs.
     */
    @POST("customers/sign_up")
    Call<JsonObject> signUp(@HeaderMap HashMap<String, String> headers,
                            @Body Map<String, String> body);

    @POST("customers/google_login")
    Call<JsonObject> googleLogin(@HeaderMap HashMap<String, String> headers,
                                 @Body Map<String, Object> body);

    @POST("customers/truecaller_login")
    Call<JsonObject> truecallerLogin(@HeaderMap HashMap<String, String> headers,
                                     @Body Map<String, Object> body);
}
