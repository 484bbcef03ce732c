package com.galtatia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import di.g_2;

import dr.k_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jr.a_2;

import kotlin.collections.c_2;
import kotlin.text.d_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import ys.l_2;

public final class RetrofitUtil {

    private static final String AUTHORIZATION = "Authorization";

    private static final String TAG = "RetrofitUtil OkHttp";

    private static final String defaultBaseUrl = Constants.ENDPOINT_BASE_URL;

    private static final OkHttpClient okHttpClient;

    private static Retrofit retrofit;

    public static final RetrofitUtil INSTANCE = new RetrofitUtil();

    private RetrofitUtil() {
    }

    /**
     * One Retrofit is shared by both overloads. It is rebuilt whenever its base URL differs from
     * the one asked for, so alternating base URLs rebuild it on each call.
     */
    public static final <T> T create(Class<T> service) {
        k_2.f(service, "service");
        if (retrofit == null || !k_2.a(
                String.valueOf(retrofit == null ? null : retrofit.a()), defaultBaseUrl
        )) {
            retrofit = INSTANCE.initRetrofitWithBaseUrl(defaultBaseUrl);
        }
        Retrofit retrofit = RetrofitUtil.retrofit;
        k_2.c(retrofit);
        return (T) retrofit.c(service);
    }

    public static final <T> T create(Class<T> service, String baseUrl) {
        k_2.f(service, "service");
        k_2.f(baseUrl, "baseUrl");
        if (retrofit == null || !k_2.a(
                String.valueOf(retrofit == null ? null : retrofit.a()), baseUrl
        )) {
            retrofit = INSTANCE.initRetrofitWithBaseUrl(baseUrl);
        }
        Retrofit retrofit = RetrofitUtil.retrofit;
        k_2.c(retrofit);
        return (T) retrofit.c(service);
    }

    static {
        // Every Retrofit built here shares this client, so the auth handler and URL suffix apply
        // to every service.
        l_2 authHandler = INSTANCE.getAuthHandler();
        HttpLoggingInterceptor logger = INSTANCE.getLogger();
        // The logger is attached, but at level NONE it writes nothing.
        logger.c(HttpLoggingInterceptor.a_2.NONE);
        okHttpClient = new OkHttpClient.Builder()
                .N(2000, TimeUnit.SECONDS)
                .P(2000, TimeUnit.SECONDS)
                .a(authHandler)
                .a(logger)
                .c();
    }

    private final l_2 getAuthHandler() {
        return chain -> {
            k_2.f(chain, "chain");
            String actualAppLevelToken = SessionSingletonData.getInstance().getAuthToken();
            Request originalRequest = chain.c();
            // Only a request that already carries Authorization gets its token checked. Nothing is
            // added to requests without one.
            if (chain.c().f().a(AUTHORIZATION) != null) {
                String token = chain.c().f().a(AUTHORIZATION);
                // The first 7 characters are dropped as the "Bearer " prefix: "Bearer abc" gives
                // "abc". A 7-character header leaves an empty token. If the token is stale, the
                // header is swapped for the session token.
                if (token != null && token.length() > 6){
                    token = token.substring(7);
                    k_2.e(token, "this as java.lang.String).substring(startIndex)");
                    if (!actualAppLevelToken.equals(token)) {
                        originalRequest = chain.c().i()
                                .n(AUTHORIZATION)
                                .a(AUTHORIZATION, "Bearer " + actualAppLevelToken)
                                .b();
                    }
                }
            }

            Request.Builder builder = originalRequest.i();
            // The URL from chain.c() gets the ver, platform and utm suffix appended.
            Response response = chain.a(builder.q(RetrofitUtil.INSTANCE.getFormattedUrl(chain.c().l().toString())).b());
            ResponseBody body = response.a();
            k_2.c(body);
            Charset UTF8 = a_2.b;
            String bodyString = d_2.G0(new String(body.b(), UTF8)).toString();
            JsonElement jsonElement = null;
            Response alternativeResponse;

            try {
                // Any failure here, such as a body that is not JSON or has no meta.code, logs the
                // body and leaves alternativeResponse null, so the original response is kept.
                jsonElement = JsonParser.parseString(bodyString);
                alternativeResponse = RetrofitUtil.INSTANCE.updateAuthTokenAndRepeatRequest(jsonElement.getAsJsonObject().getAsJsonObject("meta").
                        get("code").getAsInt(), chain, chain);

            } catch (Exception e) {
                alternativeResponse = null;
                g_2.a().c(bodyString);
                g_2.a().d(e);
            }
            Response newResponse = null;
            // An HTTP 401 triggers device registration only when the body's meta.code did not
            // already cause a retry.
            if (alternativeResponse == null && response.h() == 401) {
                alternativeResponse = INSTANCE.updateAuthTokenAndRepeatRequest(401, chain, chain);
            }
            if (alternativeResponse == null) {
                // The original body was consumed above, so it is rebuilt from the read string
                ResponseBody.b_2 companion = ResponseBody.b;
                ResponseBody originalBody = response.a();
                k_2.c(originalBody);
                ResponseBody createFromResponse = companion.a(bodyString, originalBody.m());
                newResponse = response.B().b(createFromResponse).c();
            } else {
                newResponse = alternativeResponse;
            }
            return newResponse;
        };
    }

