package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;

/**
 * The cart kept on the device between screens.
 */
public class CartUtils {

    /**
     * Drops the stored cart (items and payables), as after an order has been placed.
     */
    public static void clearCart(Context context) {
        AppSettings.setValue(context, AppSettings.PREF_CART_LIST, null);
        AppSettings.setValue(context, AppSettings.PREF_CART_PAYABLES, null);
    }
}
