/*
 * Hosts a brand's catalog screen: it loads the saved outlet in the background, fetches remote
 * outlet data, and stacks category, menu, search and membership fragments in one container with a
 * back stack. It also switches the bottom strips (cart navigation strip, continue-to-cart bar,
 * freebie sampling strip, outlet status curtain) to suit whichever fragment is on top. Sampling
 * items are grouped by minimum cart amount. A freebie is added to the cart through CartViewModel
 * once its amount is reached; below it, a strip shows how much more to spend, and a popup
 * celebrates newly added freebies. The outlet, metaData, sampling fields and the applied-sampling
 * map are shared between the background loaders, the cart observers and the click handlers.
 * Startup order: init starts GetOutletDetails, its remote callback adds a CategoryFragment and
 * only then attaches the cart observers that drive the strips.
 */
package com.galtatia.categoryAndMenu;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.async.AsyncTask;
import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.ViewModelFactory;
import com.galtatia.adapters.MenuListAdapter;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.cart.Failure;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.customization.CustomizationBottomSheetFragment;
import com.galtatia.data.LocalDataSource;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.fragments.ExcludedItemsFromSamplingBottomSheet;
import com.galtatia.kpi.KeyPerformanceIndicatorEvents;
import com.galtatia.models.FilterTag;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.SamplingDetails;
import com.galtatia.models.outlet.SamplingItem;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.outletStatusStrip.OutletStatus;
import com.galtatia.outletStatusStrip.OutletStatusHandler;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.viewmodels.CategoryDataViewModel;
import com.galtatia.views.MaxHeightRecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides view clicks, the activity receives network task callbacks, menu-list navigation from
 * MenuListAdapter and outlet status strip clicks; all of these funnel into the same strip and
 * fragment handling below.
 */
