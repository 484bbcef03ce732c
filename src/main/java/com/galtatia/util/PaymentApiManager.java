package com.galtatia.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

/**
 * The payment screen's checks before it pays and its cash orders, each one async request tagged
 * with its ASYNC_* code.
 */
public class PaymentApiManager {

    public static final int ASYNC_PLACE_ORDER = 1100;
    public static final int ASYNC_VALIDATE_ORDER = 1101;

    /**
     * Validates the order about to be paid; {@code params} is the query ("payment_method=..&...").
     * The reply ({@code meta}, {@code dg_message}, {@code cart}) comes back with code 1101; meta
     * code 207 asks the customer's consent before paying.
     */
    public static void validateOrder(OkHttpTaskListener callback, String params) {
        send(callback, Constants.ENDPOINT_ORDER_VALIDATE + "?" + params, RequestMethod.GET, ASYNC_VALIDATE_ORDER, null);
    }

    /**
     * Places a cash order; {@code order} is its JSON body. The reply ({@code meta}, {@code order})
     * comes back with code 1100.
     */
    public static void placeOrder(OkHttpTaskListener callback, String order) {
        send(callback, Constants.ENDPOINT_PLACE_ORDER, RequestMethod.POST, ASYNC_PLACE_ORDER, order);
    }

    private static void send(OkHttpTaskListener callback, String url, RequestMethod method, int requestCode, String body) {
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
}
