package com.galtatia.networkwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request run on OkHttp's threads. The reply is handed to the listener on the main
 * thread: with the task's request code, or with 498 when the session has expired (HTTP status or
 * meta.code 498), in which case the listener refreshes the token and calls
 * {@link #restartTask(HashMap)}. Without a connection, or when the request fails, the listener
 * hears {@code noAvailableInternetConnection}.
 */
public class OkHttpTask {

    private static final int SESSION_EXPIRED = 498;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Context context;
    private String url;
    private RequestMethod method = RequestMethod.GET;
    private int requestCode;
    private HashMap<String, String> header = new HashMap<>();
    private OkHttpTaskListener callback;
    private String body = "";
    private boolean tokenRetried;

    private OkHttpTask() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sends the request; {@code body} is the request body of a POST and is ignored for a GET.
     */
    public void executeAsync(String body) throws IOException {
        this.body = body == null ? "" : body;
        if (context != null && !Util.checkConnection(context)) {
            MAIN.post(() -> callback.noAvailableInternetConnection("No internet connection", requestCode));
            return;
        }
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : header.entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        if (method == RequestMethod.POST) {
            String contentType = header.get("Content-Type");
            MediaType mediaType = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
            request.post(RequestBody.create(this.body, mediaType));
        } else {
            request.get();
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.noAvailableInternetConnection(e.getMessage(), requestCode));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As RetrofitUtil's interceptor does: a token the server doesn't know (none on a
                // new install) is replaced by registering the device, and the request goes again.
                if (response.code() == 401 && !tokenRetried && SessionUtil.getNewAuthToken(context)) {
                    tokenRetried = true;
                    response.close();
                    restartTask(SessionUtil.getHeaders(context));
                    return;
                }
                String result = response.body() != null ? response.body().string() : "";
                int code = response.code() == SESSION_EXPIRED || isSessionExpired(result) ? SESSION_EXPIRED : requestCode;
                response.close();
                tokenRetried = false;
                MAIN.post(() -> callback.onTaskComplete(OkHttpTask.this, result, code, url));
            }
        });
    }

    /**
     * The backend reports an expired session as meta.code 498 in the reply.
     */
    private static boolean isSessionExpired(String result) {
        try {
            JsonObject meta = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("meta");
            return meta != null && meta.has("code") && meta.get("code").getAsInt() == SESSION_EXPIRED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Sends the same request again with new headers (after a token refresh).
     */
    public void restartTask(HashMap<String, String> headers) {
        this.header = headers != null ? headers : new HashMap<>();
        try {
            executeAsync(body);
        } catch (IOException e) {
            MAIN.post(() -> callback.noAvailableInternetConnection(e.getMessage(), requestCode));
        }
    }

    public static class Builder {
        private final OkHttpTask task = new OkHttpTask();

        public Builder setContext(Context context) {
            task.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            task.url = url;
            return this;
        }

        public Builder setMethod(RequestMethod method) {
            task.method = method;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            task.requestCode = requestCode;
            return this;
        }

        public Builder setHeader(HashMap<String, String> header) {
            if (header != null) {
                task.header = header;
            }
            return this;
        }

        public Builder setCallback(OkHttpTaskListener callback) {
            task.callback = callback;
            return this;
        }

        public OkHttpTask build() {
            return task;
        }
    }
}
