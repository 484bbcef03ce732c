package com.galtatia.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.models.ContestInfo;
import com.galtatia.models.customer.Customer;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Static helpers of the home that each fire one async request, tagged with an ASYNC_* code.
 */
public class ApiManager {

    public static final int ASYNC_FETCH_NEARBY_OUTLET = 1010;

    /**
     * The outlet (with its catalog and banners) serving the saved location; agent, outlet and
     * service type pin a choice made in the outlet picker and may each be null.
     */
    public static void fetchNearbyOutlet(OkHttpTaskListener callback, String agentId, String outletId, String serviceType) {
        Context context = null;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        }

        String url = Constants.ENDPOINT_CATALOG_BASE_URL + "v2/outlets/nearby";
        url += "?lat=" + AddressUtil.getLat();
        url += "&lon=" + AddressUtil.getLon();
        if (agentId != null) {
            url += "&agent_id=" + agentId;
        }
        if (outletId != null) {
            url += "&outlet_id=" + outletId;
        }
        if (serviceType != null) {
            url += "&service_type=" + serviceType;
        }
        url += "&ver=" + 225;
        url = Util.getUrlWithUtmParameters(url);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_FETCH_NEARBY_OUTLET)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static final int ASYNC_GET_CUSTOMER_ADDRESS = 1036;
    public static final int ASYNC_GET_COUPONS = 1045;
    public static final int ASYNC_APPLY_COUPON = 1046;
    public static final int ASYNC_REMOVE_COUPON = 1047;
    public static final int ASYNC_GET_PLAY_WIN_REPEAT = 1053;
    public static final int ASYNC_POST_PLAY_WIN_REPEAT = 1054;

    /** The signed-in customer's saved addresses, for the outlet. */
    public static void getCustomerAddress(OkHttpTaskListener callback, String outletId) {
        String url = Constants.ENDPOINT_BASE_URL + "v2/customer_address?outlet_id=" + outletId;
        execute(callback, url, RequestMethod.GET, ASYNC_GET_CUSTOMER_ADDRESS, "");
    }

    /** Removes the applied coupon from the cart; answers the repriced cart. */
    public static void removeCoupon(OkHttpTaskListener callback, String outletServiceCode) {
        String url = Constants.ENDPOINT_CART_BASE_URL + "v1/coupons/remove";
        execute(callback, url, RequestMethod.POST, ASYNC_REMOVE_COUPON, "{\"outlet_service_code\": \"" + outletServiceCode + "\"}");
    }

    /** The coupons the customer can apply to the cart. */
    public static void getCoupons(OkHttpTaskListener callback) {
        execute(callback, Constants.ENDPOINT_CART_BASE_URL + "v1/coupons", RequestMethod.GET, ASYNC_GET_COUPONS, "");
    }

    /** Applies a coupon to the cart; answers the repriced cart, or meta with the reason it is refused. */
    public static void applyCoupon(OkHttpTaskListener callback, String couponCode, String outletServiceCode) {
        JsonObject body = new JsonObject();
        body.addProperty("coupon_code", couponCode);
        body.addProperty("outlet_service_code", outletServiceCode);
        execute(callback, Constants.ENDPOINT_CART_BASE_URL + "v1/coupons/apply", RequestMethod.POST, ASYNC_APPLY_COUPON, body.toString());
    }

    /** The play-win-repeat contest; contestInfo (a pick saved while signed out) may be null. */
    public static void getPlayWinRepeatDetails(OkHttpTaskListener callback, ContestInfo contestInfo) {
        String url = Constants.ENDPOINT_BASE_URL + "v1/contest/play_win_repeat";
        if (contestInfo != null && contestInfo.getGame_code() != null) {
            url += "?game_code=" + contestInfo.getGame_code();
        }
        execute(callback, url, RequestMethod.GET, ASYNC_GET_PLAY_WIN_REPEAT, "");
    }

    /** Locks the customer's pick in the play-win-repeat contest. */
    public static void postPlayWinRepeatDetails(OkHttpTaskListener callback, ContestInfo contestInfo) {
        String url = Constants.ENDPOINT_BASE_URL + "v1/contest/play_win_repeat";
        execute(callback, url, RequestMethod.POST, ASYNC_POST_PLAY_WIN_REPEAT, new Gson().toJson(contestInfo));
    }

    private static void execute(OkHttpTaskListener callback, String url, RequestMethod method, int requestCode, String body) {
        Context context = null;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(method)
                    .setRequestCode(requestCode)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(callback)
                    .build()
                    .executeAsync(body);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The customer's saved Sodexo cards, fetched on the calling thread (not the main one): the
     * reply's JSON ({@code meta} and {@code data}), or an IOException.
     */
    public static String getSodexoSavedCard(Context context) throws IOException {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder()
                .url(Util.getUrlWithUtmParameters(Constants.ENDPOINT_SODEXO_SAVED_CARD));
        for (java.util.Map.Entry<String, String> header : SessionUtil.getHeaders(context).entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    public static final int ASYNC_GET_BOX8_MONEY_TRANSACTIONS = 1031;

    /** One page of the customer's Box8 Money history, with the balance ({@code currency}) and {@code next_page} (0: last page). */
    public static void getBox8MoneyTransactions(OkHttpTaskListener callback, int page) {
        String url = Constants.ENDPOINT_BASE_URL + "v2/customer/box8_money_transactions?page=" + page;
        execute(callback, url, RequestMethod.GET, ASYNC_GET_BOX8_MONEY_TRANSACTIONS, "");
    }

    public static final int ASYNC_GET_CUSTOMER_DETAILS = 1003;
    public static final int ASYNC_GET_REFER_AND_EARN = 1004;

    /** The signed-in customer (with the referral code), as data.customer. */
    public static void getCustomerDetails(OkHttpTaskListener callback) {
        Context context = callback instanceof Fragment ? ((Fragment) callback).getContext() : (Context) callback;
        Customer customer = Util.getCustomer(context);
        String url = Constants.ENDPOINT_BASE_URL + "v2/customer/profile?customer_id=" + (customer != null ? customer.getId() : "");
        execute(callback, url, RequestMethod.GET, ASYNC_GET_CUSTOMER_DETAILS, "");
    }

    /** The refer-and-earn offer, share message and options and terms, as data. */
    public static void getReferAndEarnData(OkHttpTaskListener callback) {
        execute(callback, Constants.ENDPOINT_BASE_URL + "v1/customer/refer_and_earn", RequestMethod.GET, ASYNC_GET_REFER_AND_EARN, "");
    }
}
