package com.galtatia.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Firebase's standard e-commerce events.
 */
public class FirebaseAnalyticsEvents {

    /** The cart opened for checkout: its item count, value (INR) and items, and from where. */
    public static void eventInitiateCartCheckout(FirebaseAnalytics firebaseAnalytics, int itemCount, int price,
                                                 ArrayList<Bundle> items, String screen, String brands) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, itemCount);
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        bundle.putString("screen_name", screen);
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brands);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }
}
