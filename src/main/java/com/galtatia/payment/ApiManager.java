/*
 * Sends the payment-flow HTTP requests: order validation, payment options for an outlet, card
 * offer validation and linked wallets. Each static method derives a Context from the listener,
 * builds a URL that is passed through Util.getUrlWithUtmParameters, adds session headers and
 * starts an asynchronous OkHttpTask that reports to that same listener under the method's request
 * code. An IOException from building or starting a task is printed and sent to Crashlytics, and
 * this class never calls the listener itself. No state is kept, so the methods may be called in
 * any order.
 */
package com.galtatia.payment;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.ponchopayments.constants.Others;
import com.galtatia.ponchopayments.models.CardPaymentOption;
import com.galtatia.ponchopayments.models.unipay.Payload;
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ApiManager {

    /**
     * One request code per method, set on each task so a listener serving several of these calls
     * can match a result to its request.
     */
    public static final int ASYNC_VALIDATE_ORDER = 1400;
    public static final int ASYNC_GET_PAYMENT_OPTIONS = 1500;
    public static final int ASYNC_VALIDATE_OFFER = 1501;
    public static final int ASYNC_GET_LINKED_WALLETS = 1502;

    /**
     * Query values are appended without URL encoding, so a null argument appears as the text null
     * in the URL; headers use the "V1" set.
     */
    public static void validateOrder(OkHttpTaskListener callback, String paymentMethod, Integer paymentOptionsId, String outletServiceType, Boolean currencyRedeem,
                                     Integer addresssId, String orderTime) {

        // The listener must be a Fragment, an Activity or a Service: a Fragment supplies its
        // attached context, while an Activity or Service is itself the context.
        Context context;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            context = (Service) callback;
        }

        String url = Constants.ENDPOINT_ORDER_VALIDATE;
        url += "?payment_method=" + paymentMethod;
        url += "&payment_option_id=" + paymentOptionsId;
        url += "&outlet_service_type=" + outletServiceType;
        // The redeem flag is sent twice with the same value, as currencyRedeem and as
        // currency_redeem.
        url += "&currencyRedeem=" + currencyRedeem;
        url += "&currency_redeem=" + currencyRedeem;
        url += "&channel=" + "app";
        // Latitude and longitude come from the address AddressUtil holds at call time, not from
        // the addresssId argument.
        url += "&lat=" + AddressUtil.getAddress().getLat();
        url += "&lon=" + AddressUtil.getAddress().getLon();
        url += "&address_id=" + addresssId;
        url += "&order_time=" + orderTime;
        // ver is the fixed value 225 here and in getPaymentOptions.
        url += "&ver=" + 225;
        url = Util.getUrlWithUtmParameters(url);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_VALIDATE_ORDER)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    public static void getPaymentOptions(OkHttpTaskListener callback, Integer id, Integer filter) {

        Context context;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            context = (Service) callback;
        }

        // A null or zero outlet id returns before any request is built, so the listener gets
        // nothing.
        if (id == null || id == 0) {
            return;
        }

        String url = Constants.ENDPOINT_PAYMENT_OPTIONS + "?brand_id=" + 1;
        url += "&outlet_id=" + id;
        url += "&platform=" + "android";
        url += "&ver=" + 225;

        Gson gson = new Gson();
        try {
            List<String> filterList;
            // The filter picks the instrument parameter: 2001 adds none, 2002 excludes CASH, 2003
            // includes only the listed instruments, and any other value returns without sending.
            // For example, id 12 with filter 2002 gives
            // ?brand_id=1&outlet_id=12&platform=android&ver=225&excluded_payment_instruments=%5B%22CASH%22%5D
            // before the UTM parameters are added.
            switch (filter) {
                case 2001:
                    break;
                case 2002:
                    filterList = Collections.singletonList("CASH");
                    url += "&excluded_payment_instruments=" + URLEncoder.encode(gson.toJson(filterList), "UTF-8");
                    break;
                case 2003:
                    filterList = Arrays.asList("UPI", "WALLET", "CARD", "FOODCARD",
                            "PAY_LATER", "UPI_TEST", "PREFERRED_PAYMENT");
                    url += "&included_payment_instruments=" + URLEncoder.encode(gson.toJson(filterList), "UTF-8");
                    break;
                default:
                    return;

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        url = Util.getUrlWithUtmParameters(url);

        try {
            // This request uses the default header set, unlike validateOrder and getLinkedWallets,
            // which ask for "V1".
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_PAYMENT_OPTIONS)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void validateOffer(OkHttpTaskListener callback, CardPaymentOption item, Boolean isSavedCard) {
        Context context;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            context = (Service) callback;
        }

        // Offer validation posts to the accounts endpoint from the payments constants, not from
        // Constants, with UTM parameters appended.
        String url = Others.ENDPOINT_ACCOUNTS;
        url = Util.getUrlWithUtmParameters(url);

        Payload payload = new Payload();
        payload.setChannel("web");
        payload.setFlow_type("s2s");
        payload.setPAYMENT_TYPE_ID(item.getCardType());
        payload.setBANK_CODE(item.getIssuingBankCode());
        payload.setIS_SAVED_CARD(isSavedCard);
        // The payload carries exactly one card identifier chosen by isSavedCard: the saved-card id
        // from getMmid for a saved card, or the full card number otherwise.
        if (isSavedCard) {
            payload.setSAVED_CARD_ID(item.getMmid());
        } else {
            payload.setCARD_NO(item.getCardNumber());
        }

        // The payload is wrapped with a gateway name and the validate_offer request type, and Gson
        // serializes the whole model as the POST body.
        UnipayRequestModel unipayRequestModel = new UnipayRequestModel();
        unipayRequestModel.setGateway("Paytm::Card::V2");
        unipayRequestModel.setRequest_type("validate_offer");
        unipayRequestModel.setPayload(payload);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_VALIDATE_OFFER)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(callback)
                    .build()
                    .executeAsync(new Gson().toJson(unipayRequestModel));
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void getLinkedWallets(OkHttpTaskListener callback) {

        Context context;
        if (callback instanceof Fragment) {
            context = ((Fragment) callback).getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            context = (Service) callback;
        }

        // Linked wallets take no query parameters beyond the UTM ones and use the "V1" header set.
        String url = Constants.ENDPOINT_GET_LINKED_WALLETS;
        url = Util.getUrlWithUtmParameters(url);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_LINKED_WALLETS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
