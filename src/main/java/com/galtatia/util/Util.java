package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import com.fr.settings.AppSettings;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;

/**
 * Static helpers shared by the screens: views, toasts, analytics, sizes, UTM parameters,
 * connectivity and input checks.
 */
public class Util {

    private static boolean isCnaDataRefreshed = false;

    public static <T extends View> T genericView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T genericView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Shows {@code message}; a toast the caller still holds is cancelled first.
     */
    public static void intentCreateToast(Context context, Toast toast, String message, int duration) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Logs {@code event} with one parameter, {@code key} = {@code value}.
     */
    public static void behaviourAnalytics(FirebaseAnalytics firebaseAnalytics, String event, String key, String value) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static void customClickEventsAnalytics(FirebaseAnalytics firebaseAnalytics, String event, String previousScreen,
                                                  String currentScreen, String label, String type, int position) {
        customClickEventsAnalytics(firebaseAnalytics, event, previousScreen, currentScreen, label, type, null, position, null);
    }

    public static void customClickEventsAnalytics(FirebaseAnalytics firebaseAnalytics, String event, String previousScreen,
                                                  String currentScreen, String label, String type, int position,
                                                  WeakReference<Context> context) {
        customClickEventsAnalytics(firebaseAnalytics, event, previousScreen, currentScreen, label, type, null, position, context);
    }

