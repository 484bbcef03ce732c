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
}
