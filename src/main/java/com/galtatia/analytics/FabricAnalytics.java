package com.galtatia.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Checkout events for the crash reports (Fabric's Answers lives on in Firebase Crashlytics' log).
 */
public class FabricAnalytics {

    public static void eventCheckout(String totalPayable, int itemCount) {
        FirebaseCrashlytics.getInstance().log("Checkout: total " + totalPayable + ", items " + itemCount);
    }
}
