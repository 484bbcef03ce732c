package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.activities.CartActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.PickLocationActivity;
import com.galtatia.ordertracking.ActivityOrderDetails;
import com.galtatia.ordertracking.ActivityOrderFeedback;
import com.galtatia.ordertracking.TrackOrderActivity;
import com.galtatia.customization.CustomizationActivity;
import com.galtatia.models.outletStructured.SProduct;
import com.google.gson.Gson;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class Navigator {

    public static final String CATEGORY_ID = "categoryId";
    public static final String BRAND_ID = "brandId";

    public static final String TRACKING_ID = "tracking_id";

    public static void activityPickLocation(Activity activity) {
        activity.startActivity(new Intent(activity, PickLocationActivity.class));
    }

    public static void moveToActivityCredits(Context context) {
        context.startActivity(new Intent(context, com.galtatia.activities.Box8MoneyTerms.class));
    }

    public static void activityCart(Activity activity) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    public static void loginActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void openCategoryNavigatorForPrimary(Activity activity, int categoryId, boolean isForSuperSaver, int brandId) {
        Intent intent = new Intent(activity, com.galtatia.categoryAndMenu.CategoryNavigatorActivity.class);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra("isForPrimaryBrand", true);
        intent.putExtra("isForSuperSaver", isForSuperSaver);
        intent.putExtra(BRAND_ID, brandId);
        activity.startActivity(intent);
    }

    public static void openCategoryNavigator(Fragment fragment, int brandId) {
        Intent intent = new Intent(fragment.requireContext(), com.galtatia.categoryAndMenu.CategoryNavigatorActivity.class);
        intent.putExtra(BRAND_ID, brandId);
        fragment.startActivity(intent);
    }

    public static void opeMainActivityAndClearAllStackedActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void orderFeedbackOnLaunch(Context context, String trackingId) {
        Intent intent = new Intent(context, ActivityOrderFeedback.class);
        intent.putExtra(TRACKING_ID, trackingId);
        intent.putExtra("on_launch", true);
        context.startActivity(intent);
    }

    public static void orderFeedbackFromHome(Context context, String trackingId) {
        Intent intent = new Intent(context, ActivityOrderFeedback.class);
        intent.putExtra(TRACKING_ID, trackingId);
        context.startActivity(intent);
    }

    public static void trackOrderActivity(Context context, String trackingId, boolean fromOrderConfirmation, boolean fromNotification) {
        Intent intent = new Intent(context, TrackOrderActivity.class);
        intent.putExtra(TRACKING_ID, trackingId);
        intent.putExtra("from_order_confirmation", fromOrderConfirmation);
        intent.putExtra("from_notification", fromNotification);
        context.startActivity(intent);
    }

    public static void orderDetailsFromHome(Context context, String trackingId) {
        Intent intent = new Intent(context, ActivityOrderDetails.class);
        intent.putExtra(TRACKING_ID, trackingId);
        context.startActivity(intent);
    }

    public static void asyncOrderConfirmation(Context context, String trackingId, String merchantOrderId,
                                              boolean postPayment, boolean clearTask, long orderConfirmationWindow) {
        Intent intent = new Intent(context, com.galtatia.orderconfirmation.OrderConfirmationActivity.class);
        intent.putExtra("tracking_order_id", trackingId);
        intent.putExtra("merchant_order_id", merchantOrderId);
        intent.putExtra("post_payment", postPayment);
        intent.putExtra("order_confirmation_window", orderConfirmationWindow);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static final String PREORDER_DESCRIPTION = "preorder_description";

    /** Deliver now or later; description is the "deliver now" label with the cart's estimate. */
    public static void preorderActivity(Context context, String description) {
        Intent intent = new Intent(context, com.galtatia.activities.PreOrderActivity.class);
        intent.putExtra(PREORDER_DESCRIPTION, description);
        context.startActivity(intent);
    }

    public static final String OUTLET_SERVICE_CODE = "outlet_service_code";

    /** The coupon list; an applied coupon is announced with the ACTION_NOTIFY_COUPON broadcast. */
    public static void couponActivity(Context context, com.galtatia.models.customer.Address address) {
        Intent intent = new Intent(context, com.galtatia.activities.ActivityCoupon.class);
        intent.putExtra(OUTLET_SERVICE_CODE, address != null ? address.getOutletServiceCode() : null);
        context.startActivity(intent);
    }

    public static final String EXTRA_NO_REDIRECTION = "noRedirection";

    /** Sign-in; once signed in, the user is taken on into the app if nothing is left under it. */
    public static void loginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** Sign-in that only returns to the screen that asked for it. */
    public static void loginActivityNoRedirection(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra(EXTRA_NO_REDIRECTION, true));
    }

    public static final String TAB_SELECTED = "tab_selected";

    /** The main screen with a tab ("accounts", …) selected, over nothing else. */
    public static void navigateToMainActivityTabSelected(Context context, String tab) {
        navigateToMainActivityTabSelected(context, tab, true);
    }

    public static void navigateToMainActivityTabSelected(Context context, String tab, Boolean clearTask) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAB_SELECTED, tab);
        intent.setFlags(Boolean.TRUE.equals(clearTask) ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** The questions of a FAQ category (or of an order's status). */
    public static void faqQuesActivity(Context context, java.util.ArrayList<com.galtatia.models.faq.Faq> faqs, String title, String orderStatus, Boolean showChatBubble) {
        Intent intent = new Intent(context, com.galtatia.activities.FaqQuestionActivity.class);
        intent.putExtra("faqs", faqs);
        intent.putExtra("title", title);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("show_chat_bubble", showChatBubble);
        context.startActivity(intent);
    }

    /** The answer to one FAQ question. */
    public static void faqAnsActivity(Context context, String question, String answer, java.util.ArrayList<String> uiElements) {
        Intent intent = new Intent(context, com.galtatia.activities.FaqQuestionActivity.class);
        intent.putExtra("question", question);
        intent.putExtra("answer", answer);
        intent.putExtra("ui_elements", uiElements);
        context.startActivity(intent);
    }

    public static void accountDetailsActivity(Context context) {
        context.startActivity(new Intent(context, com.galtatia.activities.ActivityAccountDetails.class));
    }

    public static void deleteAccountActivity(Context context) {
        context.startActivity(new Intent(context, com.galtatia.deleteaccount.DeleteAccountActivity.class));
    }

    public static void promotionSubscriptionActivity(Context context) {
        context.startActivity(new Intent(context, com.galtatia.promotionsubscription.PromotionSubscriptionActivity.class));
    }

    public static void chatbotActivity(Context context) {
        context.startActivity(new Intent(context, com.britefen.ymchat.YellowBotWebViewActivity.class));
    }

    /**
     * After checkout: the confirmation screen for the order just placed (its transaction id is in
     * PREF_ORDER_TRANSACTION_ID). A cash order is confirmed there by polling its status; a paid
     * one shows "payment received" and goes on to tracking. The order date is not shown there.
     */
    public static void orderConfirmedActivity(Activity activity, boolean isCashOrder, String orderDate) {
        String transactionId = com.fr.settings.AppSettings.getValue(activity, "PREF_ORDER_TRANSACTION_ID", "");
        asyncOrderConfirmation(activity, transactionId, transactionId, !isCashOrder, true, 0L);
    }

    /** Sizes and customisations of the product, the chosen variant then added to the cart. */
    public static void activityProductCustomize(Context activity, SProduct product, boolean fromCart, String source, String sourceEvents) {
        Intent intent = new Intent(activity, CustomizationActivity.class);
        intent.putExtra(CustomizationActivity.EXTRA_PRODUCT, new Gson().toJson(product));
        intent.putExtra(CustomizationActivity.EXTRA_FROM_CART, fromCart);
        intent.putExtra(CustomizationActivity.EXTRA_SOURCE, source);
        intent.putExtra(CustomizationActivity.EXTRA_SOURCE_EVENTS, sourceEvents);
        activity.startActivity(intent);
    }

    /** The Refer & Earn tab of the main screen. */
    public static void shareReferralCode(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).redirectToReferAndEarnTab();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra(TAB_SELECTED, "refer"));
        }
    }

    // A pass bought with the order: added to the customer's passes, with its success screen.
    public static boolean shouldAddPass;
    public static boolean shouldShowPurchaseSuccessScreen;
    public static long passProductId;

    /** Checkout: the payment screen for the stored cart; isCreditsSelected pays the total less Box8 credits. */
    public static void paymentActivity(Context context, boolean isCreditsSelected) {
        Intent intent = new Intent(context, com.galtatia.payment.PaymentInfoActivity.class);
        intent.putExtra("isCreditsSelected", isCreditsSelected);
        context.startActivity(intent);
    }

    public static void mainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    // The app has no screen of its own for offers and deals or for Play Win Repeat: offers are the
    // coupon list (ActivityCoupon), and Play Win Repeat is played in the cart.
    public static final String EXTRA_OFFER_LINK = "offer_link";

    /** Offers and deals: the coupon list for the current address. */
    public static void offerActivity(Activity activity) {
        couponActivity(activity, AddressUtil.getAddress());
    }

    /** Offers and deals opened from a link (e.g. a party-order offer), the link as an extra. */
    public static void offerActivityWithExtra(Activity activity, String link) {
        Intent intent = new Intent(activity, com.galtatia.activities.ActivityCoupon.class);
        intent.putExtra(OUTLET_SERVICE_CODE, AddressUtil.getOutletServiceCode());
        intent.putExtra(EXTRA_OFFER_LINK, link);
        activity.startActivity(intent);
    }

    /** Play Win Repeat: the cart, where the game is offered. */
    public static void playWinRepeatActivity(Activity activity) {
        activityCart(activity);
    }
}
