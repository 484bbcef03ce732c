package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.CustomerOrder;
import com.google.gson.Gson;

import java.util.List;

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

    /**
     * The priced cart (items, bill, totals, payment methods the coupon allows) as the cart screen
     * last stored it; null when there is none.
     */
    public static Cart getCartPayables(Context context) {
        return new Gson().fromJson(AppSettings.getValue(context, AppSettings.PREF_CART_PAYABLES, ""), Cart.class);
    }

    /**
     * Keeps the cart the server sent back (after it changed the cart) as the stored cart.
     */
    public static void prepareCartAndStoreToDB(Cart cart, Context context) {
        AppSettings.setValue(context, AppSettings.PREF_CART_PAYABLES, new Gson().toJson(cart));
    }

    /**
     * Keeps the order just placed as the latest order, with the items it was placed with.
     */
    public static void getExistingOrderAndReplaceWithGetOrder(Context context, CustomerOrder order, List<Item> items) {
        AppSettings.setValue(context, PREF_LATEST_ORDER, new Gson().toJson(order));
        AppSettings.setValue(context, PREF_LATEST_ORDER_ITEMS, new Gson().toJson(items));
    }

    public static final String PREF_LATEST_ORDER = "PREF_LATEST_ORDER";
    public static final String PREF_LATEST_ORDER_ITEMS = "PREF_LATEST_ORDER_ITEMS";
}
