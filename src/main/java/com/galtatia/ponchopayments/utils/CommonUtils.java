package com.galtatia.ponchopayments.utils;

import android.content.Context;

import com.fr.settings.AppSettings;

/**
 * Values the payment module keeps between screens (wallet balances, "-999" when not linked), in the
 * app's settings store.
 */
public class CommonUtils {

    public static void setValue(Context context, String key, String value) {
        AppSettings.setValue(context, key, value);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return AppSettings.getValue(context, key, defaultValue);
    }
}
