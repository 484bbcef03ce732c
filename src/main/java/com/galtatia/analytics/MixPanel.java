/*
 * Static helpers around the Mixpanel client. getInstance returns the client for a fixed token.
 * identify sets the distinct id and registers super properties sent with later events, and alias
 * links the customer id to the earlier auth-token id and fills the people profile. Each event
 * method builds a JSONObject of string fields and tracks it under a fixed event name on the client
 * the caller passes in, usually the one that identify returned. Settings are read from AppSettings
 * with an empty-string default.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fr.settings.AppSettings;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanel {
    //Event NAMES
    public static final String EVENT_SIGN_UP = "Sign Up";
    public static final String EVENT_LOGIN = "Login";
    public static final String EVENT_SIGN_OUT = "Sign Out";
    public static final String EVENT_PICK_LOCATION = "Pick Location";
    public static final String EVENT_CATEGORY_VISITED = "Category Visited";
    public static final String EVENT_COUPON_APPLY = "Coupon Apply";
    public static final String EVENT_COUPON_REMOVE = "Coupon Remove";
    public static final String EVENT_CHECKOUT = "Checkout";
    public static final String EVENT_APP_LOAD = "App Load";
    public static final String EVENT_PROCEED_TO_CHECKOUT = "Proceed To Checkout";
    /**
     * eventAPIInvoke tracks under this same "Activity In Cart" name.
     */
    public static final String EVENT_ACTIVITY_IN_CART = "Activity In Cart";


    /**
     * Every call passes the same token, so each helper here works on the client the library keeps
     * for that context and token.
     */
    public static MixpanelAPI getInstance(Context context) {
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false);
    }

    public static MixpanelAPI identify(Context context) {

        // Each of the four settings defaults to "", so a missing value is sent as an empty string.
        String sessionId = AppSettings.getValue(context,
                "PREF_USER_AUTH_TOKEN", "");

        String outletId = AppSettings.getValue(context,
                "PREF_OUTLET_ID", "");

        String gcmId = AppSettings.getValue(context,
                "PREF_GCM_REGISTRATION_ID", "");

        String refer = AppSettings.getValue(context,
                "PREF_INSTALL_REFERRER", "");

        MixpanelAPI mixpanelAPI = getInstance(context);

        // The distinct id is the stored customer's id when there is one; otherwise it is the auth
        // token, which may be "".
        Customer customer = Util.getCustomer(context);
        if (customer != null)
            mixpanelAPI.identify(String.valueOf(customer.getId()));
        else
            mixpanelAPI.identify(sessionId);

        // If the package lookup fails, "App Version" is sent as 0.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // With no stored address, "Location" is sent as an empty string.
        String location = "";
        if (AddressUtil.getAddress() != null)
            location = AddressUtil.getAddress().getFormatted_locality();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Session Id", sessionId);
            jsonObject.put("Location", location);
            jsonObject.put("App Version", versionCode);
            jsonObject.put("Outlet Id", outletId);
            jsonObject.put("GCM", gcmId);
            // An empty referrer is reported as "Organic"; any other referrer value is sent
            // unchanged as "Source".
            if (refer.equalsIgnoreCase("")) {
                jsonObject.put("Source", "Organic");
            } else {
                jsonObject.put("Source", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Super properties are attached to every later track call made on this client.
        mixpanelAPI.registerSuperProperties(jsonObject);

        return mixpanelAPI;
    }

    /**
     * Unlike identify, this does not check the customer for null, so call it only after a customer
     * has been stored.
     */
    public static MixpanelAPI alias(Context context, MixpanelAPI mixpanelAPI) {
        String gcmId = AppSettings.getValue(context,
                "PREF_GCM_REGISTRATION_ID", "");

        String sessionId = AppSettings.getValue(context,
                "PREF_USER_AUTH_TOKEN", "");

        Customer customer = Util.getCustomer(context);
        // Links the customer id to the auth-token id that identify used before the customer was
        // known, so events tracked earlier join the same user.
        mixpanelAPI.alias(String.valueOf(customer.getId()), sessionId);
        mixpanelAPI.getPeople().identify(String.valueOf(customer
                .getId()));
        // Mixpanel 7 has no push handling (initPushHandling); the push id is kept as the profile's
        // $android_devices, as setPushRegistrationId did.
        mixpanelAPI.getPeople().union("$android_devices", new org.json.JSONArray().put(gcmId));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("$email", customer.getEmail());
            jsonObject.put("$phone", customer.getPhone_no());
            jsonObject.put("GCM", gcmId);
            jsonObject.put("$name", customer.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Writes email, phone, push id and name onto the people profile for the customer id
        // identified above.
        mixpanelAPI.getPeople().set(jsonObject);

        return mixpanelAPI;
    }

    public static void eventAppLoad(Context context, MixpanelAPI mixpanelAPI, String status, String time) {
        String location = "";
        if (AddressUtil.getAddress() != null)
            location = AddressUtil.getAddress().getFormatted_locality();

        // "Location" falls back to "" in the same way as in identify.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Location", location);
            jsonObject.put("Status", status);
            jsonObject.put("Time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Literal name, the same string as EVENT_APP_LOAD.
        mixpanelAPI.track("App Load", jsonObject);
    }

    public static void eventCheckout(Context context, MixpanelAPI mixpanelAPI, String itemCount, String cartValue,
                                     String paymentMethod, String box8Money,
                                     String status, String time) {
        // Every field is passed in as a string and sent exactly as given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Item Count", itemCount);
            jsonObject.put("Cart Value", cartValue);
            jsonObject.put("Payment Method", paymentMethod);
            jsonObject.put("Box8 Money Used", box8Money);
            jsonObject.put("Status", status);
            jsonObject.put("Time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Literal name, the same string as EVENT_CHECKOUT.
        mixpanelAPI.track("Checkout", jsonObject);
    }

    public static void eventSignUp(Context context, MixpanelAPI mixpanelAPI,
                                   String time, String type, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Time", time);
            jsonObject.put("Type", type);
            jsonObject.put("Status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Literal name, the same string as EVENT_SIGN_UP.
        mixpanelAPI.track("Sign Up", jsonObject);
    }

    public static void eventCouponApply(Context context, MixpanelAPI mixpanelAPI,
                                        String couponCode, String discount,
                                        String box8Money,
                                        String status, String time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Coupon Code", couponCode);
            jsonObject.put("Discount", discount);
            jsonObject.put("Box8 Money Available", box8Money);
            jsonObject.put("Status", status);
            jsonObject.put("Time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Literal name, the same string as EVENT_COUPON_APPLY.
        mixpanelAPI.track("Coupon Apply", jsonObject);
    }

    public static void eventProceedToCheckcout(Context context, MixpanelAPI mixpanelAPI,
                                               String itemCount, String cartValue,
                                               String outletId,
                                               String from) {
        // Only item count, cart value and "From" go into this event's properties.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Item Count", itemCount);
            jsonObject.put("Cart Value", cartValue);
            jsonObject.put("From", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanelAPI.track("Proceed To Checkout", jsonObject);
    }

    public static void eventAPIInvoke(Context context, MixpanelAPI mixpanelAPI,
                                      String status, String endpoint) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Status", status);
            jsonObject.put("Endpoint", endpoint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status and endpoint are tracked under the "Activity In Cart" name.
        mixpanelAPI.track("Activity In Cart", jsonObject);
    }
}
