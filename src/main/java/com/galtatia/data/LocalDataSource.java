package com.galtatia.data;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * A brand's outlet (catalogue, banners, membership), fetched from the catalog service and kept in
 * the shared preferences per brand, so that it can be read again without the network.
 */
public class LocalDataSource {

    private static final int REQUEST_BRAND_OUTLET = 1020;
    private static final String PREF_BRAND_OUTLET = "PREF_BRAND_OUTLET_";

    private final Context context;

    public LocalDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface GetOutletDataCallback {
        void onOutletDataLoaded(String outletData, String meta);

        void onDataNotAvailable();
    }

    /** The outlet last fetched for the brand, with its meta; not available before a fetch. */
    public void getLocalOutletData(String brandId, GetOutletDataCallback callback) {
        String saved = AppSettings.getValue(context, PREF_BRAND_OUTLET + brandId, null);
        if (saved == null || !deliver(saved, callback)) {
            callback.onDataNotAvailable();
        }
    }

    /** Fetches the brand's outlet, keeps it and hands over its data and meta on the main thread. */
    public void getRemoteOutletData(String brandId, GetOutletDataCallback callback) {
        String url = Constants.ENDPOINT_CATALOG_BASE_URL + "v2/outlets/brand?brand_id=" + brandId;
        OkHttpTask task = OkHttpTask.builder().setContext(context).setUrl(url).setMethod(RequestMethod.GET)
                .setRequestCode(REQUEST_BRAND_OUTLET).setHeader(SessionUtil.getHeaders(context))
                .setCallback(new OkHttpTaskListener() {
                    @Override
                    public void onTaskComplete(OkHttpTask task, String result, int code, String url) {
                        if (code == 498) {
                            SessionUtil.getRefreshAuthToken(context);
                            task.restartTask(SessionUtil.getHeaders(context));
                        } else if (result != null && deliver(result, callback)) {
                            AppSettings.setValue(context, PREF_BRAND_OUTLET + brandId, result);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void noAvailableInternetConnection(String message, int requestCode) {
                        callback.onDataNotAvailable();
                    }
                }).build();
        try {
            task.executeAsync(null);
        } catch (IOException e) {
            callback.onDataNotAvailable();
        }
    }

    /** Hands over {"meta": {...}, "data": {...}} when meta.code is 200; false otherwise. */
    private boolean deliver(String response, GetOutletDataCallback callback) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject meta = json.getJSONObject("meta");
            if (meta.optInt("code") != 200 || !json.has("data")) return false;
            callback.onOutletDataLoaded(json.getJSONObject("data").toString(), meta.toString());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
