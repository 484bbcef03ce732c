package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtils {

    /**
     * The display width in pixels.
     */
    public static int getFullScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The asset URL of an image: shape 5 is the horizontal rectangle of the banners, for example
     * ".../assets/horizontal-rectangle/xxhdpi/banner/12".
     */
    public static String getImageUrl(int shape, String dpi, String type, int id) {
        String shapeName = shape == 5 ? "horizontal-rectangle" : "square";
        return Constants.ENDPOINT_ASSET_BASE_URL + shapeName + "/" + dpi + "/" + type + "/" + id;
    }
}
