/*
 * Builds Retrofit service proxies over one shared OkHttp client. The client's interceptor appends
 * version, platform and UTM query parameters to every URL and aligns the Authorization header with
 * the session token. One Retrofit is cached and rebuilt whenever a different base URL is
 * requested. After each response the interceptor reads meta.code from the JSON body. That code, or
 * an HTTP 401, can trigger a token renewal through the accounts endpoints, after which the request
 * is resent with the new token. Token state lives in SessionSingletonData.
 */
package com.galtatia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;

public final class RetrofitUtil {

    private static final String AUTHORIZATION = "Authorization";

    private static final String TAG = "RetrofitUtil OkHttp";

    /**
     * Base URL used by the one-argument create; returning to it after the two-argument form
     * rebuilds the cached Retrofit.
     */
    private static final String defaultBaseUrl = Constants.ENDPOINT_BASE_URL;

    /**
     * Every Retrofit built here shares this client, so all services pass through the same
     * auth-handling and logging interceptors.
     */
    private static final OkHttpClient okHttpClient;

    /**
     * Cached Retrofit, replaced whenever a call asks for a base URL that differs from its string
     * form.
     */
    private static Retrofit retrofit;

    public static final RetrofitUtil INSTANCE = new RetrofitUtil();

    private RetrofitUtil() {
    }

    /**
     * Reuses the cached Retrofit when its base URL string equals defaultBaseUrl, otherwise builds
     * and caches a new one. Alternating between this form and a call with another base URL
     * therefore rebuilds on every call.
     */
    public static final <T> T create(Class<T> service) {
        Intrinsics.checkNotNullParameter(service, "service");
        Retrofit retrofit = RetrofitUtil.retrofit;
        if (retrofit == null || !Intrinsics.areEqual(
                String.valueOf(retrofit.baseUrl()), defaultBaseUrl
        )) {
            retrofit = INSTANCE.initRetrofitWithBaseUrl(defaultBaseUrl);
            RetrofitUtil.retrofit = retrofit;
        }
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(service);
    }

