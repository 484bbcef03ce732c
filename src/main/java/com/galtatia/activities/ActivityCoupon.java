/*
 * Loads the coupon list with ApiManager.getCoupons and applies a coupon, from a row's APPLY button
 * or a typed code, with ApiManager.applyCoupon. Both replies arrive in onTaskComplete and are told
 * apart by the code argument. applyingCode remembers the code that was sent, so the success
 * broadcast can carry it. A 498 reply refreshes the auth token on a new thread and sends the same
 * request again.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The coupons the cart can take: tap APPLY on one (or type a code). Once the backend applies it,
 * the ACTION_NOTIFY_COUPON broadcast tells the cart (with the code and the discount) and the
 * screen closes; a refused coupon shows the reason.
 */
@AndroidEntryPoint
public class ActivityCoupon extends Hilt_ActivityCoupon implements OkHttpTaskListener {

    private String outletServiceCode;
    private String applyingCode;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Sent with every apply request; it is null when the caller gave no such extra.
        outletServiceCode = getIntent().getStringExtra(Navigator.OUTLET_SERVICE_CODE);
        Util.genericView(this, R.id.button_back).setOnClickListener(v -> finish());
        EditText editCouponCode = Util.genericView(this, R.id.edit_coupon_code);
        Util.genericView(this, R.id.button_apply_coupon).setOnClickListener(v -> {
            String code = editCouponCode.getText().toString().trim();
            // An empty or all-space entry sends nothing.
            if (!code.isEmpty()) {
                applyCoupon(code);
            }
        });
        ApiManager.getCoupons(this);
    }

    private void applyCoupon(String code) {
        // The code is held until the reply comes. A second apply before then overwrites it, so the
        // broadcast carries the code sent last.
        applyingCode = code;
        ApiManager.applyCoupon(this, code, outletServiceCode);
    }

    private void showCoupons(JsonArray coupons) {
        LinearLayout list = Util.genericView(this, R.id.layout_coupons);
        // Clearing first means a repeated load replaces the rows instead of adding them twice.
        list.removeAllViews();
        for (JsonElement element : coupons) {
            JsonObject coupon = element.getAsJsonObject();
            // A coupon without a code or description makes this line throw. The catch in
            // onTaskComplete then shows the not-applied toast, and any rows already added stay.
            String code = coupon.get("code").getAsString();
            View row = LayoutInflater.from(this).inflate(R.layout.list_item_coupon, list, false);
            ((TextView) Util.genericView(row, R.id.text_coupon_code)).setText(code);
            ((TextView) Util.genericView(row, R.id.text_coupon_description)).setText(coupon.get("description").getAsString());
            Util.genericView(row, R.id.button_apply).setOnClickListener(v -> applyCoupon(code));
            list.addView(row);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int code, String url) {
        // The token refresh and the retry with new headers run together on a new thread. The
        // retried task reports back to this method again.
        if (code == 498) {
            new Thread(() -> {
                SessionUtil.INSTANCE.getRefreshAuthToken(this);
                task.restartTask(SessionUtil.INSTANCE.getHeaders(this));
            }).start();
            return;
        }
        try {
            if (code == ApiManager.ASYNC_GET_COUPONS) {
                JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
                // A reply without a data array leaves the list as it was.
                if (reply.has("data") && reply.get("data").isJsonArray()) {
                    showCoupons(reply.getAsJsonArray("data"));
                }
            } else if (code == ApiManager.ASYNC_APPLY_COUPON) {
                GetCart reply = new Gson().fromJson(result, GetCart.class);
                // A reply with no meta counts as refused. The toast shows the server's message
                // when meta exists and the stock text when it does not.
                if (reply.getMeta() == null || reply.getMeta().isError()) {
                    Util.intentCreateToast(this, toast, reply.getMeta() != null ? reply.getMeta().getMessage() : getString(R.string.coupon_not_applied), Toast.LENGTH_SHORT);
                    return;
                }
                // Amounts are not added up: the last bill line whose type is "coupon" (any case)
                // wins, and its sign is dropped, so -50 becomes 50. With no coupon line the
                // discount stays 0.
                float discount = 0f;
                if (reply.getCart() != null && reply.getCart().getBill_details() != null) {
                    for (OutletServiceCharge charge : reply.getCart().getBill_details()) {
                        if ("coupon".equalsIgnoreCase(charge.getType())) {
                            discount = Math.abs(charge.getAmount());
                        }
                    }
                }
                // The broadcast stays inside this app's process. The screen then finishes without
                // setting an activity result.
                Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                intent.putExtra("handle_coupon", true);
                intent.putExtra("coupon_code", applyingCode);
                intent.putExtra("coupon_discount", discount);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }
        } catch (RuntimeException e) {
            // Unparsable JSON or missing fields in either reply end here as the not-applied toast.
            Util.intentCreateToast(this, toast, getString(R.string.coupon_not_applied), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        Util.intentCreateToast(this, toast, message, Toast.LENGTH_SHORT);
    }
}
