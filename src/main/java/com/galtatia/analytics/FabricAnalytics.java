/*
 * Writes checkout and add-product events as plain lines into the Crashlytics log, where they
 * appear with any later crash report; values are joined into the text as given, so a null shows as
 * "null".
 */
package com.galtatia.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Checkout events for the crash reports (Fabric's Answers lives on in Firebase Crashlytics' log).
 */
public class FabricAnalytics {

    public static void eventCheckout(String totalPayable, int itemCount) {
        FirebaseCrashlytics.getInstance().log("Checkout: total " + totalPayable + ", items " + itemCount);
    }

    public static void eventAddProduct(String name, String id, String price, String category) {
        FirebaseCrashlytics.getInstance().log("Add product: " + name + " (" + id + "), " + price + ", " + category);
    }

    public static void eventAddProductInFavourite(String name, String id, String price) {
        FirebaseCrashlytics.getInstance().log("Add product from favourites: " + name + " (" + id + "), " + price);
    }
}