    /**
     * Same caching as the default form, but keyed on the given baseUrl. The new instance replaces
     * the cached one, so a later default-URL call rebuilds again.
     */
    public static final <T> T create(Class<T> service, String baseUrl) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Retrofit retrofit = RetrofitUtil.retrofit;
        if (retrofit == null || !Intrinsics.areEqual(
                String.valueOf(retrofit.baseUrl()), baseUrl
        )) {
            retrofit = INSTANCE.initRetrofitWithBaseUrl(baseUrl);
            RetrofitUtil.retrofit = retrofit;
        }
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(service);
    }

    static {
        // INSTANCE is declared above this block, so static initialization has already assigned it
        // when these calls run.
        Interceptor authHandler = INSTANCE.getAuthHandler();
        HttpLoggingInterceptor logger = INSTANCE.getLogger();
        // Level NONE makes the logger emit nothing, although it stays in the chain.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Read and connect timeouts are 2000 seconds each, and the auth handler runs before the
        // logger.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2000, TimeUnit.SECONDS)
                .connectTimeout(2000, TimeUnit.SECONDS)
                .addInterceptor(authHandler)
                .addInterceptor(logger)
                .build();
    }

    private final Interceptor getAuthHandler() {
        return chain -> {
            Intrinsics.checkNotNullParameter(chain, "chain");
            String actualAppLevelToken = SessionSingletonData.getInstance().getAuthToken();
            Request originalRequest = chain.request();
            // Only requests that already carry Authorization are checked; a request without that
            // header is sent on without one.
            if (chain.request().headers().get(AUTHORIZATION) != null) {
                String token = chain.request().headers().get(AUTHORIZATION);
                // Drops the first seven characters, the length of "Bearer ", and swaps the header
                // only when the rest differs from the session token. For example, "Bearer abc"
                // with session token "xyz" is sent as "Bearer xyz".
                if (token != null && token.length() > 6){
                    token = token.substring(7);
                    if (!actualAppLevelToken.equals(token)) {
                        originalRequest = chain.request().newBuilder()
                                .removeHeader(AUTHORIZATION)
                                .addHeader(AUTHORIZATION, "Bearer " + actualAppLevelToken)
                                .build();
                    }
                }
            }

            Request.Builder builder = originalRequest.newBuilder();
            // The URL from chain.request() gets the ver, platform and utm suffix appended.
            Response response = chain.proceed(builder.url(RetrofitUtil.INSTANCE.getFormattedUrl(chain.request().url().toString())).build());
            ResponseBody body = response.body();
            Intrinsics.checkNotNull(body);
            Charset UTF8 = Charsets.UTF_8;
            // The whole body is read and trimmed once, and this string feeds both the meta.code
            // check and the Crashlytics log.
            String bodyString = StringsKt.trim(new String(body.bytes(), UTF8)).toString();
            JsonElement jsonElement = null;
            Response alternativeResponse;

            try {
                // A body with no JSON object at meta.code, or any failure while renewing and
                // resending, lands in the catch and leaves no alternative response.
                jsonElement = JsonParser.parseString(bodyString);
                alternativeResponse = RetrofitUtil.INSTANCE.updateAuthTokenAndRepeatRequest(jsonElement.getAsJsonObject().getAsJsonObject("meta").
                        get("code").getAsInt(), chain, chain);

            } catch (Exception e) {
                alternativeResponse = null;
                // The raw body text is logged to Crashlytics before the exception is recorded.
                FirebaseCrashlytics.getInstance().log(bodyString);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            Response newResponse = null;
            // An HTTP 401 leads to device re-registration only when the body check produced no
            // response. That covers non-JSON bodies, meta codes other than 498 and 401, and failed
            // renewals.
            if (alternativeResponse == null && response.code() == 401) {
                alternativeResponse = INSTANCE.updateAuthTokenAndRepeatRequest(401, chain, chain);
            }
            if (alternativeResponse == null) {
                // The original body was consumed above, so it is rebuilt from the read string
                ResponseBody originalBody = response.body();
                Intrinsics.checkNotNull(originalBody);
                newResponse = response.newBuilder().body(ResponseBody.Companion.create(bodyString, originalBody.contentType())).build();
            } else {
                newResponse = alternativeResponse;
            }
            return newResponse;
        };
    }

    /**
     * Joins the suffix with & when the URL already has a query and with ? otherwise. For example,
     * "v5/x?a=1" becomes "v5/x?a=1&ver=225&platform=android" when no UTM values are found.
     */
    private final String getFormattedUrl(String url) {
        return StringsKt.contains(url, "?", false)
                ? (url + "&" + getSuffixQueryString())
                : (url + "?" + getSuffixQueryString());
    }

    /**
     * The fixed ver and platform pairs come first, then the UTM block if there is one; a
     * joinToString limit of -1 means no truncation.
     */
    private final String getSuffixQueryString() {
        List<String> parameters = new ArrayList();
        parameters.add("ver=225");
        parameters.add("platform=android");
        String utmQuery = getUtmQuery();
        if (utmQuery != null) {
            parameters.add(utmQuery);
        }
        return CollectionsKt.joinToString(parameters, "&", "", "", -1, "...", null);
    }

    /**
     * Keeps the fixed source, medium, campaign order and drops names that have no value. It
     * returns null rather than an empty string when none are found, so the suffix gets no stray &.
     */
    private final String getUtmQuery() {
        String[] trackerParams = {"utm_source", "utm_medium", "utm_campaign"};
        List<String> utmParams = new ArrayList();
        for (String trackerParam : CollectionsKt.listOf(trackerParams)) {
            String utmParam = getUtmParam(trackerParam);
            if (utmParam != null) {
                utmParams.add(trackerParam + "=" + utmParam);
            }
        }
        if (!utmParams.isEmpty()) {
            return CollectionsKt.joinToString(utmParams, "&", "", "", -1, "...", null);
        }
        return null;
    }

    /**
     * When StringUtil.exists accepts Constants.UTM_QUERY, it is scanned as &-separated pairs, and
     * the value of the first pair whose key matches is returned. For example,
     * "utm_source=a&utm_medium=b" with utm_medium gives "b". A pair without = has the same first
     * and last part, so its key doubles as its value.
     */
    private final String getUtmParam(String param) {
        String utmValue = null;
        String queryString = Constants.UTM_QUERY;
        if (StringUtil.exists(queryString)) {
            for ( String element : StringsKt.split(queryString, new String[]{"&"}, false, 0)) {
                List<String> queryParams = StringsKt.split(element, new String[]{"="}, false, 0);
                String key = CollectionsKt.first(queryParams);
                String value = CollectionsKt.last(queryParams);
                if (StringUtil.equals(key, param)) {
                    utmValue = value;
                    break;
                }
            }
        }
        return utmValue;
    }

    /**
     * Calls the refresh endpoint with the current session token. It returns true only when
     * meta.code is 200 and auth_token is present, after storing that token in the session. A 401
     * code falls back to device registration, and any other code or a parse failure returns false.
     */
    private final boolean refreshAuthToken(Interceptor.Chain chain) throws IOException {
        boolean refreshed = false;
        String refreshUrl = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "customers/get_refresh_token";
        // Built from the incoming request, so it keeps that request's method, body and other
        // headers: Authorization is replaced, Content-Type is added and the URL is swapped.
        Request newRequest = chain.request().newBuilder().removeHeader(AUTHORIZATION).addHeader(AUTHORIZATION, "Bearer " + SessionSingletonData.getInstance().getAuthToken())
                .addHeader("Content-Type", "application/json")
                .url(INSTANCE.getFormattedUrl(refreshUrl)).build();
        Response response = chain.proceed(newRequest);
        final ResponseBody body = response.body();
        Intrinsics.checkNotNull(body);
        final Charset UTF8 = Charsets.UTF_8;
        final String bodyString = StringsKt.trim(new String(body.bytes(), UTF8)).toString();
        try {
            final JsonObject jsonObject = JsonParser.parseString(bodyString).getAsJsonObject();
            final int responseCode = jsonObject.getAsJsonObject("meta").
                    get("code").getAsInt();
            if (responseCode == 200) {
                final JsonElement authTokenElement = jsonObject.get("auth_token");
                final String authToken = authTokenElement != null ? authTokenElement.getAsString() : null;
                if (authToken == null) {
                    return refreshed;
                }
                SessionSingletonData.getInstance().setAuthToken(authToken);
                refreshed = true;
            } else if (responseCode == 401) {
                refreshed = fetchNewToken(chain);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(bodyString);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return refreshed;
    }

    /**
     * Registers the device with a query-string request that carries no Authorization. On meta.code
     * 200 with unsigned_auth_token present, it stores that token, marks the session as not logged
     * in and returns true; every other outcome returns false.
     */
    private final boolean fetchNewToken(Interceptor.Chain chain) throws IOException {
        // brand_id is fixed at 1, while the device id and device token come from the session.
        String url = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "device/register" + "?brand_id=" + 1 + "&device_id=" + SessionSingletonData.getInstance().getDeviceId() + "&device_token=" + SessionSingletonData.getInstance().getDeviceToken();
        Request newRequest = chain.request().newBuilder()
                .removeHeader(AUTHORIZATION)
                .addHeader("Content-Type", "application/json")
                .url(INSTANCE.getFormattedUrl(url)).build();
        Response response = chain.proceed(newRequest);
        final ResponseBody body = response.body();
        Intrinsics.checkNotNull(body);
        final Charset UTF8 = Charsets.UTF_8;
        final String bodyString = StringsKt.trim(new String(body.bytes(), UTF8)).toString();
        try {
            final JsonObject jsonObject = JsonParser.parseString(bodyString).getAsJsonObject();
            final int responseCode = jsonObject.getAsJsonObject("meta").get("code").getAsInt();
            if (responseCode == 200) {
                final JsonElement authTokenElement = jsonObject.get("unsigned_auth_token");
                final String authToken = authTokenElement != null ? authTokenElement.getAsString() : null;
                if (authToken == null) {
                    return false;
                }
                SessionSingletonData.getInstance().setAuthToken(authToken);
                SessionSingletonData.getInstance().setUserLoggedIn(false);
                return true;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(bodyString);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    private final Retrofit initRetrofitWithBaseUrl(String baseUrl) {
        // Lenient parsing accepts loosely formed JSON, and NaN or infinite numbers are serialized
        // instead of rejected.
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Runs under the INSTANCE lock, so concurrent renewals happen one after another. It returns
     * null for codes other than 498 and 401, or when renewal fails, so the caller keeps the first
     * response. Otherwise it resends nextChain's request with the session token and the query
     * suffix.
     */
    private final Response updateAuthTokenAndRepeatRequest(int code, Interceptor.Chain chain, Interceptor.Chain nextChain) throws IOException {
        synchronized (this) {
            boolean tokenRefreshed = false;
            // 498: refresh the token only if it has expired; 401: register the device again
            switch (code) {
                case 498:
                    // An unexpired token counts as renewed, so the request is simply resent with
                    // the current session token.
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
            if (tokenRefreshed) {
                // nextChain.request() is the request as it entered the interceptor, before the
                // suffix was added, so the suffix is appended once here.
                Request newRequest = nextChain.request().newBuilder()
                        .removeHeader(AUTHORIZATION)
                        .addHeader(AUTHORIZATION, "Bearer " + SessionSingletonData.getInstance().getAuthToken())
                        .url(INSTANCE.getFormattedUrl(nextChain.request().url().toString()))
                        .build();
                return nextChain.proceed(newRequest);
            } else {
                return null;
            }
        }
    }

    /**
     * Forwards each log line to LogUtils.verbose under TAG; because the static block sets level
     * NONE, no lines reach it.
     */
    private final HttpLoggingInterceptor getLogger() {
        return new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Intrinsics.checkNotNullParameter(message, "message");
                        LogUtils.verbose(TAG, message);
                    }
                });
    }
}
