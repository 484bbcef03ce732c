package com.galtatia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The app's typefaces, one asset file per style ("Regular", "Bold", "ExtraBold", "Light").
 */
public class FontUtils {

    private static final HashMap<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * The asset path of a style, for Typeface.createFromAsset.
     */
    public static String getFontPath(String style) {
        return "fonts/" + style + ".ttf";
    }

    /**
     * Sets the style's typeface on {@code view} when it is a TextView.
     */
    public static void setCustomFont(Context context, View view, String style) {
        if (context == null || !(view instanceof TextView)) {
            return;
        }
        String path = getFontPath(style);
        Typeface typeface = TYPEFACES.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            TYPEFACES.put(path, typeface);
        }
        ((TextView) view).setTypeface(typeface);
    }

    /**
     * Sets the Regular typeface on every TextView in {@code view}'s tree.
     */
    public static void setDefaultFont(Context context, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setDefaultFont(context, group.getChildAt(i));
            }
        } else {
            setCustomFont(context, view, "Regular");
        }
    }
}
