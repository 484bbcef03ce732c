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
 * The payment screen's checks before it pays, each one async request tagged with its ASYNC_* code.
 */
public class PaymentApiManager {

    public static final int ASYNC_VALIDATE_ORDER = 1101;

    /**
     * Validates the order about to be paid; {@code params} is the query ("payment_method=..&...").
     * The reply ({@code meta}, {@code dg_message}, {@code cart}) comes back with code 1101; meta
     * code 207 asks the customer's consent before paying.
     */
    public static void validateOrder(OkHttpTaskListener callback, String params) {
        Context context = null;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_ORDER_VALIDATE + "?" + params))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_VALIDATE_ORDER)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(callback)
                    .build()
                    .executeAsync(null);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