    private final String getFormattedUrl(String url) {
        // The separator depends on whether "?" is already present: "a/b" becomes
        // "a/b?ver=225&platform=android", and "a/b?x=1" becomes
        // "a/b?x=1&ver=225&platform=android".
        return d_2.H(url, "?", false, 2, null)
                ? (url + "&" + getSuffixQueryString())
                : (url + "?" + getSuffixQueryString());
    }

    private final String getSuffixQueryString() {
        List<String> parameters = new ArrayList();
        parameters.add("ver=225");
        parameters.add("platform=android");
        String utmQuery = getUtmQuery();
        if (utmQuery != null) {
            parameters.add(utmQuery);
        }
        return c_2.W(parameters, "&", null, null, 0, null, null, 62, null);
    }

    private final String getUtmQuery() {
        String[] trackerParams = {"utm_source", "utm_medium", "utm_campaign"};
        List<String> utmParams = new ArrayList();
        for (String trackerParam : c_2.k(trackerParams)) {
            String utmParam = getUtmParam(trackerParam);
            if (utmParam != null) {
                utmParams.add(((Object) trackerParam) + "=" + utmParam);
            }
        }
        // Returns null instead of an empty string, so no dangling "&" is appended.
        if (!utmParams.isEmpty()) {
            return c_2.W(utmParams, "&", null, null, 0, null, null, 62, null);
        }
        return null;
    }

    private final String getUtmParam(String param) {
        String str = null;
        String queryString = Constants.UTM_QUERY;
        if (StringUtil.exists(queryString)) {
            k_2.e(queryString, "queryString");
            // Constants.UTM_QUERY is split on "&", then on "="; the first matching key wins.
            for ( String element : d_2.q0(queryString, new String[]{"&"}, false, 0, 6, null)) {
                List<String> queryParams = d_2.q0(element, new String[]{"="}, false, 0, 6, null);
                String key = (String) c_2.P(queryParams);
                String value = (String) c_2.Y(queryParams);
                if (StringUtil.equals(key, param)) {
                    str = value;
                    break;
                }
            }
        }
        return str;
    }

    /**
     * Returns true only after a new auth_token is stored. A meta.code of 401 falls back to device
     * registration. Other codes, a missing token or an unparsable body leave the session token
     * unchanged.
     */
    private final boolean refreshAuthToken(l_2.a_2 chain) throws IOException {
        boolean refreshed = false;
        String str = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "customers/get_refresh_token";
        Request newRequest = chain.c().i().n(AUTHORIZATION).a(AUTHORIZATION, "Bearer " + ((Object) SessionSingletonData.getInstance().getAuthToken()))
                .a("Content-Type", "application/json")
                .q(INSTANCE.getFormattedUrl(str)).b();
        Response response = chain.a(newRequest);
        final ResponseBody body = response.a();
        k_2.c(body);
        final Charset UTF8 = a_2.b;
        final String bodyString = d_2.G0(new String(body.b(), UTF8)).toString();
        try {
            final JsonObject jsonObject = JsonParser.parseString(bodyString).getAsJsonObject();
            final int responseCode = jsonObject.getAsJsonObject("meta").
                    get("code").getAsInt();
            if (responseCode == 200) {
                final JsonElement ulJSObj = jsonObject.get("auth_token");
                final String authToken = ulJSObj != null ? ulJSObj.getAsString() : null;
                if (authToken == null) {
                    return refreshed;
                }
                SessionSingletonData.getInstance().setAuthToken(authToken);
                refreshed = true;
            } else if (responseCode == 401) {
                refreshed = fetchNewToken(chain);
            }
        } catch (Exception e) {
            g_2.a().c(bodyString);
            g_2.a().d(e);
        }
        return refreshed;
    }