    /**
     * Logs a click: the screens it happened between, what was tapped (label and type), the brand
     * where there is one, and the position in a list (-1 outside lists).
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics firebaseAnalytics, String event, String previousScreen,
                                                  String currentScreen, String label, String type, String brandName,
                                                  int position, WeakReference<Context> context) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", previousScreen);
        bundle.putString("current_screen", currentScreen);
        bundle.putString("label", label);
        bundle.putString("type", type);
        if (brandName != null) {
            bundle.putString("brand_name", brandName);
        }
        bundle.putInt("position", position);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The density bucket the image URLs are asked for ("mdpi" … "xxxhdpi").
     */
    public static String getDeviceDPI(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /**
     * Mixes two colours: ratio 0 gives {@code from}, 1 gives {@code to}.
     */
    public static int blendColors(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        float a = Color.alpha(to) * ratio + Color.alpha(from) * inverse;
        float r = Color.red(to) * ratio + Color.red(from) * inverse;
        float g = Color.green(to) * ratio + Color.green(from) * inverse;
        float b = Color.blue(to) * ratio + Color.blue(from) * inverse;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * Widens the touch area of {@code view} inside {@code parent} by the given pixels.
     */
    public static void setTouchDeligate(View view, View parent, int left, int top, int right, int bottom) {
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean checkLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True while the home outlet is the default one (PREF_ISDEFAULT_LOC holds its code), that is
     * while no outlet serves the user's location.
     */
    public static boolean isDefaultLoc(Context context) {
        return !TextUtils.isEmpty(AppSettings.getValue(context, "PREF_ISDEFAULT_LOC", ""));
    }

    /**
     * The signed-in customer as last stored (PREF_USER_DATA), or null.
     */
    public static Customer getCustomer(Context context) {
        return new Gson().fromJson(AppSettings.getValue(context, AppSettings.PREF_USER_DATA, null), Customer.class);
    }

    /**
     * The home outlet as last stored (PREF_SOUTLET), or null.
     */
    public static SOutlet getSavedOutlet(Context context) {
        return new Gson().fromJson(AppSettings.getValue(context, AppSettings.PREF_SOUTLET, null), SOutlet.class);
    }

    public static boolean isCnaDataRefreshed() {
        return isCnaDataRefreshed;
    }

    public static void setIsCnaDataRefreshed(boolean refreshed) {
        isCnaDataRefreshed = refreshed;
    }

    /**
     * The value of {@code key} in the UTM query the app was opened with, or null.
     */
    public static String getSpecificUtmParameter(String key) {
        if (TextUtils.isEmpty(Constants.UTM_QUERY)) {
            return null;
        }
        for (String pair : Constants.UTM_QUERY.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals(key)) {
                return keyValue.length > 1 ? keyValue[1] : "";
            }
        }
        return null;
    }

    public static String getUtmCampaign() {
        return getSpecificUtmParameter("utm_campaign");
    }

    /**
     * {@code url} with the UTM query the app was opened with appended.
     */
    public static String getUrlWithUtmParameters(String url) {
        if (TextUtils.isEmpty(Constants.UTM_QUERY)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + Constants.UTM_QUERY;
    }

    /**
     * For example "05-MAR-24 @ 09:05 pm".
     */
    public static String getDateTimeFormat(Calendar calendar) {
        String day = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH).format(calendar.getTime()).toUpperCase(Locale.ENGLISH);
        String time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime()).toLowerCase(Locale.ENGLISH);
        return day + " @ " + time;
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A real calendar date written yyyy-MM-dd.
     */
    public static boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * A ten-digit Indian mobile number, optionally written with a +91, 91 or 0 prefix.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return validMobileNumber(phone).matches("[6-9][0-9]{9}");
    }

    /**
     * The ten-digit number without prefix, spaces or dashes.
     */
    public static String validMobileNumber(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.length() == 12 && digits.startsWith("91")) {
            digits = digits.substring(2);
        } else if (digits.length() == 11 && digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    public static boolean isUserLoggedIn(Context context) {
        return SessionUtil.isUserLoggedIn(context);
    }

    public static void getRefreshAuthToken(Context context) {
        SessionUtil.getRefreshAuthToken(context);
    }

    public static HashMap<String, String> getHeaders(Context context) {
        return SessionUtil.getHeaders(context);
    }

    /**
     * Names the variant of a product the cart holds: its id, the id of its selected size (the first
     * size when none is selected) and the ids of the chosen customisations, e.g. "2003-3004-51".
     */
    public static void setComparableID(SProduct product) {
        String ids = String.valueOf(product.getId());
        if (product.getProductSizes() != null && !product.getProductSizes().isEmpty()) {
            SProductSize size = product.getProductSizes().get(0);
            for (SProductSize productSize : product.getProductSizes()) {
                if (productSize.isSelected()) {
                    size = productSize;
                    break;
                }
            }
            ids += "-" + size.getId();
            if (size.getProductCustomizationTypes() != null) {
                for (SProductCustomizationType type : size.getProductCustomizationTypes()) {
                    for (SProductCustomization customization : type.getProductCustomizations()) {
                        if (customization.isSelected()) ids += "-" + customization.getId();
                    }
                }
            }
        }
        product.setComparableIds(ids);
    }

    /**
     * Whether one more of the product fits in the cart: its units in the cart may not exceed the
     * outlet's per-item maximum (PREF_MAX_ITEM_QUANTITY, none when unset); otherwise a toast says so.
     */
    public static boolean checkAllowedQuantity(Context context, java.util.List<SProduct> cartProducts, SProduct product, int screenLabel) {
        int max = 0;
        try {
            max = Integer.parseInt(AppSettings.getValue(context, "PREF_MAX_ITEM_QUANTITY", "0"));
        } catch (NumberFormatException e) {
            // No maximum.
        }
        int count = 0;
        if (cartProducts != null && product != null) {
            for (SProduct cartProduct : cartProducts) {
                if (cartProduct.getId() == product.getId()) {
                    count += cartProduct.getQuantity();
                }
            }
        }
        if (max <= 0 || count < max) {
            return true;
        }
        if (context != null) {
            Toast.makeText(context, "You can order at most " + max + " items at a time", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /** Whether a customisation of one of the size's intrinsic groups is already chosen. */
    public static boolean hasProductIntrinsic(SProductSize size) {
        if (size.getProductCustomizationTypes() == null) return false;
        for (SProductCustomizationType type : size.getProductCustomizationTypes()) {
            if (type.isIntrinsic() && type.getProductCustomizations() != null) {
                for (SProductCustomization customization : type.getProductCustomizations()) {
                    if (customization.isSelected()) return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether one more of a product may be added: its quantity under the outlet's per-item limit
     * and the cart under its total limit (PREF_MAX_ITEM_QUANTITY / PREF_MAX_TOTAL_QUANTITY; none
     * stored: no limit). If not, the limit is shown as a toast.
     */
    public static boolean checkAllowedQuantity(int quantity, Activity activity, List<SProduct> cartItems) {
        int maxItem = Integer.parseInt(AppSettings.getValue(activity, AppSettings.PREF_MAX_ITEM_QUANTITY, "0"));
        int maxTotal = Integer.parseInt(AppSettings.getValue(activity, AppSettings.PREF_MAX_TOTAL_QUANTITY, "0"));
        int total = 0;
        if (cartItems != null) {
            for (SProduct item : cartItems) total += item.getQuantity();
        }
        String message = null;
        if (maxItem > 0 && quantity >= maxItem) {
            message = "You can add only " + maxItem + " of an item";
        } else if (maxTotal > 0 && total >= maxTotal) {
            message = "You can add only " + maxTotal + " items to the cart";
        }
        if (message == null) return true;
        if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Height in px of an image laid across the window width at the given width:height ratio; before
     * the home screen has measured the window, the fallback height in dp.
     */
    public static int getImageLayoutHeight(float aspectRatio, int fallbackHeightDp) {
        if (Constants.SCREEN_WIDTH_OF_WINDOW <= 0) {
            return Math.round(fallbackHeightDp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        }
        return Math.round(Constants.SCREEN_WIDTH_OF_WINDOW / aspectRatio);
    }
}
