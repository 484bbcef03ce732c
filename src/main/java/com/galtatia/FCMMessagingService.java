package com.galtatia;

import android.content.Context;

import com.galtatia.util.RetrofitUtil;
import com.galtatia.util.SessionSingletonData;
import com.galtatia.util.SessionUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;

/** Push messages (Firebase Cloud Messaging) and the device registration they rest on. */
public class FCMMessagingService extends FirebaseMessagingService {

    interface CustomerDeviceService {
        @PUT("v2/customer/device")
        Call<JsonObject> putCustomerDevice(@HeaderMap HashMap<String, String> headers, @Body Map<String, String> body);
    }

    /**
     * Ties this device and its push token to the signed-in customer. Blocking: called off the
     * main thread after a sign-in.
     */
    public static void putCustomerDevice(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("device_id", SessionSingletonData.getInstance().getDeviceId());
        body.put("device_token", SessionSingletonData.getInstance().getDeviceToken());
        body.put("platform", "android");
        try {
            RetrofitUtil.create(CustomerDeviceService.class).putCustomerDevice(SessionUtil.getHeaders(context), body).execute();
        } catch (Exception e) {
            // Push messages keep going to the device as before.
        }
    }

    /** Forgets this device's push token, so messages for the previous customer stop. */
    public static void deleteFcmToken() {
        try {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().deleteToken();
        } catch (Exception e) {
            // Firebase is not set up (no google-services): there is no token to delete.
        }
    }

    /** Subscribes this device to the outlet's push topic, so the outlet's messages reach it. */
    public static void subscribeOutlet(com.galtatia.models.outletStructured.SOutlet outlet) {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("outlet_" + outlet.getId());
    }
}