    private final boolean fetchNewToken(l_2.a_2 chain) throws IOException {
        // brand_id is fixed at 1. The request is sent with Authorization removed.
        String url = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "device/register" + "?brand_id=" + 1 + "&device_id=" + ((Object) SessionSingletonData.getInstance().getDeviceId()) + "&device_token=" + ((Object) SessionSingletonData.getInstance().getDeviceToken());
        Request newRequest = chain.c().i()
                .n(AUTHORIZATION)
                .a("Content-Type", "application/json")
                .q(INSTANCE.getFormattedUrl(url)).b();
        Response response = chain.a(newRequest);
        final ResponseBody body = response.a();
        k_2.c(body);
        final Charset UTF8 = a_2.b;
        final String bodyString = d_2.G0(new String(body.b(), UTF8)).toString();
        try {
            final JsonObject jsonObject = JsonParser.parseString(bodyString).getAsJsonObject();
            final int responseCode = jsonObject.getAsJsonObject("meta").get("code").getAsInt();
            // On success the unsigned token replaces the session token, and the user is marked as
            // logged out.
            if (responseCode == 200) {
                final JsonElement ulJSObj = jsonObject.get("unsigned_auth_token");
                final String authToken = ulJSObj != null ? ulJSObj.getAsString() : null;
                if (authToken == null) {
                    return false;
                }
                SessionSingletonData.getInstance().setAuthToken(authToken);
                SessionSingletonData.getInstance().setUserLoggedIn(false);
                return true;
            }
        } catch (Exception e) {
            g_2.a().c(bodyString);
            g_2.a().d(e);
        }
        return false;
    }

    private final Retrofit initRetrofitWithBaseUrl(String baseUrl) {
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().setLenient().create();
        k_2.e(gson, "GsonBuilder().serializeS\u2026s().setLenient().create()");
        Retrofit retrofit = new Retrofit.Builder()
                .b(baseUrl)
                .a(uu.a_2.g(gson))
                .f(okHttpClient)
                .d();
        k_2.e(retrofit, "Builder()\n            .b\u2026ent)\n            .build()");
        return retrofit;
    }

    private final Response updateAuthTokenAndRepeatRequest(int code, l_2.a_2 chain, l_2.a_2 nextChain) throws IOException {
        // Locks on the shared instance, so concurrent requests refresh the token one at a time.
        synchronized (this) {
            boolean tokenRefreshed = false;
            // 498: refresh the token only if it has expired; 401: register the device again
            switch (code) {
                case 498:
                    // If the token has not expired, the request is retried as is with the current
                    // session token, without calling refresh.
                    if (SessionUtil.INSTANCE.isTokenExpired()) {
                        tokenRefreshed = INSTANCE.refreshAuthToken(chain);
                    } else {
                        tokenRefreshed = true;
                    }

                    break;
                case 401:
                    tokenRefreshed = INSTANCE.fetchNewToken(chain);
                    break;
            }
            // Codes other than 498 and 401, and failed refreshes, return null, so the caller keeps
            // the original response.
            if (tokenRefreshed) {
                Request newRequest = nextChain.c().i()
                        .n(AUTHORIZATION)
                        .a(AUTHORIZATION, "Bearer " + ((Object) SessionSingletonData.getInstance().getAuthToken()))
                        .b();
                return nextChain.a(newRequest);
            } else {
                return null;
            }
        }
    }

    private final HttpLoggingInterceptor getLogger() {
        return new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.b_2() {
                    @Override
                    public void log(String message) {
                        k_2.f(message, "message");
                        LogUtils.verbose(TAG, message);
                    }
                });
    }
}
