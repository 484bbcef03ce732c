/*
 * Builds a Bundle of parameters for each checkout-related event and logs it through the
 * FirebaseAnalytics instance passed in; nothing is kept between calls. Standard events and Param
 * keys are used where they fit, with custom keys such as credits, cash, source and checkout_step
 * beside them. The add-to-cart, cart-checkout, games-status and checkout-from-cart methods return
 * without logging when given a null instance.
 */
package com.galtatia.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Firebase Analytics events of the checkout.
 */
public class FirebaseAnalyticsEvents {

    /**
     * The "Don't keep activities" warning before paying: shown, and whether the user opened the
     * system settings (else paid on).
     */
    public static void eventDontKeepActivities(FirebaseAnalytics firebaseAnalytics, boolean shown, boolean openedSettings,
                                               String paymentOptionCode, int customerId) {
        // Both flags travel in one event, so it can record the warning shown but the settings left
        // closed.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_shown", shown);
        bundle.putBoolean("opened_settings", openedSettings);
        bundle.putString("payment_option", paymentOptionCode);
        bundle.putInt("customer_id", customerId);
        firebaseAnalytics.logEvent("dont_keep_activities", bundle);
    }

    /**
     * A checkout step (1: validate, 2: paid) with the cart's items, total, tax, credits and coupon.
     */
    public static void eventCheckout(FirebaseAnalytics firebaseAnalytics, int noOfItems, double totalPayable,
                                     String paymentOption, double tax, boolean isCreditsUsed, int credits,
                                     ArrayList<Bundle> items, boolean isCashSelected, String couponCode,
                                     long step, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, noOfItems);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalPayable);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentOption);
        bundle.putDouble(FirebaseAnalytics.Param.TAX, tax);
        bundle.putBoolean("credits_used", isCreditsUsed);
        bundle.putInt("credits", credits);
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        bundle.putBoolean("cash", isCashSelected);
        bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        bundle.putLong("checkout_step", step);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // Step 1 logs begin_checkout and any other step, for example 2, logs add_payment_info,
        // while checkout_step carries the number itself.
        firebaseAnalytics.logEvent(step == 1 ? FirebaseAnalytics.Event.BEGIN_CHECKOUT : FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
    }

    /** A product added to the cart (add_to_cart), with where it was added from. */
    public static void eventAddedToCart(FirebaseAnalytics firebaseAnalytics, String brandId, String name, String price,
                                        String category, String productId, String variant, String screenName,
                                        String source, String action) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("brand_id", brandId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        // The price goes in as the given text, not as a number.
        bundle.putString(FirebaseAnalytics.Param.PRICE, price);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString("source", source);
        bundle.putString("action", action);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    /** The cart opened for checkout: its item count, value (INR) and items, and from where. */
    public static void eventInitiateCartCheckout(FirebaseAnalytics firebaseAnalytics, int itemCount, int price,
                                                 ArrayList<Bundle> items, String screen, String brands) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        // The whole-rupee price is stored as a double, so 450 is logged as 450.0, and the item
        // count as a long.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, itemCount);
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        bundle.putString("screen_name", screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brands);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    /** The play-win-repeat contest state the cart opens with (the stored contest JSON, as-is). */
    public static void gamesStatus(FirebaseAnalytics firebaseAnalytics, String contestInfo) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("contest_info", contestInfo);
        firebaseAnalytics.logEvent("games_status", bundle);
    }

    /** Checkout started from the cart (begin_checkout): item count, value (INR), items, screen, brands and coupon. */
    public static void eventInitiateCheckout(FirebaseAnalytics firebaseAnalytics, int itemCount, int price,
                                             List<Bundle> items, String screen, String brands, String coupon) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, itemCount);
        // putParcelableArrayList takes an ArrayList, so the given List is copied into one; later
        // changes to the caller's list do not reach the bundle.
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, new ArrayList<>(items));
        bundle.putString("screen_name", screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brands);
        bundle.putString(FirebaseAnalytics.Param.COUPON, coupon);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }
}