@AndroidEntryPoint
public class CategoryNavigatorActivity extends Hilt_CategoryNavigatorActivity implements View.OnClickListener, OkHttpTaskListener,
        MenuListAdapter.MenuNavigation, OutletStatusHandler.OutletStatusStripClickListener {

    /**
     * These keys name intent extras and also the entries of the args Bundle that init builds and
     * hands to fragments.
     */
    public static final String CATEGORY_ID = "categoryId";
    public static final String PRODUCT_ID = "productId";
    public static final String BRAND_ID = "brandId";
    private final static String TAG = LogUtils.makeLogTag(CategoryNavigatorActivity.class);
    /**
     * Task id matched in noAvailableInternetConnection to log the error for that request.
     */
    private static final int ASYNC_CREATE_CART = 1001;
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    private int categoryId = 0;
    /**
     * Read from the intent with a default of 1; used for the remote outlet request and, as a
     * String key, for sampling exclusion lookups.
     */
    private int brandId;
    private SOutlet outlet;
    private Meta metaData;
    private String screenName = "Category Screen";
    /**
     * Guards the auto-refresh receiver so only one background outlet update starts at a time;
     * after the thread finishes it holds the update's result, so a later broadcast starts a new
     * run only if that result was false.
     */
    private boolean checkUpdateOutletData = false;
    private LinearLayout continue_cart, button_checkout;
    private RelativeLayout relative_pass_view, relative_progress;
    private TextView text_feedback_title, text_item_count, text_cart_price, menuLabel;
    private MenuListAdapter menuListAdapter;

    private RelativeLayout layout_outlet_status_curtain;
    private OutletStatusHandler outletStatusHandler;
    private Bundle args;
    private boolean isForPrimaryBrand = false;
    private boolean isForSuperSaver = false;
    private RelativeLayout menuWindow, layoutCartStrip;
    private View menuWindowBg;
    private MaxHeightRecyclerView menuList;
    private ConstraintLayout layoutFreebieStrip, menuPopUp;
    private ConstraintLayout layoutMenuFilter;
    private ImageView crossIcon;
    private LottieAnimationView cartIcon;
    private String categoryLayout, productCardLayout;
    private AccountsViewModel accountsViewModel;
    private Customer customer;
    private CartViewModel cartViewModel;

    private int cartPrice = 0;
    /**
     * Filled by setSamplingData from the outlet; samplingMap maps product id to the product that
     * can be given as a freebie.
     */
    private SamplingDetails samplingData;
    private HashMap<Integer, SProduct> samplingMap;

    private CategoryDataViewModel catalogViewModel;
    private CustomTextView textFreebieStrip;
    private CustomTextView TnCButton;
    private ImageView menuImage;
    /**
     * Brand id to brand label, rebuilt from the outlet memberships and used to name excluded
     * brands in the T&C sheet.
     */
    private HashMap<Integer, String> brandsNameMap;

    /**
     * Product id to the sampling item added to the cart during the current strip pass; cleared at
     * the start of each pass, and a non-empty map triggers the congratulations popup.
     */
    private HashMap<Integer, SamplingItem> appliedSamplingProductMap = new HashMap<>();

    private final KeyPerformanceIndicatorEvents kpi = new KeyPerformanceIndicatorEvents();
    /**
     * shouldOverrideCartStrip is set by handleOutletOrCartStrip when the outlet is closed and
     * makes setUpCartNavigationStrip hide the strip; isOutletOpen is set in
     * GetOutletDetails.onPostExecute.
     */
    private Boolean shouldOverrideCartStrip = false, isOutletOpen = false;
    private OfferDetailsViewModel offerDetailsViewModel;
    /**
     * The fragment last passed to inflateFragmentContainer, or the top of the fragment list chosen
     * in setUpActivityOnFragmentChange; navigateToCategory forwards to it only when it is a
     * MenuFragment.
     */
    private Fragment fragment;
    private ArrayList<FilterTag> filterTags;

    public CategoryNavigatorActivity() {
        super();
        // The load timer starts at construction, before onCreate; onCreate later registers the
        // draw listener on the content view, and the label is the class's simple name plus
        // "-LoadTime".
        kpi.startLoadTime(this.getClass().getSimpleName() + "-LoadTime");
    }




    /**
     * Runs the screen's own back work, then disables itself and re-dispatches back so the default
     * handling (popping the fragment back stack or finishing) runs. Without disabling first, the
     * dispatch would call this same callback again without end.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackButtonPressed();
            this.setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
            // Passing null makes the method pick the new top fragment and restore its strips; if
            // no fragments remain, it finishes the activity.
            setUpActivityOnFragmentChange(null);
            // Re-enabled only after the default back and strip update have run, so the next press
            // again goes through this callback.
            this.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigator1);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        catalogViewModel = obtainViewModel(this);
        accountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        outletStatusHandler = new OutletStatusHandler(this);
        offerDetailsViewModel = new ViewModelProvider(this).get(OfferDetailsViewModel.class);
        // The filter tag preference is reset whenever the screen is created, so filters chosen
        // earlier do not carry over.
        AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", "");
        kpi.registerDrawListener(this.findViewById(android.R.id.content));
        // init starts the outlet loading; outlet, metaData and categoryLayout are filled later by
        // the loading callbacks, so the factory receives these fields as they stand right after
        // init.
        init();
        getSupportFragmentManager().setFragmentFactory(new CategoryFragmentFactory(outlet, metaData, categoryLayout));
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(OutletRefreshReceiver, new IntentFilter("ACTION_AUTO_REFRESH"));
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }


    /**
     * Shows either the outlet status curtain, when the meta conditions call for it, or the
     * sampling strip computed from the net cart value, never both from one call.
     */
    private void handleBottomStrips() {
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(metaData, outlet)) {
            handleOutletStatus(metaData, outlet);
        } else {
            setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData));
        }
    }

    /**
     * Builds an OutletStatus from the meta message fields and the outlet flags, with NO_STATE and
     * the MENU screen; the handler decides whether a curtain is needed.
     */
    private void handleOutletStatus(Meta meta, SOutlet outlet) {
        OutletStatus outletStatus = new OutletStatus(meta.getCode(), OutletStatus.OutletStates.NO_STATE, meta.getMessage(),
                meta.getHeading(), meta.isAllow_refresh(), meta.getIcon(), meta.isError(), outlet.isActive(), outlet.isDflt(),
                outlet.isPreorder_available(), outlet.isOpen(), false, false, false, outlet.getOutlet_timings(), "", "",
                OutletStatusHandler.Screen.MENU);
        if (outletStatusHandler != null &&
                outletStatusHandler.shouldShowOutletStatusCurtain(outletStatus, OutletStatusHandler.Screen.MENU)) {
            // Old children are cleared first so repeated calls leave exactly one status view in
            // the curtain.
            if (layout_outlet_status_curtain.getChildCount() > 0)
                layout_outlet_status_curtain.removeAllViews();
            layout_outlet_status_curtain.addView(outletStatusHandler.getOutletStatusView(outletStatus, this));
            layout_outlet_status_curtain.setVisibility(View.VISIBLE);
        } else {
            layout_outlet_status_curtain.setVisibility(View.GONE);
        }
    }

    /**
     * Observers are bound to this activity's lifecycle; they are attached only after outlet data
     * is in place, either in the remote load callback or in the primary-brand path of
     * GetOutletDetails.
     */
    private void attachCartObservers() {
        cartViewModel.getAddToCartUIState().observe(this, actionOnUiState -> {
            // Only Failure states are handled; the failure's mode decides between a dialog, a
            // toast, the customization sheet or screen, and a non-serviceable notice.
            if (actionOnUiState instanceof Failure) {
                Failure result = (Failure) actionOnUiState;
                switch (result.getMode()) {
                    case DIALOG:
                        new AlertDialogBox.Builder()
                                .setTitle("Items in Cart")
                                .setMessage(result.getMessage())
                                .setTextNegativeAction(getString(R.string.button_no))
                                .setTextPositiveAction(getString(R.string.button_yes))
                                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                                    @Override
                                    public void onPositiveActionAlert() {
                                        // A yes clears the cart and then increments the product
                                        // that caused the conflict, if the failure carries one.
                                        cartViewModel.clearCart();
                                        if (result.getSProduct() != null)
                                            cartViewModel.onProductIncrement(result.getSProduct());
                                    }

                                    @Override
                                    public void onNegativeActionAlert() {
                                    }
                                })
                                .setMessageTextFont(FontUtils.getFontPath("Regular"))
                                .setTitleTextFont(FontUtils.getFontPath("Bold"))
                                .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                                .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                                .buildDialog(this);
                        break;
                    case TOAST:
                        Toast.makeText(this, result.getMessage(),
                                result.getToastLength() != null ? result.getToastLength() : Toast.LENGTH_SHORT).show();
                        break;
                    case SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET:
                        Events.repeatCustomizationSheet(result.getSource().toLowerCase());
                        DialogFragment bottomSheet = new CustomizationBottomSheetFragment(false, "0");
                        // The product is handed to the bottom sheet through its companion setter
                        // before show, since the constructor only takes a flag and a string.
                        CustomizationBottomSheetFragment.Companion.setProduct(result.getSProduct());
                        bottomSheet.show(getSupportFragmentManager(), CustomizationBottomSheetFragment.TAG);
                        break;
                    case SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY:
                        // The source is passed twice: as is, and with "Events" appended.
                        Navigator.activityProductCustomize(this, result.getSProduct(), false,
                                result.getSource(), result.getSource()+"Events");
                        break;
                    case OUTLET_NON_SERVICEABLE:
                        new AlertDialogBox.Builder()
                                .setTitle(result.getMessage())
                                .setTextPositiveAction("ok")
                                .setMessageTextFont(FontUtils.getFontPath("Regular"))
                                .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                                .setPositiveActionButtonFont(FontUtils.getFontPath("ExtraBold"))
                                .buildDialog(this);
                        break;
                }
            }
        });

        cartViewModel.getCartItemsLiveData().observe(this, sProducts -> {

        });

        cartViewModel.getCartItemCount().observe(this, integer -> {

        });

        // Any change in cart price refreshes the count and price on the continue-to-cart bar.
        cartViewModel.getCartPrice().observe(this, integer -> {
            updateValuesInContinueCart();
        });

        // A gross total change reruns the strip logic; outlet is checked first because the
        // sampling data comes from it.
        cartViewModel.getCartGrossTotal().observe(this, integer -> {
            if (null != outlet) {
                // On the category screen the cart navigation strip replaces the continue bar and
                // freebie strip; on other screens the sampling pass may add or remove freebies in
                // the cart.
                if (getCurrentFragment() instanceof CategoryFragment) {
                    continue_cart.setVisibility(View.GONE);
                    layoutFreebieStrip.setVisibility(View.GONE);
                    setUpCartNavigationStrip();
                } else {
                    setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData));
                }
            }
        });


        accountsViewModel.getIsNewCustomerLiveData().observe(this, isNewCustomer -> {

        });

        accountsViewModel.getLastOrderDaysLiveData().observe(this, lastOrderDays -> {

        });
    }

    /**
     * The dedupe key joins customer id, message and action type with "$", e.g. customer 42, "Hi",
     * 3 gives "$42$Hi$3$". The bubble is placed only if the layout has a chat_bubble container.
     */
    @Override
    public void showChatBubble(String message, int actionType, String actionText, String actionUrl) {
        super.showChatBubble(message, actionType, actionText, actionUrl);
        if (null == customer)
            customer = Util.getCustomer(this);

        String uniqueKey = "$" + customer.getCustomer_id() + "$" + message + "$" + actionType + "$";

        if (this.findViewById(R.id.chat_bubble) != null) {
            ChatBubbleFragment chatBubbleFragment = ChatBubbleFragment.newInstance(message, actionType, actionText,
                    actionUrl, uniqueKey, screenName);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the bubble be shown even after the activity state is
            // saved; the transaction may then be lost on restore.
            fragmentManager.beginTransaction()
                    .replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissChatBubble() {
        super.dismissChatBubble();
        dismissChatBubbleFragment();
    }

    /**
     * Removes the bubble fragment found by its tag; nothing happens if none is attached.
     */
    private void dismissChatBubbleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prev = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
        if (prev != null) {
            fragmentManager.beginTransaction().remove(prev).commit();
        }
    }

    /**
     * Sums the marked price of each cart product that has a size whose menu_item_type is "fi",
     * ignoring case. Only the first such size per product is counted and quantity is not
     * multiplied, e.g. two such products marked 50 and 80 give 130.
     */
    private int getFreeItemsPrice() {
        List<SProduct> products = cartViewModel.getCartItemsLiveData().getValue();
        int price = 0;
        if (products != null) {
            for (SProduct product : products) {
                for (SProductSize productSize : product.getProductSizes()) {
                    if (productSize.getMenu_item_type() != null && productSize.getMenu_item_type().equalsIgnoreCase("fi")) {
                        price += productSize.getMarked_price();
                        break;
                    }
                }
            }
        }
        return price;
    }

    /**
     * Counts cart products that have at least one "fi" size, once per product whatever its
     * quantity; updateValuesInContinueCart subtracts this from the cart count.
     */
    private int getFreeItemsCount() {
        List<SProduct> products = cartViewModel.getCartItemsLiveData().getValue();
        int count = 0;
        if (products != null) {
            for (SProduct product : products) {
                for (SProductSize productSize : product.getProductSizes()) {
                    if (productSize.getMenu_item_type() != null && productSize.getMenu_item_type().equalsIgnoreCase("fi")) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Example: cart count 3 with one "fi" product and cart price 450 including 100 for it gives "2
     * Items" and "₹350". An unknown count is treated as 0, and a null price as 0.
     */
    public void updateValuesInContinueCart() {
        Integer cartPriceValue = cartViewModel.getCartPrice().getValue();
        int itemCount = cartViewModel.getCartItemCount().getValue() != null ? cartViewModel.getCartItemCount().getValue() - getFreeItemsCount() : 0;
        // The label is only rewritten for one or more items; with zero it keeps its previous text,
        // and the bar is hidden below.
        if (itemCount == 1)
            text_item_count.setText(String.format(Locale.getDefault(), "%d Item", itemCount));
        else {
            if (itemCount > 1)
                text_item_count.setText(String.format(Locale.getDefault(), "%d Items", itemCount));
        }
        Integer itemPrice = (cartPriceValue == null ? 0 : cartPriceValue) - getFreeItemsPrice();
        if (itemPrice <= 0 && itemCount <= 0) {
            continue_cart.setVisibility(View.GONE);
        } else {
            // On the default location or the category screen the bar stays hidden; otherwise it
            // replaces the cart navigation strip, since the two are never shown together here.
            if (Util.isDefaultLoc(CategoryNavigatorActivity.this) || getCurrentFragment() instanceof CategoryFragment) {
                continue_cart.setVisibility(View.GONE);
            } else {
                continue_cart.setVisibility(View.VISIBLE);
                layoutCartStrip.setVisibility(View.GONE);
                text_cart_price.setText(String.format(Locale.getDefault(), "\u20b9%d", itemPrice));
            }
        }
    }


    /**
     * Uses the app's ViewModelFactory so CategoryDataViewModel gets its dependencies; it is scoped
     * to this activity.
     */
    private CategoryDataViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity, factory).get(CategoryDataViewModel.class);
    }

    /**
     * Logs the back click and hides the menu window before the back navigation happens.
     */
    private void onBackButtonPressed() {
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                Constants.CURRENT_SCREEN, getString(R.string.back_button), getString(R.string.top_navigation_bar),
                -1, new WeakReference<Context>(this));
        menuWindow.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN,
                getString(R.string.title_menu));
    }

    private void init() {
        // Category and product ids default to -1 when absent; the args Bundle is later given to
        // fragments and read back in setupMenuData.
        brandId = getIntent().getIntExtra(BRAND_ID, 1);
        isForPrimaryBrand = getIntent().getBooleanExtra("isForPrimaryBrand", false);
        isForSuperSaver = getIntent().getBooleanExtra("isForSuperSaver", false);
        args = new Bundle();
        args.putInt(CATEGORY_ID, getIntent().getIntExtra(CATEGORY_ID, -1));
        args.putInt(PRODUCT_ID, getIntent().getIntExtra(PRODUCT_ID, -1));
        initializeViews();
        setEventForViews();
        // Primary-brand launches skip the home skeleton; other launches show it until a fragment
        // is committed.
        if (!isForPrimaryBrand) {
            showSkeletonScreen(R.layout.skeleton_home_fragment, findViewById(R.id.relative_container));
        }
        menuWindow.setVisibility(View.GONE);

        // With an outlet already set, the category data is built at once; otherwise
        // GetOutletDetails loads the saved outlet in the background and continues from there.
        if (null != outlet) {
            initializeCategoryData(args);
            setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData));
        } else {
            new GetOutletDetails().execute(args);
        }
    }

    /**
     * Does nothing until outlet is loaded. Fragments are added on top of each other, not replaced,
     * so earlier ones stay in the manager, and getCurrentFragment and
     * setUpActivityOnFragmentChange rely on that order.
     */
    public void inflateFragmentContainer(Fragment fragment) {
        try {
            if (null != outlet) {
                this.fragment = fragment;
                // The activity's strips are switched for a CategoryFragment before the
                // transaction, so they already match when it appears.
                if (fragment instanceof CategoryFragment) {
                    layoutFreebieStrip.setVisibility(View.GONE);
                    continue_cart.setVisibility(View.GONE);
                    setUpActivityOnFragmentChange(fragment);
                }
                // Committing after state is saved or while finishing or destroyed would throw, so
                // the transaction is skipped in those states.
                if (!(getSupportFragmentManager().isStateSaved()) && !isFinishing() && !isDestroyed()) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // Non-primary launches with the square image card layout get no arguments;
                    // every other fragment receives the category and product ids.
                    if (!isForPrimaryBrand && "square-image-layout".equals(productCardLayout)) {
                        //do nothing
                    } else {
                        fragment.setArguments(args);
                    }
                    fragmentTransaction.add(R.id.fragment_tabs, fragment);
                    // The first fragment is not put on the back stack, so back from it falls
                    // through to the default handling instead of leaving an empty container.
                    if (!getSupportFragmentManager().getFragments().isEmpty()) {
                        fragmentTransaction.addToBackStack(null);
                    }
                    fragmentTransaction.commit();
                    hideSkeletonScreen();
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("E/TAG :: Pressed home button at this screen : || " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The strip is shown and its Lottie animation played only when the cart holds at least one
     * item and the closed-outlet override is off; an unknown count hides it.
     */
    private void setUpCartNavigationStrip() {
        if (cartViewModel.getCartItemCount().getValue() != null && cartViewModel.getCartItemCount().getValue() >= 1 &&
                !shouldOverrideCartStrip) {
            cartIcon.setAnimation(R.raw.cart_navigation_icon);
            cartIcon.playAnimation();
            layoutCartStrip.setVisibility(View.VISIBLE);
        } else {
            layoutCartStrip.setVisibility(View.GONE);
        }
    }


    /**
     * Sets each strip's visibility for the fragment now on top. Given null, it takes the last
     * fragment in the manager's list and also stores it in the fragment field.
     */
    public void setUpActivityOnFragmentChange(Fragment fragment) {
        if (getSupportFragmentManager().getFragments().size() > 0) {
            if (fragment == null) {
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                fragment = fragmentList.get(fragmentList.size() - 1);
                this.fragment = fragment;
            }
            if (fragment instanceof ChatBubbleFragment) {
                dismissChatBubbleFragment();
                // A chat bubble on top is removed and back is dispatched again to reach the screen
                // beneath. When called from the back callback, that callback is still disabled
                // here, so this goes to the default handling.
                getOnBackPressedDispatcher().onBackPressed();
            } else if (fragment instanceof CategoryFragment) {
                menuWindow.setVisibility(View.GONE);
                continue_cart.setVisibility(View.GONE);
                layoutFreebieStrip.setVisibility(View.GONE);
                layout_outlet_status_curtain.setVisibility(View.GONE);
                setUpCartNavigationStrip();
            } else if (fragment instanceof MenuFragment) {
                // Relies on menuListAdapter having been created by setupMenuData. The menu popup
                // is closed, the continue bar refreshed, and then either the curtain or the
                // sampling strip is shown.
                handleMenuListVisibility();
                renderMenuPopupList(false);
                updateValuesInContinueCart();
                layoutCartStrip.setVisibility(View.GONE);
                layoutFreebieStrip.setVisibility(View.GONE);
                handleBottomStrips();
            } else if (fragment instanceof MenuSearchFragment) {
                menuWindow.setVisibility(View.GONE);
                updateValuesInContinueCart();
                layoutCartStrip.setVisibility(View.GONE);
                layoutFreebieStrip.setVisibility(View.GONE);
                layout_outlet_status_curtain.setVisibility(View.GONE);
            } else if (fragment instanceof EatClubMembershipFragment) {
                menuWindow.setVisibility(View.GONE);
                continue_cart.setVisibility(View.GONE);
                layoutCartStrip.setVisibility(View.GONE);
                layoutFreebieStrip.setVisibility(View.GONE);
                layout_outlet_status_curtain.setVisibility(View.GONE);
            }
        } else {
            // With no fragments left and none given, the activity finishes; a given fragment only
            // hides the menu and continue bar.
            if (fragment == null) {
                this.finish();
            }
            menuWindow.setVisibility(View.GONE);
            continue_cart.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up through Util.genericView, which returns them already typed; the freebie
     * strip's text and T&C button are found inside the strip's own layout.
     */
    @Override
    public void initializeViews() {
        continue_cart = Util.genericView(CategoryNavigatorActivity.this, R.id.continue_to_cart);
        button_checkout = Util.genericView(CategoryNavigatorActivity.this, R.id.btn_checkout);
        relative_pass_view = Util.genericView(CategoryNavigatorActivity.this, R.id.relative_pass_view);
        text_feedback_title = Util.genericView(CategoryNavigatorActivity.this, R.id.text_feedback_title);
        relative_progress = Util.genericView(CategoryNavigatorActivity.this, R.id.relative_progress);
        text_item_count = Util.genericView(CategoryNavigatorActivity.this, R.id.text_item_count);
        text_cart_price = Util.genericView(CategoryNavigatorActivity.this, R.id.text_cart_price);
        //Bottom Freebie Strip
        layoutFreebieStrip = Util.genericView(CategoryNavigatorActivity.this, R.id.layout_bottom_freebie_strip);
        textFreebieStrip = Util.genericView(layoutFreebieStrip, R.id.text_sampling_bottom_strip);
        TnCButton = Util.genericView(layoutFreebieStrip, R.id.t_n_c_button);

        layout_outlet_status_curtain = Util.genericView(CategoryNavigatorActivity.this, R.id.layout_outlet_status_curtain);

        //Cart Navigation Strip
        layoutCartStrip = Util.genericView(CategoryNavigatorActivity.this, R.id.layout_cart_strip);
        cartIcon = Util.genericView(CategoryNavigatorActivity.this, R.id.strip_icon);
        crossIcon = Util.genericView(CategoryNavigatorActivity.this, R.id.image_cross);
        // The cross icon starts hidden.
        crossIcon.setVisibility(View.GONE);

        //menu navigation
        menuWindow = Util.genericView(CategoryNavigatorActivity.this, R.id.layout_menu_window);
        layoutMenuFilter = Util.genericView(menuWindow, R.id.layout_menu_filter);
        menuPopUp = Util.genericView(menuWindow, R.id.menu_pop_up);
        menuImage = Util.genericView(layoutMenuFilter, R.id.menu_image);
        menuLabel = Util.genericView(layoutMenuFilter, R.id.menu_label);
        menuWindowBg = Util.genericView(CategoryNavigatorActivity.this, R.id.menu_bg);
        menuList = Util.genericView(menuWindow, R.id.menu_list_recycler_view);

        if (null == customer)
            customer = Util.getCustomer(CategoryNavigatorActivity.this);
    }

    /**
     * Fonts are applied after onCreate has bound the views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(CategoryNavigatorActivity.this, text_feedback_title, "Bold");
        FontUtils.setCustomFont(CategoryNavigatorActivity.this, text_item_count, "Regular");
        FontUtils.setCustomFont(CategoryNavigatorActivity.this, text_cart_price, "Regular");
    }

    /**
     * Joins labels as "A, B and C" for three, or "A and B" for two. A single label or an empty
     * list gives an empty string, so callers pass a single label directly.
     */
    private String generateCommaSeparatedListOfProducts(List<String> labels) {
        StringBuilder listOfItems = new StringBuilder();
        if (labels.size() > 1) {
            for (int i = 0; i < labels.size() - 1; i++) {
                if (i == labels.size() - 2) {
                    listOfItems.append(labels.get(i));
                    listOfItems.append(" and ");
                } else {
                    listOfItems.append(labels.get(i));
                    listOfItems.append(", ");
                }
            }
            listOfItems.append(labels.get(labels.size() - 1));
        }
        return listOfItems.toString();
    }

    /**
     * Builds the congratulations dialog from the sampling layout, filling images, header, body
     * placeholders and footer, then shows it unless the activity is finishing.
     */
    private void showSamplingPopup(String header, String body, String footer, int totalSaving, List<String> labelsForSampling, List<String> imageUrlsForSampling) {

        LayoutInflater inflater = (LayoutInflater) (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View layout = inflater.inflate(R.layout.layout_freebie_congratulations, null);

        CustomTextView samplingHeader = Util.genericView(layout, R.id.sampling_header);
        CustomTextView samplingBody = Util.genericView(layout, R.id.sampling_body);
        CustomTextView samplingFooter = Util.genericView(layout, R.id.sampling_total_saving_text);
        LinearLayout samplingImagesLayout = Util.genericView(layout, R.id.sampling_images_layout);
        LottieAnimationView lottieAnimationView = Util.genericView(layout, R.id.sampling_animation);
        lottieAnimationView.playAnimation();

        if (samplingImagesLayout.getChildCount() > 0)
            samplingImagesLayout.removeAllViews();

        // A single image is shown without the counter overlay.
        if (imageUrlsForSampling.size() == 1) {
            View sampleImageItem = inflater.inflate(R.layout.sampling_popup_image_layout, null);
            SimpleDraweeView sampleImage = Util.genericView(sampleImageItem, R.id.sampling_image);
            CustomTextView imageNumberText = Util.genericView(sampleImageItem, R.id.text_image_number);
            imageNumberText.setVisibility(View.GONE);
            FrescoClient.loadImageIntoDraweeView(sampleImage, imageUrlsForSampling.get(0), null);
            samplingImagesLayout.addView(sampleImageItem);

        } else {
            // Images after the first get a -80 left margin so they overlap. With more than three
            // images, the third shows "+N", N being the images left after it, e.g. 5 URLs show two
            // images and a third marked "+2", and the loop stops.
            for (int i = 0; i < imageUrlsForSampling.size(); i++) {
                View sampleImageItem = inflater.inflate(R.layout.sampling_popup_image_layout, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(-80, 0, 0, 0);
                if (i > 0)
                    sampleImageItem.setLayoutParams(layoutParams);
                SimpleDraweeView sampleImage = Util.genericView(sampleImageItem, R.id.sampling_image);
                CustomTextView imageNumberText = Util.genericView(sampleImageItem, R.id.text_image_number);
                FrescoClient.loadImageIntoDraweeView(sampleImage, imageUrlsForSampling.get(i), null);
                if (i == 2 && imageUrlsForSampling.size() > 3) {
                    imageNumberText.setText("+" + (imageUrlsForSampling.size() - 1 - i));
                    imageNumberText.setVisibility(View.VISIBLE);
                    sampleImage.setForeground(getResources().getDrawable(R.drawable.sampling_foreground));
                    samplingImagesLayout.addView(sampleImageItem);
                    break;
                } else {
                    // addView throws if the child already has a parent, so the view is detached
                    // first.
                    if (sampleImageItem.getParent() != null) {
                        ((ViewGroup) sampleImageItem.getParent()).removeView(sampleImageItem);
                    }
                    imageNumberText.setVisibility(View.GONE);
                    samplingImagesLayout.addView(sampleImageItem);
                }
            }
        }

        // The header always ends with "!".
        samplingHeader.setText(String.format("%s!", header));

        // "{{combination_of_labels}}" is replaced by the joined labels, or by the lone label for
        // one item; the replacement only runs when the body contains "{{", and with no labels the
        // body text is never set.
        if (labelsForSampling.size() > 1) {
            String bodyText = body;
            if (body.contains("{{")) {
                String itemsCombination = generateCommaSeparatedListOfProducts(labelsForSampling);
                bodyText = bodyText.replace("{{combination_of_labels}}", itemsCombination);
            }
            samplingBody.setText(bodyText);
        } else if (labelsForSampling.size() == 1) {
            String bodyText = body;
            if (body.contains("{{")) {
                bodyText = bodyText.replace("{{combination_of_labels}}", labelsForSampling.get(0));

            }
            samplingBody.setText(bodyText);
        }

        // "{{xxx}}" in the footer becomes the total saving, e.g. 200.
        String footerText = footer;
        if (footer.contains("{{")) {
            footerText = footer.replace("{{xxx}}", String.valueOf(totalSaving));
        }
        samplingFooter.setText(footerText);
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setView(layout);
            alertDialog.show();
            // Tapping the footer area closes the dialog.
            Util.genericView(layout, R.id.sampling_footer_layout).setOnClickListener(v -> {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * An empty or "0" cart_has_item means there is no cart requirement; otherwise a cart product
     * must have a size whose id equals that number. Integer.parseInt throws on any other
     * non-numeric text.
     */
    private Boolean checkConditionsForSamplingItem(SamplingItem samplingItem) {
        boolean hasItem = false;
        if (samplingItem.getCart_has_item().isEmpty() || Integer.parseInt(samplingItem.getCart_has_item()) == 0) {
            hasItem = true;
        } else {
            List<SProduct> sProducts = cartViewModel.getCartItemsLiveData().getValue();
            if (sProducts != null) {
                for (SProduct sProduct : sProducts) {
                    for (SProductSize productSize : sProduct.getProductSizes()) {
                        if (productSize.getId() == Integer.parseInt(samplingItem.getCart_has_item())) {
                            hasItem = true;
                        }
                    }
                }
            }
        }
        // With "AND", both the cart requirement and the customer checks must hold; with any other
        // operator, either is enough, so an item with no cart requirement passes at once.
        if (samplingItem.getOperator().equals("AND")) {
            if (!hasItem || (!checkConditionsForBottomStrip(samplingItem))) {
                return false;
            }
        } else {
            if (!hasItem && !checkConditionsForBottomStrip(samplingItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first cart product with this id, or null when the cart is empty, unknown or
     * lacks it.
     */
    private SProduct lookupByProductId(int productId) {
        List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();
        if (cartItems != null) {
            for (SProduct sProduct : cartItems) {
                if (sProduct.getId() == productId) {
                    return sProduct;
                }
            }
        }
        return null;
    }

    /**
     * Called when the cart is below this tier's amount, e.g. amount 299 and price 199 turn
     * "{{xxx}}" into "100". Freebies of the tier already in the cart are removed first.
     */
    private void showBottomStrip(int itemPrice, List<SamplingItem> samplingItems, int mov) {
        // The tier lists built in setSamplingMapSortedByMov always hold at least one item, so the
        // else branch can read index 0.
        if (samplingItems.size() > 1) {
            List<String> labels = new ArrayList<>();
            List<SamplingItem> newSampleItems = new ArrayList<>();
            for (SamplingItem samplingItem : samplingItems) {
                if (lookupByProductId(samplingItem.getProduct_id()) != null) {
                    onRemoveSampling(lookupByProductId(samplingItem.getProduct_id()), samplingItem);
                }
                if (checkConditionsForBottomStrip(samplingItem)) {
                    labels.add(samplingItem.getLabel());
                    newSampleItems.add(samplingItem);
                }
            }
            // Two or more eligible items use the shared multi-item text with their joined labels;
            // exactly one uses that item's own strip text; none leaves the strip hidden.
            if (labels.size() > 1) {
                String text = samplingData.getMulti_item_strip_text();
                if (text.contains("{{xxx}}")) {
                    text = text.replace("{{xxx}}", String.valueOf(mov - itemPrice));
                }
                if (text.contains("{{product_labels}}")) {
                    text = text.replace("{{product_labels}}", generateCommaSeparatedListOfProducts(labels));
                }
                textFreebieStrip.setText(text);

                handleTNCButton();
            } else if (labels.size() == 1) {
                String text = newSampleItems.get(0).getStrip_text();
                if (text.contains("{{xxx}}")) {
                    text = text.replace("{{xxx}}", String.valueOf(mov - itemPrice));
                }
                textFreebieStrip.setText(text);
                handleTNCButton();
            }

        } else {
            // The lone freebie of the tier is removed from the cart before its strip text is set.
            SProduct product = lookupByProductId(samplingItems.get(0).getProduct_id());
            if (product != null) {
                cartViewModel.deleteProductVariant(product.getComparableIds(), -1);
            }
            // Unlike the multi-item branch, this replacement runs whenever the text contains "{{",
            // and only "{{xxx}}" is replaced.
            if (checkConditionsForBottomStrip(samplingItems.get(0))) {
                String text = samplingItems.get(0).getStrip_text();
                if (text.contains("{{")) {
                    text = text.replace("{{xxx}}", String.valueOf(mov - itemPrice));
                }
                textFreebieStrip.setText(text);
                handleTNCButton();
            }
        }
    }

    /**
     * Makes the freebie strip visible and shows the T&C button only when exclusions exist.
     */
    private void handleTNCButton() {
        layoutFreebieStrip.setVisibility(View.VISIBLE);
        if (doTnCExist(samplingData)) {
            TnCButton.setVisibility(View.VISIBLE);

        } else {
            TnCButton.setVisibility(View.GONE);
        }
    }

    /**
     * True when any excluded brand ids exist, or when the excluded-product map has a non-empty
     * list under the current brand id as a String. For example, {"3":[10,11]} with brand 3 gives
     * true, while brand 4 with no excluded brands gives false.
     */
    public boolean doTnCExist(SamplingDetails samplingDetails) {
        if (null == samplingDetails) {
            return false;
        }
        List<Integer> ex_b_ids = null;
        Map<String, List<Integer>> ex_p_ids = null;
        boolean isBrandIdPresent = false;
        String brandId = Integer.toString(CategoryNavigatorActivity.this.brandId);
        if (samplingDetails.getEx_b_ids() != null)
            ex_b_ids = samplingDetails.getEx_b_ids();
        if (samplingDetails.getEx_p_ids() != null)
            ex_p_ids = samplingDetails.getEx_p_ids();
        if (ex_b_ids != null && !ex_b_ids.isEmpty()) {
            isBrandIdPresent = true;
        }
        if (ex_p_ids != null && ex_p_ids.containsKey(brandId)) {
            if (ex_p_ids.get(brandId) != null && !ex_p_ids.get(brandId).isEmpty())
                isBrandIdPresent = true;
        }
        return isBrandIdPresent;
    }

    /**
     * At or above the tier amount, each item that passes its checks, has a product in samplingMap
     * and is not yet in the cart is added; below it, the tier's strip is shown instead.
     */
    private void addRemoveSamplingItems(int itemPrice, List<SamplingItem> samplingItems, int mov) {
        if (itemPrice >= mov) {
            for (SamplingItem samplingItem : samplingItems) {
                if (checkConditionsForSamplingItem(samplingItem)) {
                    SProduct backendProduct = samplingMap.get(samplingItem.getProduct_id());
                    // Items already in the cart are not re-added, so they stay out of the applied
                    // map and do not retrigger the popup.
                    if (backendProduct != null && lookupByProductId(samplingItem.getProduct_id()) == null) {
                        onSamplingAdded(backendProduct, samplingItem);
                    }
                }
            }
        } else {
            showBottomStrip(itemPrice, samplingItems, mov);
        }

    }

    /**
     * This method sets listeners
     */
    @Override
    public void setEventForViews() {
        // Each listener is this activity, and onClick tells the views apart by id.
        button_checkout.setOnClickListener(this);
        relative_pass_view.setOnClickListener(this);
        layoutCartStrip.setOnClickListener(this);
        TnCButton.setOnClickListener(this);
        layoutFreebieStrip.setOnClickListener(this);
        menuWindowBg.setOnClickListener(this);
        layoutMenuFilter.setOnClickListener(this);
    }

    /**
     * Collects the brand names excluded from sampling and the labels of the current brand's
     * excluded products, then shows them in a bottom sheet.
     */
    private void openItemsExcludedFromSamplingBottomsheet() {
        //If the current brand is excluded from sampling, the T&C's are not shown
        if (samplingData.getEx_b_ids() != null)
        for (Integer brandId : samplingData.getEx_b_ids()) {
            // The Integer unboxes to int here, so ids are compared by value.
            if (brandId == CategoryNavigatorActivity.this.brandId)
                return;
        }
        // Excluded products are looked up under the current brand id as a String key.
        List<Integer> productIds = samplingData.getEx_p_ids().get(Integer.toString(brandId));
        List<String> excludedBrandNames = new ArrayList<>();
        if (samplingData.getEx_b_ids() != null)
        for (Integer exBrandId : samplingData.getEx_b_ids()) {
            if (brandsNameMap.get(exBrandId) != null && !(brandsNameMap.get(exBrandId)).isBlank()) {
                excludedBrandNames.add(brandsNameMap.get(exBrandId));
            }
        }
        List<String> excludedProducts = new ArrayList<>();
        if (null != productIds) {
            for (Integer id : productIds) {
                if (null != outlet.getProductMap()
                        && outlet.getProductMap().size() > 0
                        && outlet.getProductMap().get(id) != null
                        && outlet.getProductMap().get(id).getLabel() != null
                        && !(outlet.getProductMap().get(id).getLabel().isEmpty())
                        && !(outlet.getProductMap().get(id).isS_item()))
                    excludedProducts.add(outlet.getProductMap().get(id).getLabel());
            }
        }
        DialogFragment bottomSheet = new ExcludedItemsFromSamplingBottomSheet(brandsNameMap.get(brandId), excludedBrandNames, excludedProducts);
        // The strip is disabled while the sheet is open and re-enabled when the sheet is
        // destroyed, so repeated taps cannot stack sheets.
        bottomSheet.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                layoutFreebieStrip.setEnabled(true);
            }
        });
        layoutFreebieStrip.setEnabled(false);
        bottomSheet.show(getSupportFragmentManager(), "ExcludedItemsFromSamplingBottomSheet");
    }

    /**
     * Does nothing before setupMenuData creates the adapter; otherwise it reloads the whole list
     * and shows or hides the menu window.
     */
    public void updateMenuListAdapter(LinkedHashMap<String, Integer> filterMap, int currentCategoryId) {
        if (null != menuListAdapter) {
            menuListAdapter.setAdapterDataFromFilters(filterMap, currentCategoryId);
            menuListAdapter.notifyDataSetChanged();
            handleMenuListVisibility();
        }
    }

    /**
     * The menu window appears only when the adapter has rows.
     */
    private void handleMenuListVisibility() {
        if (menuListAdapter.getItemCount() > 0) {
            menuWindow.setVisibility(View.VISIBLE);
        } else {
            menuWindow.setVisibility(View.GONE);
        }
    }

    /**
     * Cart strip and checkout both open the cart, with checkout also logging analytics first; taps
     * on the freebie strip or its T&C button open the exclusion sheet only when exclusions exist.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cart_strip:
                Navigator.activityCart(CategoryNavigatorActivity.this);
                break;
            case R.id.layout_bottom_freebie_strip:
            case R.id.t_n_c_button:
                if (doTnCExist(samplingData)) {
                    openItemsExcludedFromSamplingBottomsheet();
                }
                break;
            case R.id.btn_checkout:
                pushAnalyticsData();
                Navigator.activityCart(CategoryNavigatorActivity.this);
                break;
            case R.id.relative_pass_view:
                relative_pass_view.setVisibility(View.GONE);
                break;
            case R.id.layout_menu_filter:
                // The label text doubles as the popup state: showing the menu title means the
                // popup is closed, so this tap opens it and logs analytics; otherwise it closes.
                if (menuLabel.getText().toString().equalsIgnoreCase(getString(R.string.title_menu))) {
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen,
                            Constants.CURRENT_SCREEN, getString(R.string.menu_button), getString(R.string.primary_menu),
                            -1, new WeakReference<Context>(this));
                    renderMenuPopupList(true);
                } else renderMenuPopupList(false);
                break;
            // Tapping the dimmed background closes the popup.
            case R.id.menu_bg:
                renderMenuPopupList(false);
                break;
        }
    }

    /**
     * Opening also shows the dim background and switches the toggle to a close label and icon;
     * closing restores the menu title and spoons icon.
     */
    private void renderMenuPopupList(boolean doOpen) {
        if (doOpen) {
            openMenuPopUp();
            menuWindowBg.setVisibility(View.VISIBLE);
            menuLabel.setText(R.string.close);
            menuImage.setImageResource(R.drawable.ic_close_white);
        } else {
            closeMenuPopUp();
            menuWindowBg.setVisibility(View.GONE);
            menuLabel.setText(R.string.title_menu);
            menuImage.setImageResource(R.drawable.ic_spoons);
        }
    }

    /**
     * The popup grows from half size and full transparency to normal over 300 ms with
     * deceleration; the scale is reset here because closing leaves it at zero.
     */
    private void openMenuPopUp() {
        menuPopUp.clearAnimation();
        menuPopUp.setScaleX(0.5f);
        menuPopUp.setScaleY(0.5f);
        menuPopUp.setAlpha(0f);
        menuPopUp.setVisibility(View.VISIBLE);
        menuPopUp.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Shrinks and fades to zero over 300 ms, then sets INVISIBLE, which keeps its layout space.
     */
    public void closeMenuPopUp() {
        menuPopUp.clearAnimation();
        menuPopUp.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> menuPopUp.setVisibility(View.INVISIBLE))
                .start();
    }

    /**
     * One tag per distinct name, compared in lower case, keeping the first spelling seen; every
     * tag starts as "deactive". Any failure, such as a null outlet or tag list, shows a toast,
     * logs it and navigates back.
     */
    private void setFilterTagsList() {
        filterTags = new ArrayList<>();
        Set<String> distinctTags = new HashSet<>();

        try {
            for (SProduct sProduct : outlet.getProductMap().values()) {
                for (String tag : sProduct.getTags()) {
                    FilterTag filterTag = new FilterTag();
                    filterTag.setName(tag);
                    filterTag.setType("deactive");
                    //A HashSet's add() method returns false if the item already exists
                    if (distinctTags.add(tag.toLowerCase())) {
                        filterTags.add(filterTag);
                    }
                }
            }
        } catch (Exception ex) {
            Util.intentCreateToast(this, null,
                    "Oops. Something went wrong!", Toast.LENGTH_SHORT);
            FirebaseCrashlytics.getInstance().log("E/TAG :: Outlet object, " + outlet + " " + TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * On each local "ACTION_AUTO_REFRESH" broadcast, updates the current outlet through
     * OutletUtils on a new thread, unless an update is already running.
     */
    private final BroadcastReceiver OutletRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!checkUpdateOutletData) {
                checkUpdateOutletData = true;
                Thread t = new Thread(() -> {
                    checkUpdateOutletData = OutletUtils.updateOutletData(CategoryNavigatorActivity.this, outlet);
                });
                t.start();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached so the RecyclerView lets go of it before the receiver registered
        // in onCreate is removed.
        menuList.setAdapter(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(OutletRefreshReceiver);
    }

    @Override
    public void onOutletStatusRefresh() {
    }

    /**
     * Hides the skeleton and progress views for any task; only the create-cart task also logs its
     * error.
     */
    @Override
    public void noAvailableInternetConnection(String error, int taskId) {
        hideSkeletonScreen();
        relative_progress.setVisibility(View.GONE);
        switch (taskId) {
            case ASYNC_CREATE_CART:
                LogUtils.verbose(TAG, error);
                break;
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseCode, String url) {
        // For response code 498, the token is refreshed on a worker thread and the same task
        // restarted with fresh headers; the two steps run in order on that thread so the restart
        // carries the new token. Other codes are not handled here.
        if (responseCode == 498) {
            //refresh token
            Thread t = new Thread(() -> {
                SessionUtil.getRefreshAuthToken(CategoryNavigatorActivity.this);

                //restart async task with new headers
                task.restartTask(SessionUtil.getHeaders(CategoryNavigatorActivity.this));
            });
            t.start();
        }
    }

    /**
     * Prepares a sampling product before adding it: the first size is selected, and when that size
     * has no intrinsic per Util.hasProductIntrinsic, every customization of each intrinsic type is
     * selected. The product object from samplingMap is changed in place.
     */
    public void onSamplingAdded(SProduct product, SamplingItem samplingItem) {
        if (product.getProductSizes() != null) {
            if (!Util.hasProductIntrinsic(product.getProductSizes().get(0))) {
                if (product.getProductSizes().get(0).getProductCustomizationTypes() != null) {
                    for (SProductCustomizationType productCustomizationType :
                            product.getProductSizes().get(0).getProductCustomizationTypes()) {
                        if (productCustomizationType.isIntrinsic()) {
                            for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                                productCustomization.setIsSelected(true);
                            }
                        }
                    }
                }
            }
            product.getProductSizes().get(0).setIsSelected(true);
        }
        // Runs after the selection flags are set.
        Util.setComparableID(product);
        product.setItem_type(samplingItem.getItem_type());
        // add_to_cart decides the quantity: 1, or 0 when the item should not be added as a counted
        // unit.
        if (samplingItem.isAdd_to_cart()) {
            product.setQuantity(1);
        } else {
            product.setQuantity(0);
        }
        // Recorded before the cart update so setupDataForSamplingPopup counts it in this pass.
        appliedSamplingProductMap.put(samplingItem.getProduct_id(), samplingItem);
        cartViewModel.updateProduct(product, -1);
    }

    /**
     * Deletes the product's variant from the cart by its comparable ids and drops it from the
     * applied map.
     */
    public void onRemoveSampling(SProduct product, SamplingItem samplingItem) {
        cartViewModel.deleteProductVariant(product.getComparableIds(), -1);
        appliedSamplingProductMap.remove(samplingItem.getProduct_id());
    }


    /**
     * The first argument is forwarded to the MenuFragment pager, and the popup is then closed.
     */
    @Override
    public void navigateToCategory(int itemCount, int position) {
        if (fragment instanceof MenuFragment) {
            ((MenuFragment) fragment).setCurrentItemWithPosition(itemCount);
        }
        renderMenuPopupList(false);
    }

    /**
     * Posted so it runs on the list's next frame; both the new and the previous rows are redrawn
     * so the old highlight is cleared, then the list scrolls to the new row.
     */
    public void notifyMenuListRecyclerView(int newItem) {
        menuList.post(() -> {
            int oldItem = menuListAdapter.getSelectedId();
            menuListAdapter.setSelectedId(newItem);
            menuListAdapter.notifyItemChanged(newItem);
            menuListAdapter.notifyItemChanged(oldItem);
            menuList.scrollToPosition(newItem);
        });
    }

    /**
     * Rebuilt on each call; memberships with the same id keep the last label.
     */
    private void getBrandIdAndNameMap(List<Membership> memberships) {
        brandsNameMap = new HashMap<>();
        for (Membership membership : memberships) {
            brandsNameMap.put(membership.getId(), membership.getLabel());
        }
    }


    /**
     * Must run before the first sampling pass, since setBottomFreebieSamplingStrip does nothing
     * while samplingMap or samplingData is null.
     */
    private void setSamplingData(SOutlet outlet) {
        samplingData = outlet.getSampling_details();
        samplingMap = outlet.getSamplingProductMap();
        getBrandIdAndNameMap(outlet.getMemberships());
    }

    /**
     * True only when this product id is in samplingMap and that product is marked sold out; the
     * Integer key unboxes for a value comparison.
     */
    private boolean isSamplingSoldOut(int productId) {
        for (Map.Entry<Integer, SProduct> entry : samplingMap.entrySet()) {
            Integer pId = entry.getKey();
            if (pId == productId) {
                SProduct product = samplingMap.get(pId);
                if (product != null && product.isSold_out())
                    return true;
            }
        }
        return false;
    }

    /**
     * Customer facts default to not-new and zero days when their LiveData has no value yet.
     * Sign-in, sold-out and presence in samplingMap apply under both operators.
     */
    private boolean checkConditionsForBottomStrip(SamplingItem samplingItem) {
        boolean isNewCustomer = false;
        if (null != accountsViewModel.getIsNewCustomerLiveData().getValue())
            isNewCustomer = accountsViewModel.getIsNewCustomerLiveData().getValue();
        int lastOrderDays = 0;
        if (accountsViewModel.getLastOrderDaysLiveData().getValue() != null)
            lastOrderDays = accountsViewModel.getLastOrderDaysLiveData().getValue();
        boolean isSamplingSoldOut = isSamplingSoldOut(samplingItem.getProduct_id());

        // With "AND", each condition binds only if the item sets it: e.g. last_order_days 30 with
        // a customer at 45 days passes, and new_customer false imposes nothing.
        if (samplingItem.getOperator().equals("AND")) {
            boolean isConditionForNewCustomer = !samplingItem.isNew_customer() || isNewCustomer;
            boolean isConditionForLastOrderDays = !(samplingItem.getLast_order_days() > 0) || lastOrderDays >= samplingItem.getLast_order_days();
            boolean isSignIn = !samplingItem.isSign_in() || SessionUtil.isUserLoggedIn(this);

            return isConditionForNewCustomer && isConditionForLastOrderDays && isSignIn && !isSamplingSoldOut
                    && doesSamplingItemExist(samplingItem.getProduct_id());
        } else {
            // Otherwise, at least one customer condition must be set on the item and met, so an
            // item setting neither never passes.
            boolean isConditionForNewCustomer = samplingItem.isNew_customer() && isNewCustomer;
            boolean isConditionForLastOrderDays = (samplingItem.getLast_order_days() > 0) && lastOrderDays >= samplingItem.getLast_order_days();
            boolean isSignIn = !samplingItem.isSign_in() || SessionUtil.isUserLoggedIn(this);
            return (isConditionForNewCustomer || isConditionForLastOrderDays) && isSignIn && !isSamplingSoldOut &&
                    doesSamplingItemExist(samplingItem.getProduct_id());
        }
    }

    /**
     * True when samplingMap has this product id as a key, checked by a scan of its entries.
     */
    private Boolean doesSamplingItemExist(int product_id) {
        for (Map.Entry<Integer, SProduct> entry : samplingMap.entrySet()) {
            Integer pId = entry.getKey();
            if (pId == product_id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The applied map was cleared at the start of the pass and filled only for freebies not
     * already in the cart, so the popup appears only on passes that added one.
     */
    private void setupDataForSamplingPopup() {
        List<String> labelsForSampling = new ArrayList<>();
        List<String> imageUrlsForSampling = new ArrayList<>();
        int totalSaving = 0;
        for (Map.Entry<Integer, SamplingItem> sampleItem : appliedSamplingProductMap.entrySet()) {
            SProduct product = samplingMap.get(sampleItem.getValue().getProduct_id());
            if (product == null)
                continue;
            imageUrlsForSampling.add(product.getImage());
            labelsForSampling.add(sampleItem.getValue().getLabel());
            // Adds the first positive marked price among the product's sizes, e.g. freebies marked
            // 120 and 80 give a saving of 200.
            for (SProductSize productSize : product.getProductSizes()) {
                if (productSize.getPrices().getMarked_price() > 0) {
                    totalSaving += productSize.getPrices().getMarked_price();
                    break;
                }
            }
        }
        if (appliedSamplingProductMap.size() > 0) {
            layoutFreebieStrip.setVisibility(View.GONE);
            // When override footer text exists and the saving is below its threshold (parsed from
            // text), that text replaces the default footer.
            if (samplingData.getOverride_texts() != null && samplingData.getOverride_texts().getPopup_footer() != null &&
                    totalSaving < Integer.parseInt(samplingData.getOverride_texts().getPopup_footer().getThreshold())) {
                String text = samplingData.getOverride_texts().getPopup_footer().getText();
                showSamplingPopup(samplingData.getPopup_header(), samplingData.getPopup_body(), text, totalSaving,
                        labelsForSampling, imageUrlsForSampling);
            } else {
                showSamplingPopup(samplingData.getPopup_header(), samplingData.getPopup_body(),
                        samplingData.getPopup_footer(), totalSaving,
                        labelsForSampling, imageUrlsForSampling);
            }
        }
    }

    /**
     * Groups the items that pass the customer checks by minimum cart amount in ascending key
     * order, e.g. amounts 199, 299, 199 give {199:[a,c], 299:[b]}.
     */
    private SortedMap<Integer, List<SamplingItem>> setSamplingMapSortedByMov() {
        SortedMap<Integer, List<SamplingItem>> mapSortedByMov = new TreeMap<>();
        for (SamplingItem samplingItem : samplingData.getItems()) {
            if (!checkConditionsForBottomStrip(samplingItem)) continue;
            // The list is changed in place, so the entry already holds the new item.
            if (mapSortedByMov.containsKey(samplingItem.getMin_cart_amount())) {
                List<SamplingItem> samplingItemList = mapSortedByMov.get((samplingItem.getMin_cart_amount()));
                samplingItemList.add(samplingItem);
                mapSortedByMov.put(samplingItem.getMin_cart_amount(), samplingItemList);
            } else {
                mapSortedByMov.put(samplingItem.getMin_cart_amount(), new ArrayList<>(Arrays.asList(samplingItem)));
            }
        }
        return mapSortedByMov;
    }

    /**
     * Needs a price, sampling products and sampling items; any missing leaves the strip and cart
     * untouched.
     */
    private void setBottomFreebieSamplingStrip(Integer itemPrice) {
        if (itemPrice != null && samplingMap != null && samplingMap.size() > 0 && samplingData != null && (samplingData.getItems() != null) && samplingData.getItems().size() > 0) {
            appliedSamplingProductMap.clear();
            layoutFreebieStrip.setVisibility(View.GONE);
            SortedMap<Integer, List<SamplingItem>> mapSortedByMov = setSamplingMapSortedByMov();
            int previousMov = 0;
            for (Map.Entry<Integer, List<SamplingItem>> samplingMovItem : mapSortedByMov.entrySet()) {
                int mov = samplingMovItem.getKey();
                // Once the cart is below a tier, higher tiers are skipped. Tiers 199, 299, 499
                // with price 250: 199 adds its freebies, 299 shows a strip asking for 49 more, and
                // 499 is skipped because previousMov stays 299.
                if (!(previousMov == 0) && itemPrice < previousMov && previousMov < mov) {
                    continue;
                }

                addRemoveSamplingItems(itemPrice, mapSortedByMov.get(mov), mov);
                previousMov = mov;
            }
            //Remove sampling items whose minimum cart amount is no longer met
            for (SamplingItem samplingItem : samplingData.getItems()) {
                // This sweep covers every item, including those that failed the customer checks
                // and were left out of the tiers.
                if (itemPrice < samplingItem.getMin_cart_amount()) {
                    SProduct product = lookupByProductId(samplingItem.getProduct_id());
                    if (product != null)
                        onRemoveSampling(product, samplingItem);
                }
            }
            // Runs after adding and removing, so the popup lists only this pass's additions.
            setupDataForSamplingPopup();
        }
    }

    /**
     * Walks from the end because fragments are added on top, returning the topmost visible one, or
     * null when none is visible.
     */
    private Fragment getCurrentFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (null != fragment && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * Needs a loaded outlet. It adds the MenuFragment with the requested category and product ids,
     * builds the filter tags, and prepares the menu list.
     */
    public void setupMenuData() {
        if (outlet == null) return;
        showSkeletonScreen(R.layout.skeleton_category_navigator, findViewById(R.id.relative_container));
        inflateFragmentContainer(new MenuFragment(outlet, args.getInt(CATEGORY_ID, -1),
                args.getInt(PRODUCT_ID, -1)));
        setFilterTagsList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        if (outlet.getCategories() != null) {
            for (SCategory category : outlet.getCategories()) {
                if (category.getProducts() != null) {
                    // Collections.sort is stable, so sold-out products move to the end of each
                    // category while the rest keep their order.
                    Collections.sort(category.getProducts(), (o1, o2) -> Boolean.compare(o1.isSold_out(), o2.isSold_out()));
                }
            }
            // The adapter and layout manager are created once and reused on later calls.
            if (menuListAdapter == null) {
                menuListAdapter = new MenuListAdapter(CategoryNavigatorActivity.this);
                menuList.setLayoutManager(layoutManager);
                menuList.setItemAnimator(null);
                menuList.setAdapter(menuListAdapter);
            }
            menuList.scrollToPosition(menuListAdapter.getSelectedId());
        }
        relative_progress.setVisibility(View.GONE);
    }

    public void initializeCategoryData(Bundle args) {
        this.args = args;
        if (outlet == null) return;
        // Super saver launches rebuild the outlet from locally stored data before showing the
        // menu; other launches use the outlet already loaded.
        if (isForSuperSaver) {
            catalogViewModel.getLocalOutletData(String.valueOf(brandId), new LocalDataSource.GetOutletDataCallback() {
                @Override
                public void onOutletDataLoaded(String outletData, String meta) {
                    try {
                        Outlet outletV2 = new Gson().fromJson(outletData, Outlet.class);
                        outletV2 = ParseOutletData.getOutletFromOutletV2(outletV2,
                                Util.getDeviceDPI(CategoryNavigatorActivity.this), false);
                        // The stored JSON is converted in two steps: to the outlet model tuned for
                        // the device density, then to the structured SOutlet.
                        outlet = ParseOutletData.parseData(outletV2);
                        metaData = new Gson().fromJson(meta, Meta.class);
                        outlet.setMeta(metaData);
                        ParseOutletData.setOfferDetails(outlet, offerDetailsViewModel.getCachedOfferDetails());
                        ParseOutletData.handleBannersResponse(new JSONObject(outletData), outlet,
                                outletV2.getBanner_actions(), Util.getDeviceDPI(CategoryNavigatorActivity.this), false);
                        runOnUiThread(CategoryNavigatorActivity.this::setupMenuData);
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // The progress view is hidden whether or not parsing succeeded.
                    relative_progress.setVisibility(View.GONE);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        } else {
            setupMenuData();
            relative_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one analytics Bundle per cart product for the checkout event; any failure is only
     * recorded, and the caller still opens the cart.
     */
    private void pushAnalyticsData() {
        try {
            List<SProduct> products = cartViewModel.getCartItemsLiveData().getValue();
            ArrayList<Bundle> items = new ArrayList<>();
            ArrayList<Integer> brands = new ArrayList<>();
            // Brand string defaults to "1" when the cart list is unknown; each item's brand field
            // is "1 | " plus its brand id.
            String brandsAppendedList = String.valueOf(1);
            if (products != null) {
                for (SProduct productsInCart : products) {
                    Bundle itemInfo = new Bundle();
                    itemInfo.putString("item_name", productsInCart.getLabel());
                    itemInfo.putString("item_category", productsInCart.getC_id() + "");
                    itemInfo.putString("achievement_id", productsInCart.getComparableIds());
                    itemInfo.putString("item_id", productsInCart.getId() + "");
                    itemInfo.putString("quantity", productsInCart.getQuantity() + "");
                    itemInfo.putString("item_brand", "1 | " + productsInCart.getBrand_id());
                    items.add(itemInfo);
                    brands.add(productsInCart.getBrand_id());
                }
                brandsAppendedList = Events.getEventBrand(brands);
            }

            // Count and price fall back to 0 when their LiveData has no value.
            Integer cartItemCount = 0;
            Integer price = 0;
            if (null != cartViewModel.getCartItemCount().getValue()) {
                cartItemCount = cartViewModel.getCartItemCount().getValue();
            }
            if (null != cartViewModel.getCartPrice().getValue()) {
                price = cartViewModel.getCartPrice().getValue();
            }

            FirebaseAnalyticsEvents.eventInitiateCartCheckout(firebaseAnalytics, cartItemCount, price, items,
                    getString(R.string.title_cart_screen), brandsAppendedList);

        } catch (Exception ignored) {
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    /**
     * True when the cart count is known and zero, or when the outlet is closed. The closed case
     * also sets the override, which stays on for this activity since no other line clears it.
     */
    public boolean handleOutletOrCartStrip() {
        if (cartViewModel.getCartItemCount().getValue() != null && cartViewModel.getCartItemCount().getValue() == 0) {
            return true;
        } else if (!isOutletOpen) {
            //If Outlet isn't open, don't show the cart Navigation Strip
            shouldOverrideCartStrip = true;
            return true;
        }
        return false;
    }

    /**
     * Loads the saved outlet off the main thread, then on completion sets up sampling and either
     * fetches remote data or, for the primary brand, goes straight to the category data.
     */
    private class GetOutletDetails extends AsyncTask<Bundle, Void, Bundle> {

        @Override
        protected Bundle doInBackground(Bundle... bundle) {
            // The outlet field is written on the worker thread and read in onPostExecute; the args
            // Bundle is passed through unchanged.
            outlet = Util.getSavedOutlet(CategoryNavigatorActivity.this);
            return bundle[0];
        }

        @Override
        protected void onPostExecute(Bundle args) {
            super.onPostExecute(args);
            // The open flag is only ever set to true, here.
            if (null != outlet && outlet.isOpen())
                isOutletOpen = true;
            if (null != outlet) {
                setSamplingData(outlet);
                CategoryNavigatorActivity.this.runOnUiThread(() -> {
                    setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData));
                });
            }
            if (!isForPrimaryBrand) {
                // The remote result replaces the outlet and metaData wholesale.
                catalogViewModel.getRemoteOutletData(String.valueOf(brandId), new LocalDataSource.GetOutletDataCallback() {
                    @Override
                    public void onOutletDataLoaded(String outletData, String meta) {
                        outlet = new Gson().fromJson(outletData, SOutlet.class);
                        metaData = new Gson().fromJson(meta, Meta.class);
                        outlet.setMeta(metaData);
                        ParseOutletData.setOfferDetails(outlet, offerDetailsViewModel.getCachedOfferDetails());
                        Membership membership = outlet.getMembership();
                        // Missing layouts default to empty strings; when the label is also
                        // missing, the callback returns early, so no fragment is added and no cart
                        // observers are attached.
                        if (null == membership.getCategory_layout() && null == membership.getProduct_card_layout()) {
                            membership.setCategory_layout("");
                            membership.setProduct_card_layout("");
                            if (membership.getLabel() == null) {
                                return;
                            }
                        }
                        categoryLayout = membership.getCategory_layout();
                        productCardLayout = membership.getProduct_card_layout();

                        CategoryNavigatorActivity.this.runOnUiThread(() -> {
                            boolean isCategoryFragment = false;
                            // Any CategoryFragment already present is refreshed with the new
                            // outlet instead of adding a duplicate.
                            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                if (null != fragment && fragment instanceof CategoryFragment) {
                                    isCategoryFragment = true;
                                    setUpCartNavigationStrip();
                                    layoutFreebieStrip.setVisibility(View.GONE);
                                    ((CategoryFragment) fragment).updateDataAndView(outlet);
                                }
                            }
                            // Only when none exists is a new CategoryFragment added.
                            if (!isCategoryFragment) {
                                setUpCartNavigationStrip();
                                inflateFragmentContainer(new CategoryFragment(
                                        outlet, metaData, categoryLayout));
                            }
                            // Cart observers are attached after the fragment work, so their first
                            // callbacks see the new outlet.
                            attachCartObservers();
                        });
                    }

                    @Override
                    public void onDataNotAvailable() {
                    }
                });

            } else {
                // Primary-brand launches skip the remote fetch and build the category data from
                // the saved outlet.
                attachCartObservers();
                initializeCategoryData(args);
            }
        }
    }
}
