package com.galtatia.util;

/**
 * App-wide constants. Every base URL points at the backend stand-in on this machine
 * (stubs/backend), one path prefix per service so that it can tell the services apart.
 */
public class Constants {

    // The port is a setting (system property backend.port, default 8765), so that test runs side by
    // side each talk to their own stand-in.
    private static final String BACKEND = "http://127.0.0.1:" + System.getProperty("backend.port", "8765") + "/";

    public static final String ENDPOINT_BASE_URL = BACKEND + "api/";
    public static final String ENDPOINT_ACCOUNTS_BASE_URL = BACKEND + "accounts/";
    public static final String ENDPOINT_CATALOG_BASE_URL = BACKEND + "catalog/";
    public static final String ENDPOINT_CART_BASE_URL = BACKEND + "cart/";
    public static final String ENDPOINT_ASSET_BASE_URL = BACKEND + "assets/";
    public static final String ENDPOINT_ORDER_VALIDATE = ENDPOINT_CART_BASE_URL + "order/validate";
    public static final String ENDPOINT_PAYMENT_OPTIONS = ENDPOINT_CART_BASE_URL + "payment/options";
    public static final String ENDPOINT_GET_LINKED_WALLETS = ENDPOINT_CART_BASE_URL + "payment/linked_wallets";
    public static final String ENDPOINT_PLACE_ORDER = ENDPOINT_CART_BASE_URL + "orders";
    public static final String ENDPOINT_SODEXO_SAVED_CARD = ENDPOINT_CART_BASE_URL + "payment/sodexo/saved_cards";
    public static final String ENDPOINT_BOX8_MONEY = "box8_money/";

    // The utm_* query ("k=v&k=v") the app was opened with; null when there is none.
    public static String UTM_QUERY;

    // The screen now shown and the one before it, for analytics.
    public static String CURRENT_SCREEN = "";
    public static String PREVIOUS_SCREEN = "";

    // The last order (for its feedback) and the running orders, from the transactional details.
    public static com.galtatia.models.feedback.Feedback latestOrder;
    public static com.galtatia.models.order.RunningOrders RUNNING_ORDER;

    // Firebase event name of a tap on a custom (non-button) view.
    public static final String CUSTOM_CLICK_EVENT = "custom_click_event";

    // End of the delivery slot chosen in PreOrderActivity; null means deliver now.
    public static java.util.Calendar preorder_time;

    // Screen views sent to analytics (Util.behaviourAnalytics).
    public static final String CUSTOM_SCREEN_EVENT = "custom_screen_event";


    // Firebase event name of a button tap.
    public static final String BUTTON_CLICK_EVENT = "button_click_event";

    // Font styles FontUtils maps to assets/fonts/<style>.ttf.
    public static final String FONT_FAMILY_REGULAR = "Regular";
    public static final String FONT_FAMILY_BOLD = "Bold";

    // Toast length for Util.intentCreateToast (Toast.LENGTH_LONG).
    public static final int TOAST_LONG = 1;

    // Preference key of the message shown on the cart after the server changed the cart.
    public static final String CART_MESSAGE_CHANGE_CART_RESPONSE = "CART_MESSAGE_CHANGE_CART_RESPONSE";

    // Passes bought in this session, and the pass product in the cart being paid for (0: none).
    public static java.util.List<com.galtatia.models.pass.Pass> PURCHASED_PASS;
    public static int SUBSCRIPTION_ITEM_IN_CART;

    // Usable window width in px (the screen less 30dp of margins), set by the home screen; 0 until then.
    public static int SCREEN_WIDTH_OF_WINDOW;
    // Set once the home's outlet data has been refreshed in this session.
    public static boolean OUTLET_DATA_REFRESHED = false;
}
