/*
 * Sends account requests to the accounts service and publishes every reply on one shared LiveData.
 * Each public method builds its body, a fresh service from RetrofitUtil and headers from the held
 * context, then hands the call to enqueue. enqueue posts the parsed body, the parsed error body or
 * null. One instance serves the whole app and is created on the first getInstance call.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galtatia.networkinterface.AccountsService;
import com.galtatia.util.Constants;
import com.galtatia.util.RetrofitUtil;
import com.galtatia.util.SessionUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone status, OTP, sign-up, Google and Truecaller sign-in. Every reply, whatever the request,
 * is posted on one LiveData (null when the call failed); the caller knows which request it made.
 */
public class AccountsRepository {

    private static AccountsRepository instance;

    private final WeakReference<Context> mContext;
    private final MutableLiveData<JsonObject> responseMutableLiveData = new MutableLiveData<>();

    private AccountsRepository(WeakReference<Context> context) {
        mContext = context;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized AccountsRepository getInstance(WeakReference<Context> context) {
        // The context from the first call is kept for good, and contexts from later callers are
        // ignored.
        if (instance == null) instance = new AccountsRepository(context);
        return instance;
    }

    public LiveData<JsonObject> getResponseMutableLiveData() {
        return responseMutableLiveData;
    }

    public void checkPhoneStatus(String phoneNo) {
        enqueue(service().checkPhoneStatus(headers(), phoneNo));
    }

    public void generateOTP(String phoneNo, boolean sms) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone_no", phoneNo);
        body.put("channel", sms ? "sms" : "whatsapp");
        enqueue(service().generateOTP(headers(), body));
    }

    public void signInWithOTP(String phoneNo, String otp) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone_no", phoneNo);
        body.put("otp", otp);
        enqueue(service().signInWithOTP(headers(), body));
    }

    public void signUp(HashMap<String, String> params) {
        enqueue(service().signUp(headers(), params));
    }

    public void googleLogin(String idToken) {
        Map<String, Object> body = new HashMap<>();
        body.put("id_token", idToken);
        enqueue(service().googleLogin(headers(), body));
    }

    public void truecallerLogin(String payload, String signature) {
        Map<String, Object> body = new HashMap<>();
        body.put("payload", payload);
        body.put("signature", signature);
        enqueue(service().truecallerLogin(headers(), body));
    }

    private AccountsService service() {
        return RetrofitUtil.create(AccountsService.class, Constants.ENDPOINT_ACCOUNTS_BASE_URL);
    }

    private HashMap<String, String> headers() {
        return SessionUtil.getHeaders(mContext.get());
    }

    /**
     * An error reply's body is read as well, so its meta (message) reaches the screen. Posted, as
     * the callback runs off the main thread where Retrofit has no Android main-thread executor.
     */
    private void enqueue(Call<JsonObject> call) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Retrofit leaves body null for a non-2xx reply, so the error body is parsed
                // instead. An error body that is not a JSON object, and a 2xx reply with no body,
                // both post null.
                if (body == null && response.errorBody() != null) {
                    try {
                        body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                    } catch (Exception e) {
                        body = null;
                    }
                }
                // postValue keeps only the latest value until the main thread runs it. Two replies
                // landing close together can therefore reach the observer as one, the later.
                responseMutableLiveData.postValue(body);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures post null, the same as an unreadable error reply.
                responseMutableLiveData.postValue(null);
            }
        });
    }
}
