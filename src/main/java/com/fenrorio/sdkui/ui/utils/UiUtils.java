/*
 * Small static view helpers for colour lookup, background colour, hiding the keyboard and amount
 * text.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * View helpers of the kit.
 */
public class UiUtils {

    public static int getColor(Context context, int colorRes) {
        // ContextCompat resolves the colour with the context's theme where the platform supports
        // it.
        return ContextCompat.getColor(context, colorRes);
    }

    public static void applyBackgroundColor(int color, View view, Context context) {
        view.setBackgroundColor(color);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The amount with two decimals, e.g. "249.00". */
    public static String formatAmount(double amount) {
        // Locale.US keeps a dot as the decimal separator on any device locale, with no grouping:
        // 1234.5 gives "1234.50".
        return String.format(Locale.US, "%.2f", amount);
    }
}
