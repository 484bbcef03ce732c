/*
 * Sends Firebase Analytics events for the path from a brand's category page to its menu. Each
 * public method packs its arguments into a Bundle under fixed keys and passes it to log, which
 * adds app_id and sends it. The caller may pass a FirebaseAnalytics instance or null.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

/**
 * Funnel events from the home to a brand's menu.
 */
public class FunnelAnalytics {

    /** A brand's category page opened (from the landing page, a membership or a status check). */
    public void eventOpenBrandCategoryPage(WeakReference<? extends Context> context, FirebaseAnalytics firebaseAnalytics,
                                           boolean isOutletDefault, String menuId, int id, String outletStatus, String source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_outlet_default", isOutletDefault);
        bundle.putString("menu_id", menuId);
        bundle.putInt("id", id);
        bundle.putString("outlet_status", outletStatus);
        bundle.putString("source", source);
        log(context, firebaseAnalytics, "open_brand_category_page", bundle);
    }

    /** A category tile led to the menu. */
    public void eventCategoryTileToMenu(WeakReference<? extends Context> context, FirebaseAnalytics firebaseAnalytics, String label,
                                        boolean isOutletDefault, String menuId, String categoryId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putBoolean("is_outlet_default", isOutletDefault);
        bundle.putString("menu_id", menuId);
        bundle.putString("category_id", categoryId);
        bundle.putInt("position", position);
        log(context, firebaseAnalytics, "category_tile_to_menu", bundle);
    }

    private void log(WeakReference<? extends Context> context, FirebaseAnalytics firebaseAnalytics, String event, Bundle bundle) {
        // Reassigning the parameter affects only this call, so the fetched instance is not kept
        // and a later null call asks getInstance again. When the WeakReference is null or its
        // Context has been collected, the event is dropped without an error.
        if (firebaseAnalytics == null && context != null && context.get() != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context.get());
        }
        if (firebaseAnalytics != null) {
            // Added at send time, so the event methods need not set it themselves.
            bundle.putInt("app_id", 1);
            firebaseAnalytics.logEvent(event, bundle);
        }
    }
}
