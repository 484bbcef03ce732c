/*
 * Runs the home screen: it settles a location, asks the server for the nearest outlet's catalog,
 * and paints banners, category tiles, the bottom navigation strip and an outlet status curtain
 * from the reply. Control flows from the location callback or a stored address into initServices
 * and fetchNearByOutlet. onTaskComplete then hands the reply to handleCatalogResponse, which
 * parses sOutlet before setMembershipsOrCategoriesView redraws. sOutlet, cartItemCount, stripData
 * and pslaResponse are shared between the view model observers and these redraw methods.
 * initializeViews must bind every view and create imageBannerHandler before any of that runs.
 */
package com.galtatia.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.fr.view.widget.BrandAdvertiseImage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtatia.FCMMessagingService;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.ViewModelFactory;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.RedirectionToEatclub;
import com.galtatia.adapters.ScrollingAnnouncementsAdapter;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.bottomStripDetails.NavigationStripAdapter;
import com.galtatia.bottomStripDetails.NavigationStripHandler;
import com.galtatia.carouselrecyclerview.Adapters.CarouselRecyclerViewAdapter;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;
import com.galtatia.carouselrecyclerview.Listeners.CarouselScrollListener;
import com.galtatia.cart.CartViewModel;
import com.galtatia.data.LocalDataSource;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.dineIn.OutletSelection;
import com.galtatia.location.AddressViewModel;
import com.galtatia.location.util.LocationHelper;
import com.galtatia.models.Banners;
import com.galtatia.models.CctBanner;
import com.galtatia.models.NearbyOutlet;
import com.galtatia.models.NearbyOutletRequest;
import com.galtatia.models.bottomstrip.BottomStrip;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.location.Geocode;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Announcements;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.OutletServiceType;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outlet.SuperSaverAction;
import com.galtatia.models.outletStructured.OutletServiceTypeDetail;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.psla.LandingPslaResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.ordertracking.OrderStatusSnapshotHandler;
import com.galtatia.outletStatusStrip.OutletStatus;
import com.galtatia.outletStatusStrip.OutletStatusHandler;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.session.DataStoreController;
import com.galtatia.supersaver.LinksConstants;
import com.galtatia.supersaver.LinksHandler;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomerBirthdayHandler;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.LandingPageUtil;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.util.compose.ComposeHelper;
import com.galtatia.viewmodels.CategoryDataViewModel;
import com.galtatia.viewmodels.DeliveryTrackingUIState;
import com.galtatia.viewmodels.MainActivityViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own clicks, network replies, carousel clicks and scrolls, strip
 * banner clicks, bottom-strip actions, membership tiles and the status curtain. Each interface
 * method below is entered from a widget or helper that was given this fragment as its callback.
 */
public class HomeFragment
        extends ProjectFragment
        implements
        View.OnClickListener,
        OkHttpTaskListener,
        CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler, ScrollingAnnouncementsAdapter.AnnouncementClickListener, CarouselScrollListener.BannerScrollListener, NavigationStripAdapter.NavigationStripListener, LandingPageUtil.OnSuperSaverClick, OutletStatusHandler.OutletStatusStripClickListener {
    private static final String TAG = "HomeFragment";
    private Toast toast;
    private Toolbar toolbar;
    /**
     * Tracking id of an order still awaiting feedback. It is set by handleFeedbackNavigation or by
     * a TR-005 notification, and reset to null when the bottom strip carries no feedback button.
     */
    private String feedbackTrackingId = null;
    private View mView;
    /**
     * Screen name passed as the source screen in click analytics; onResume copies
     * Constants.PREVIOUS_SCREEN into it whenever the current screen differs.
     */
    private String previousScreen = Constants.PREVIOUS_SCREEN;
    private MainActivity mainActivity;
    private ConstraintLayout lastSelectedIndicator;
    /**
     * System UI flags of the window, taken in onCreateView before handleLandingBanners switches to
     * a full-screen layout. They are put back in onDestroyView, or when no promotional card is
     * shown.
     */
    private int originalSystemUiVisibility;
    private CarouselRecyclerView mainBanners;
    private Group group_location_not_found;
    private RelativeLayout relative_progress, navigationStripRecyclerView, outletStatusView;
    private ViewGroup memberships;
    private Context mContext;
    private TextView text_enter_manually, txtretrynetwork, txttypeloc;
    /**
     * membershipViewsList holds, in slot order, the tile containers that loadCategoryViews fills
     * with one category each; categoryViewsList holds the tiles of the grid layout. Both are
     * created in defaultConfiguration, so no redraw may run before it.
     */
    private List<View> membershipViewsList, categoryViewsList;
    private LinearLayout carouselIndicator;
    /**
     * Carousel banners last displayed. The carousel reports a click or scroll by position, and
     * that position indexes this list.
     */
    private List<CctBanner> sBanners;
    private LinearLayout layout_fetchingloc;
    private SwipeRefreshLayout swipe_refresh;
    private LandingPslaResponse pslaResponse;
    private LinearLayout layout_retryloc;
    private RecyclerView landingFeatureBanners;
    private RecyclerView promotionalLeaderboardBanners, woymBanners;
    private RecyclerView iconBanners;
    private ConstraintLayout heading_woym, heading_top_offers;
    private LinearLayout layout_typeloc;
    private ConstraintLayout layout_nolocation;
    private RecyclerView restaurants;
    private NestedScrollView scrollView;
    private RelativeLayout relative_progress_inner;
    private LinearLayout layout_nonetwork;
    private NearbyOutletRequest nearbyOutletRequest;
    /**
     * Last known location as "lat,lon"; initServices and onResume treat the value "0.0,0.0" as no
     * location at all.
     */
    private String latLng = "";
    private String facebookDeepLink = "";
    private Box8Notification box8Notification = null;
    /**
     * Gate for loadOutletData: while true, the next call writes the outlet to preferences and
     * flips it to false. Each click path sets it back to true after navigating.
     */
    private boolean isOutletLoaded = true;
    private boolean rerunInactiveOutlet = false;
    /**
     * Set when birthday banners were added, so the next setMembershipsOrCategoriesView skips the
     * delayed announcement once and clears the flag.
     */
    private boolean isBirthdayToday = false;
    private RelativeLayout birthdayBalloonsView;
    /**
     * Counter that lets logLandingPageOpenEvent fire only on the first catalog parse of this
     * fragment instance.
     */
    private int logECLandingPageOpenCount = 0;
    private ArrayList<BottomStrip> stripData = null;
    /**
     * Cart item count without free items, as computed by the cart count observer; it feeds the
     * navigation strip and the curtain decision.
     */
    private int cartItemCount = 0;
    /**
     * False only while the bottom strip carries a feedback button with a tracking id.
     */
    private boolean isFeedbackGiven = true;
    /**
     * Last order state "s" and sub-state "ss" read from the order snapshot. -1 means none has been
     * seen, so any first value other than -1 triggers a refresh.
     */
    private Long stateVal = (long) -1, subStateVal = (long) -1;
    /**
     * True after a non-empty order snapshot; it lets a later null snapshot trigger exactly one
     * strip refresh.
     */
    private boolean firebaseDataPresent = false;
    /**
     * True while a main promotional card is shown under a see-through toolbar;
     * handleToolbarChanges fades the toolbar only in this state.
     */
    private boolean transaparentToolbarPresent = false;
    private boolean isSkeletonScreenShown = false;
    /**
     * One-shot request to load offer details after the next parsed catalog. It is set on the first
     * load and on a data refresh, and cleared once fetchOfferDetails runs.
     */
    private boolean requestOfferInfo = false;
    private MainActivityViewModel viewModel;
    private CartViewModel cartViewModel;
    private OfferDetailsViewModel offerDetailsViewModel;
    private NavigationStripHandler navigationStripHandler;
    private OutletStatusHandler outletStatusHandler;
    private Handler imageBannerHandler;
    private LayoutInflater layoutInflater;
    private AddressViewModel addressViewModel;
    /**
     * Catalog reply kept after handleCatalogResponse clears nearbyOutletRequest; showAnnouncement
     * reads its announcement and then sets it to null.
     */
    private NearbyOutletRequest tempNearByOutletRequest;
    private CustomerBirthdayHandler customerBirthdayHandler;
    private Customer customer;
    private View toolbarSubstitute;
    /**
     * Parsed outlet catalog that every redraw, click and analytics call reads; null until the
     * first successful catalog reply.
     */
    private SOutlet sOutlet;
    private CategoryDataViewModel catalogViewModel;
    private SuperSaverAction superSaverAction;
    private SimpleDraweeView mainPromotionalCard;
    /**
     * Time in milliseconds when the skeleton was last shown, or 0 while it is hidden; onDestroy
     * uses it to report how long a skeleton stayed up.
     */
    private Long shimmerStartTime = 0L;

    /**
     * Receives the outcome of a device location request started through LocationHelper, whether it
     * came from requestLocation or from the permission launcher result.
     */
    private final LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationRetrieved(double latitude, double longitude) {
            // The location is known, so the not-found group, the retry button and the fetching
            // spinner are all hidden before loading starts.
            group_location_not_found.setVisibility(View.GONE);
            layout_retryloc.setVisibility(View.GONE);
            layout_fetchingloc.setVisibility(View.GONE);
            if (mainActivity != null &&
                    mainActivity.mFirebaseRemoteConfig.getBoolean("enable_location_logging")) {
                Events.logFetchLocation("success", "Location retrieved successfully");
            }
            // latLng is set before initServices runs, because initServices checks it against
            // "0.0,0.0". Example: 12.97 and 77.59 give "12.97,77.59".
            latLng = latitude + "," + longitude;
            Address address = new Address();
            address.setLat(String.valueOf(latitude));
            address.setLon(String.valueOf(longitude));
            // A location fix gives coordinates only, so the address is flagged as locality-only;
            // fetchAddressLineFromLatLng fills in the readable line afterwards.
            address.setOnlyLocality(true);
            AddressUtil.setAddress(address);
            // The address line is fetched on a background thread, while initServices requests the
            // catalog at once with the bare coordinates.
            fetchAddressLineFromLatLng();
            initServices();
        }

        @Override
        public void onLocationError(String errorMessage, LocationHelper.LogType logType) {
            // On failure the retry button replaces the spinner; whether a toast is also shown
            // depends on the log type the helper passes.
            group_location_not_found.setVisibility(View.VISIBLE);
            layout_retryloc.setVisibility(View.VISIBLE);
            layout_fetchingloc.setVisibility(View.GONE);
            try {
                if (logType == LocationHelper.LogType.TOAST) {
                    Util.intentCreateToast(mainActivity, toast, errorMessage, Toast.LENGTH_SHORT);
                }
                if (mainActivity != null &&
                        mainActivity.mFirebaseRemoteConfig.getBoolean("enable_location_logging")) {
                    Events.logFetchLocation("failure", errorMessage);
                }
            } catch (IllegalStateException | ActivityNotFoundException | NullPointerException e) {
                // A failure while toasting or logging is recorded, but the retry UI is already
                // showing, since the visibility changes came first.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    private ActivityResultLauncher<String> permissionLauncher;

    /**
     * Shows the fetching spinner and asks LocationHelper to check or request permission. The
     * outcome comes back through locationCallback, either directly or via permissionLauncher.
     */
    private void requestLocation() {
        group_location_not_found.setVisibility(View.GONE);
        layout_retryloc.setVisibility(View.GONE);
        layout_fetchingloc.setVisibility(View.VISIBLE);
        try {
            // The cast requires the host to be MainActivity. requireActivity throws
            // IllegalStateException when the fragment is detached, and that is recorded here.
            LocationHelper.requestLocationPermission((MainActivity) requireActivity(), permissionLauncher, locationCallback);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Gets the shared view models and registers the permission launcher. Registration has to
     * happen before the fragment is started, so it lives here rather than in requestLocation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These view models are scoped to the activity, so they outlive the view, and any other
        // fragment that asks the activity's provider gets the same instances.
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        offerDetailsViewModel = new ViewModelProvider(requireActivity()).get(OfferDetailsViewModel.class);
        // Unlike the three above, the catalog view model needs a factory to supply its
        // dependencies.
        catalogViewModel = obtainViewModel(requireActivity());

        LocationHelper.initialize(requireActivity());
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // The grant result is forwarded to LocationHelper, which continues the same
                    // request and reports through locationCallback.
                    LocationHelper.handlePermissionResult(isGranted, requireActivity(), locationCallback);
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        addressViewModel = new ViewModelProvider(requireActivity()).get(AddressViewModel.class);
        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Constants.SCREEN_WIDTH_OF_WINDOW is set here, before any tile or carousel width is
        // computed from it.
        getScreenWidth();
        handleExtras();
        onPostCreateView(mView);
        // Captured before handleLandingBanners can switch to full-screen flags, so onDestroyView
        // can restore the window as it was.
        originalSystemUiVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
        return mView;
    }

    /**
     * Reads the launch arguments once: a notification takes precedence, otherwise a Facebook deep
     * link is read. Both are acted on later, in loadCategoryViews, after the categories are drawn.
     */
    private void handleExtras() {
        if (getArguments() != null) {
            if (getArguments().getParcelable("notification") != null) {
                box8Notification = getArguments().getParcelable("notification");
                // Only a TR-005 notification is logged here; every code is consumed later in
                // handleBox8Notification.
                if (box8Notification.getCode().equalsIgnoreCase("TR-005")) {
                    LogUtils.debug("notification home", new Gson().toJson(box8Notification));
                }
            } else if (getArguments().getString("facebookDeepLink") != null) {
                facebookDeepLink = getArguments().getString("facebookDeepLink");
                LogUtils.debug("facebookDeepLink home", getArguments().getString("facebookDeepLink"));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound, then listeners are set, then defaultConfiguration
        // may start loading. Observers attach last, so their first callbacks find every view
        // ready.
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
        setEventForViews();
        defaultConfiguration();
        attachObservers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1001 restarts the location request from the start.
        if (requestCode == 1001) {
            requestLocation();
        }
    }

    /**
     * mContext and mainActivity must already be set, which onCreateView and onAttach guarantee.
     * The no-argument Handler binds to the looper of the calling thread, which is the main thread
     * here.
     */
    private void initializeHandlers() {
        navigationStripHandler = new NavigationStripHandler(mContext, this);
        outletStatusHandler = new OutletStatusHandler(mContext);
        customerBirthdayHandler = new CustomerBirthdayHandler(mainActivity);
        imageBannerHandler = new Handler();
    }

    /**
     * Counts cart products that have at least one size whose menu item type is "free_item",
     * ignoring case. The break stops at the first such size, so each product counts once. Example:
     * A with sizes [regular, free_item], B with [free_item, free_item] and C with [regular] give
     * 2. An empty or unset cart gives 0.
     */
    public int getFreeItemsCount() {
        List<SProduct> cartSProducts = cartViewModel.getCartItemsLiveData().getValue();
        int freeItemCount = 0;
        if (cartSProducts != null) {
            for (SProduct product : cartSProducts) {
                for (SProductSize productSize : product.getProductSizes()) {
                    if (productSize.getMenu_item_type() != null && productSize.getMenu_item_type().equalsIgnoreCase("free_item")) {
                        freeItemCount++;
                        break;
                    }
                }
            }
        }
        return freeItemCount;
    }

    private CategoryDataViewModel obtainViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity, factory).get(CategoryDataViewModel.class);
    }

    private void attachObservers() {
        // All observers are bound to the view lifecycle, so they detach with the view and are
        // added again when the view is recreated.
        viewModel.getBottomStripData().observe(getViewLifecycleOwner(), data -> {
            stripData = data;
            // A non-null strip clears the pending refresh flag, checks for feedback, re-attaches
            // the order listeners and rebuilds the strip. The status curtain is hidden because the
            // strip takes its place.
            if (stripData != null) {
                OrderStatusSnapshotHandler.INSTANCE.setRefreshTransactionDetails(false);
                handleFeedbackNavigation();
                handleRunningOrders();
                setNavigationStripRecyclerView();
                outletStatusView.setVisibility(View.GONE);
            }
        });

        viewModel.getLandingPslaResponse().observe(getViewLifecycleOwner(), landingPslaResponse -> {
            // The response is kept, the tiles are redrawn so memberships reflect it, and it is
            // persisted as JSON, or as an empty string when null.
            pslaResponse = landingPslaResponse;
            setCurrentAddressAsTitle();
            setMembershipsOrCategoriesView();
            if (landingPslaResponse != null) {
                AppSettings.setValue(mContext, "PREF_PSLA_RESPONSE", new Gson().toJson(landingPslaResponse));
            } else {
                AppSettings.setValue(mContext, "PREF_PSLA_RESPONSE", "");
            }
        });

        cartViewModel.getCartItemsLiveData().observe(getViewLifecycleOwner(), cartItems -> {
            // Each item flagged as an s-item writes its id as the pass in the cart, so when
            // several such items are present the last one stays stored.
            for (SProduct item : cartItems) {
                if (item.isS_item()) {
                    if (mContext != null) {
                        SharedPrefs.setPassId(mContext, "PREF_PASS_IN_CART_ID", item.getId());
                    }
                }
            }
        });
        cartViewModel.getCartItemCount().observe(getViewLifecycleOwner(), itemCount -> {
            // Free items are not counted. Example: a count of 5 with one free product gives 3.
            // With items in the cart and preorder available, the curtain is hidden so the strip
            // can show.
            cartItemCount = itemCount - getFreeItemsCount();
            if (cartItemCount > 0) {
                if (sOutlet != null && sOutlet.isPreorder_available()) {
                    outletStatusView.setVisibility(View.GONE);
                }
            }
            setNavigationStripRecyclerView();
        });

        viewModel.getOrderStatusSnapLiveData().observe(getViewLifecycleOwner(), dataSnapshot -> {
            // Only map-valued or empty snapshots are read. The bottom strip is refreshed only when "s" or
            // "ss" changes from the last seen value, so repeated identical snapshots cost no
            // request. An empty map changes nothing.
            if (dataSnapshot != null && (dataSnapshot.getValue() == null || dataSnapshot.getValue() instanceof Map<?, ?>)) {
                // The cast is sound for both null and map values because of the instanceof check
                // above.
                HashMap<String, Object> value = (HashMap<String, Object>) dataSnapshot.getValue();
                if (value == null || value.isEmpty()) {
                    // Only a null value after earlier data counts as a change; an empty map leaves
                    // firebaseDataPresent as it was.
                    if (value == null && firebaseDataPresent) {
                        firebaseDataPresent = false;
                        viewModel.refreshBottomStripData();
                    }
                } else {
                    firebaseDataPresent = true;
                    // Only one field is recorded per snapshot: when s changes, ss is not stored.
                    // Example: with stateVal 1 and subStateVal -1, a snapshot s=2, ss=5 stores
                    // only s. The next identical snapshot then finds ss changed and refreshes
                    // again.
                    Long s = (Long) value.get("s");
                    Long ss = (Long) value.get("ss");
                    if (s != null && !s.equals(stateVal)) {
                        stateVal = s;
                        viewModel.refreshBottomStripData();
                    } else if (ss != null && !ss.equals(subStateVal)) {
                        subStateVal = ss;
                        viewModel.refreshBottomStripData();
                    }

                }
            }
        });

        viewModel.getDBErrorLiveData().observe(getViewLifecycleOwner(), databaseError -> {
            if (databaseError != null) {
                // On a database error the listeners are dropped and the strip is reloaded from the
                // server; handleRunningOrders re-attaches the listeners when that data arrives.
                viewModel.firebaseRemoveEventListeners();
                viewModel.refreshBottomStripData();
            }
        });
    }

    private void handleRunningOrders() {
        // The view model supplies the running order details, or null when there is none, and in
        // that case no listener is attached.
        String runningOrderTransactionDetails = viewModel.getRunningOrderStripData();
        if (runningOrderTransactionDetails != null) {
            viewModel.firebaseAttachEventListeners(runningOrderTransactionDetails);
        }
    }

    /**
     * Scans the strip for the first feedback button that has a tracking_id, and returns once it
     * finds one. That id opens the feedback screen unless it was dismissed before. Without such a
     * button, the feedback state is reset at the end.
     */
    private void handleFeedbackNavigation() {
        if (stripData != null) {
            for (BottomStrip bottomStrip : stripData) {
                if (bottomStrip != null) {
                    BottomStrip.Button buttonState = bottomStrip.getButton();
                    if (buttonState != null) {
                        NavigationStripHandler.ActionType actionType = NavigationStripHandler.ActionType.fromValue(buttonState.getActionType());
                        if (actionType == NavigationStripHandler.ActionType.FEEDBACK) {
                            isFeedbackGiven = false;
                            HashMap<String, String> param = buttonState.getParams();
                            if (param != null) {
                                String trackingId = param.get("tracking_id");
                                if (trackingId != null) {
                                    feedbackTrackingId = trackingId;
                                    // showFeedback stays set on the activity, and showAnnouncement
                                    // returns early while it is true, so a pending feedback holds
                                    // back the announcement.
                                    mainActivity.showFeedback = true;
                                    // The dismissal preference is stored as a string and counts
                                    // only when it equals "true".
                                    boolean isFeedbackDismissed = AppSettings.getValue(mContext, "PREF_FEEDBACK_SCREEN_DISMISS", "false").equals("true");
                                    if (!isFeedbackGiven && !isFeedbackDismissed) {
                                        Navigator.orderFeedbackOnLaunch(mContext, feedbackTrackingId);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A feedback button without a tracking id also ends up here, which undoes the false set
        // above.
        isFeedbackGiven = true;
        feedbackTrackingId = null;
    }

    private void setNavigationStripRecyclerView() {
        // The container is cleared before the new view is added, so each call replaces the strip
        // rather than stacking views.
        if (navigationStripRecyclerView.getChildCount() > 0) {
            navigationStripRecyclerView.removeAllViews();
        }
        // The handler builds the strip from the cart count and the strip data, and returns null
        // when there is nothing to show.
        View view = navigationStripHandler.getRecyclerView(cartItemCount, stripData);

        if (view != null) {
            navigationStripRecyclerView.addView(view);
            navigationStripRecyclerView.setVisibility(View.VISIBLE);
        } else {
            navigationStripRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a horizontal banner strip, or hides it when the list is null or empty. Only the icon
     * banner type also toggles the top-offers heading.
     */
    private void setStripBanners(RecyclerView stripRecyclerView, List<CctBanner> stripBanners, ScrollingAnnouncementsAdapter.BannerType bannerType) {
        if (stripBanners != null && !stripBanners.isEmpty()) {
            // Create a new adapter and set it to the RecyclerView
            ScrollingAnnouncementsAdapter adapter = new ScrollingAnnouncementsAdapter(stripBanners, bannerType, this);
            stripRecyclerView.setAdapter(adapter);

            // Make the RecyclerView visible
            stripRecyclerView.setVisibility(View.VISIBLE);
            if (bannerType.equals(ScrollingAnnouncementsAdapter.BannerType.ICON_BANNERS)) {
                heading_top_offers.setVisibility(View.VISIBLE);
            }
        } else {
            // Hide the RecyclerView if no banners to display
            stripRecyclerView.setVisibility(View.GONE);
            if (bannerType.equals(ScrollingAnnouncementsAdapter.BannerType.ICON_BANNERS)) {
                heading_top_offers.setVisibility(View.GONE);
            }
        }
    }

    private static final int REQUEST_POST_NOTIFICATION = 2002;

    /**
     * From Android 13 on, notifications need a runtime permission. It is requested through the
     * activity with code 2002, so the result arrives in the activity, not here.
     */
    private void getNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mainActivity != null) {
                if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATION);
                }
            }
        }
    }

    /**
     * Makes the layout's toolbar the activity's action bar and puts the delivery tracking Compose
     * content in it; a null activity or action bar is swallowed.
     */
    private void setUpToolBar() {
        try {
            toolbar = Util.genericView(mView, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException ignored) {

        }
        ComposeView composeView = Util.genericView(toolbar, R.id.compose_view);
        // The composition is disposed when the view tree's lifecycle ends, which follows the
        // fragment view rather than the activity.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // The Kotlin helper takes a function that returns Unit, hence Unit.INSTANCE; invoking it
        // runs the address-line lookup again.
        ComposeHelper.INSTANCE.setDeliveryTrackingViewContent(composeView, viewModel, () -> {
            fetchAddressLineFromLatLng();
            return Unit.INSTANCE;
        });
    }

    //Intialize all the views for home fragment
    private void initializeViews() {
        // The toolbar is set up first, because handleToolbarChanges writes to it and later steps
        // can reach that method.
        setUpToolBar();
        toolbarSubstitute = Util.genericView(mView, R.id.view_toolbar_substitute);

        mainBanners = Util.genericView(mView, R.id.main_banners);
        carouselIndicator = Util.genericView(mView, R.id.carousel_indicator);
        landingFeatureBanners = Util.genericView(mView, R.id.landing_feature_banners);
        // The strip lists get fixed horizontal layout managers here; the grid list's manager is
        // chosen from its data in setGridBanners.
        landingFeatureBanners.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));    // Set layout manager
        promotionalLeaderboardBanners = Util.genericView(mView, R.id.promotional_leaderboard);
        promotionalLeaderboardBanners.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));    // Set layout manager
        iconBanners = Util.genericView(mView, R.id.icon_banners);
        iconBanners.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));    // Set layout manager
        heading_top_offers = Util.genericView(mView, R.id.top_offers_today);
        heading_woym = Util.genericView(mView, R.id.woym);
        woymBanners = Util.genericView(mView, R.id.woym_banners);
        // Nested scrolling is turned off for the carousel so that vertical drags scroll the outer
        // NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(mainBanners, false);
        group_location_not_found = Util.genericView(mView, R.id.group_location_not_found);
        relative_progress = Util.genericView(mView, R.id.relative_progress);
        memberships = Util.genericView(mView, R.id.memberships);
        restaurants = Util.genericView(mView, R.id.restaurants);
        restaurants.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));    // Set layout manager
        navigationStripRecyclerView = Util.genericView(mView, R.id.navigation_strip_rv);
        relative_progress_inner = Util.genericView(mView, R.id.relative_progress_inner);
        scrollView = Util.genericView(mView, R.id.scrollview1);
        layout_nonetwork = Util.genericView(mView, R.id.layout_nonetwork);
        layout_nolocation = Util.genericView(mView, R.id.layout_nolocation);
        layout_retryloc = Util.genericView(mView, R.id.layout_retryloc);
        layout_typeloc = Util.genericView(mView, R.id.layout_typelocation);
        layout_fetchingloc = Util.genericView(mView, R.id.fetchingloc);
        text_enter_manually = Util.genericView(mView, R.id.text_enter_manually);
        txtretrynetwork = Util.genericView(mView, R.id.taptoretryconnection);
        txttypeloc = Util.genericView(mView, R.id.typelocation);
        swipe_refresh = Util.genericView(mView, R.id.swipe_refresh);
        birthdayBalloonsView = Util.genericView(mView, R.id.birthday_balloons_view);
        outletStatusView = Util.genericView(mView, R.id.layout_outlet_status_curtain);
        mainPromotionalCard = Util.genericView(mView, R.id.main_promotional_card);

        relative_progress.setVisibility(View.GONE);
        layout_nonetwork.setVisibility(View.GONE);
        layout_nolocation.setVisibility(View.GONE);


        // setOnClickListener replaces any earlier listener, so setting these again in
        // setEventForViews has no further effect.
        layout_nonetwork.setOnClickListener(this);
        layout_retryloc.setOnClickListener(this);
        layout_typeloc.setOnClickListener(this);
        navigationStripRecyclerView.setVisibility(View.GONE);
        // Runs last, after every view is bound, because the handlers are built from the context
        // and activity, and the first redraw needs imageBannerHandler.
        initializeHandlers();
    }

    /**
     * Hooks up pull-to-refresh: it reloads the strip and the catalog, and drops pending
     * announcement posts so a stale one cannot show over the new data.
     */
    private void handleSwipeRefresh() {
        swipe_refresh.setColorSchemeResources(R.color.button_add_normal);
        // The refresh listener is attached only if no refresh is running at setup time; otherwise
        // none is set.
        if (!swipe_refresh.isRefreshing()) {
            swipe_refresh.setOnRefreshListener(() -> {
                viewModel.refreshBottomStripData();
                relative_progress_inner.setVisibility(View.GONE);
                if (imageBannerHandler != null) {
                    imageBannerHandler.removeCallbacksAndMessages(null);
                }
                initServices();
                setCurrentAddressAsTitle();
            });
        }
    }

    //set Custom font style for this application
    private void setFontStyles() {
        // Fonts are applied again on each resume; a failure on the no-location title shows a toast
        // rather than crashing.
        FontUtils.setCustomFont(getActivity(), text_enter_manually, "Regular");
        FontUtils.setCustomFont(getActivity(), txtretrynetwork, "Regular");
        FontUtils.setCustomFont(getActivity(), txttypeloc, "Regular");
        try {
            FontUtils.setCustomFont(mainActivity, layout_nolocation.findViewById(R.id.txt1), "Bold");
        } catch (Exception error) {
            Toast.makeText(getContext(), "errr", Toast.LENGTH_LONG).show();
        }
    }

    private void setScrollEventForList() {
        //listen for scroll event in scrollview
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            handleToolbarChanges();
        });
    }

    /**
     * Prepares per-view state: the tile lists, a location request when no address is stored, and
     * either a full catalog load or a redraw from the outlet kept in this instance.
     */
    private void defaultConfiguration() {
        membershipViewsList = new ArrayList<>();
        categoryViewsList = new ArrayList<>();
        Address address = AddressUtil.getAddress();
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.Default);
        // No stored address means the device location is requested; initServices below then shows
        // the no-location state until a fix arrives.
        if (address == null) {
            requestLocation();
        }
        // sOutlet survives when only the view is recreated, so a redraw is enough then. Otherwise
        // the catalog is loaded, and offer details are requested once it arrives.
        if (sOutlet == null) {
            requestOfferInfo = true;
            OutletUtils.setShouldRefreshHome(false);
            initServices();
            paintStatusBar(false);
        } else {
            setMembershipsOrCategoriesView();
        }

        if (mainActivity != null) {
            // The carousel height is the width divided by 2.089. Example: a full width of 1080 px
            // gives 1080 / 2.089 = 516.99, cast to 516 px.
            mainBanners.getLayoutParams().height = (int) (((float) ViewUtils.getFullScreenWidth(mainActivity)) / 2.089f);
        } else if (getActivity() != null) {
            mainBanners.getLayoutParams().height = (int) (((float) ViewUtils.getFullScreenWidth(requireActivity())) / 2.089f);
        } else {
            mainBanners.getLayoutParams().height = Util.getImageLayoutHeight(2.089f, 200);
        }
    }

    /**
     * Tints the toolbar from the scroll position. With a promotional card behind it, the toolbar
     * fades from clear to white over the first tenth of the view height. Otherwise it is solid
     * white with dark status icons.
     */
    private void handleToolbarChanges() {

        // Max distance to start scrolling in px
        int scrollRange = 0;

        if (scrollView.getHeight() != 0) {
            scrollRange = scrollView.getHeight();
        } else {
            // If the measurement is 0, we use the highest possible value to avoid divide by 0 errors.
            scrollRange = Integer.MAX_VALUE;
        }

        // Scroll distance
        int scrollY = scrollView.getScrollY();
        // Example: a view 2000 px high scrolled by 100 px gives 0.05, so alpha is about 0.05 / 0.1
        // * 255 = 127.5, cast to 127, a half-white toolbar. At 200 px or more, the else branch
        // applies.
        float scrollFactor = scrollY / (float) scrollRange;

        if (getActivity() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();

            if (transaparentToolbarPresent && scrollFactor >= 0f && scrollFactor <= 0.1f) {
                // Calculate alpha value (0 to 255)
                int alpha = (int) (scrollFactor / 0.1f * 255f);

                // Create a white background with calculated alpha
                int color = Color.argb(alpha, 255, 255, 255);
                // Apply the background and elevation
                toolbar.setBackgroundColor(color);
                toolbar.setElevation(4f); // Small elevation for transparent state
                // Clearing the light status bar flag keeps the status icons light over the image;
                // the else branch sets the flag for dark icons on white.
                uiOptions = uiOptions & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                viewModel.updateDeliveryTrackingUIIsTransparent(true);
            } else {
                // Fully white background with elevation
                toolbar.setBackgroundColor(Color.WHITE);
                toolbar.setElevation(10f); // Higher elevation for non-transparent state
                uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                viewModel.updateDeliveryTrackingUIIsTransparent(false);
            }
            decorView.setSystemUiVisibility(uiOptions);
            // The substitute spacer stands in for the toolbar's height when no card is drawn under
            // it, and the card is shown only in the transparent state.
            if (transaparentToolbarPresent) {
                toolbarSubstitute.setVisibility(View.GONE);
                mainPromotionalCard.setVisibility(View.VISIBLE);
            } else {
                toolbarSubstitute.setVisibility(View.VISIBLE);
                mainPromotionalCard.setVisibility(View.GONE);
            }
        }

    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the system status bar dimension by name; the result is 0 when the platform has
        // none.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //set The events for the views
    private void setEventForViews() {
        // Click listeners are attached once per view, and the swipe and scroll hooks are installed
        // here as well.
        birthdayBalloonsView.setOnClickListener(this);
        layout_nonetwork.setOnClickListener(this);
        layout_retryloc.setOnClickListener(this);
        layout_typeloc.setOnClickListener(this);
        birthdayBalloonsView.setOnClickListener(this);
        handleSwipeRefresh();
        setScrollEventForList();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host is not MainActivity. onDetach sets it
        // back to null, which is why many methods check it before use.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    /**
     * Handling the Click event of the view components in this fragment
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_retryloc:
                // Picking a location by hand is offered only when the no-network panel is not
                // showing. The agent id override is cleared so the next catalog request is not
                // pinned to an old agent.
                if (mainActivity != null && layout_nonetwork.getVisibility() != View.VISIBLE) {
                    AppSettings.setValue(mContext, "CATALOG_REQ_AGENT_ID", null);
                    Navigator.activityPickLocation(mainActivity);
                }
                break;

            case R.id.layout_typelocation:
                requestLocation();
                break;
            case R.id.layout_nonetwork:
                // Retry after no network: the skeleton is cleared, then initServices checks the
                // connection again, and credits are reloaded.
                hideSkeletonScreen();
                initServices();
                viewModel.getCustomerCredits(true);
                break;
            case R.id.birthday_balloons_view:
                // Tapping the balloons dismisses them and stops their particle animation.
                birthdayBalloonsView.setVisibility(View.GONE);
                customerBirthdayHandler.cancelAllActiveParticleSystems();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds latLng from the stored address; for example "12.97" and "77.59" give
        // "12.97,77.59". With no address it stays empty, and initServices shows the no-location
        // state.
        latLng = (AddressUtil.getAddress() != null ? AddressUtil.getAddress().getLat() + "," + AddressUtil.getAddress().getLon() : "");
        if (latLng.equalsIgnoreCase("")) {
            initServices();
        }
    }

    @Override
    public void onDestroyView() {
        if (viewModel != null) {
            // The order snapshot listeners are removed because their observers die with the view.
            // The window flags and status bar colour changed by handleLandingBanners are then
            // restored.
            viewModel.firebaseRemoveEventListeners();
        }
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
        requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigationStripHandler.removeNavigationHandlerCallbacks();
        // If a skeleton was still shown, the time it stayed up is reported. Example: shown at
        // 10000 ms and destroyed at 14500 ms reports 4500.
        if(isSkeletonScreenShown && shimmerStartTime > 0){
            Events.skeletonNotHidden(System.currentTimeMillis() - shimmerStartTime);
        }
        hideSkeletonScreen();
        mainBanners = null;
    }

    private void fetchNearByOutlet() {
        // The three CATALOG_REQ_ preferences pin the request to an outlet chosen in
        // showOutletSelection, or are null for the default. The reply comes to onTaskComplete,
        // since this fragment is the listener.
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.fetchNearbyOutlet(this, AppSettings.getValue(mContext, "CATALOG_REQ_AGENT_ID", null),
                AppSettings.getValue(mContext, "CATALOG_REQ_OUTLET_ID", null),
                AppSettings.getValue(mContext, "CATALOG_REQ_SERVICE_TYPE", null));
    }

    private void fetchLandingFeatureBanners() {
        viewModel.getBannersBasedOnType("", List.of("pip"));
    }

    /**
     * Puts birthday banners in front when today is the customer's birthday. Then, provided the
     * outlet has main banners, it always rebuilds the carousel order.
     */
    private synchronized void handleCustomerBirthday() {
        List<CctBanner> list = new ArrayList<>();
        if (sOutlet != null && sOutlet.getCctBanners() != null && sOutlet.getCctBanners().getMain_banners() != null) {
            try {
                // Any failure in the birthday check is recorded, and the carousel is still built
                // without birthday banners.
                if (customer != null && customerBirthdayHandler.isTodayCustomerBirthday(customer)) {
                    birthdayBalloonsView.setVisibility(View.VISIBLE);
                    customerBirthdayHandler.showBirthdayConfetti(birthdayBalloonsView);
                    list.addAll(customerBirthdayHandler.getBirthdayBanners(sOutlet.getCctBanners().getMain_banners()));
                    isBirthdayToday = true;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            setLeaderboardBanners(list);
        }
    }

    /**
     * Orders the carousel banners: birthday banners first, then typed banners whose type equals
     * the UTM campaign, then untyped ones. Typed banners with any other type are dropped. Example:
     * main [A type x, B untyped, C type y], campaign y and birthday [Z] give [Z, C, B].
     */
    private synchronized void setLeaderboardBanners(List<CctBanner> birthdayBanners) {
        List<CctBanner> nonBirthdayBanners = new ArrayList<>();
        List<CctBanner> leaderboardBanners = new ArrayList<>(birthdayBanners); // Start with birthday banners
        String utm_source = Util.getUtmCampaign();
        if (sOutlet != null && sOutlet.getCctBanners() != null && sOutlet.getCctBanners().getMain_banners() != null) {
            for (CctBanner item : sOutlet.getCctBanners().getMain_banners()) {
                if (item.getBanner_type() != null && !item.getBanner_type().isBlank()) {
                    if (item.getBanner_type().equals(utm_source)) {
                        leaderboardBanners.add(item);
                    }
                } else {
                    nonBirthdayBanners.add(item);
                }
            }
        }
        leaderboardBanners.addAll(nonBirthdayBanners);
        // The result replaces the outlet's main banners, so a later call, for example from
        // onResume, starts from this filtered list rather than the server's.
        sOutlet.getCctBanners().setMain_banners(leaderboardBanners);
        displayBannerImage(sOutlet.getCctBanners().getMain_banners());
    }

    @Override
    public void noAvailableInternetConnection(String message, int task) {
        // Skipped when detached; otherwise the loading indicators stop and the toolbar content
        // switches to its no-network state.
        if (getActivity() == null)
            return;
        hideSkeletonScreen();
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NoNetwork);
        relative_progress.setVisibility(View.GONE);
        swipe_refresh.setRefreshing(false);
        // ASYNC_FETCH_NEARBY_OUTLET is the same task code that onTaskComplete routes to the catalog handler.
        if (task == ApiManager.ASYNC_FETCH_NEARBY_OUTLET) {
            LogUtils.verbose(TAG, message);
        }
    }

    private void setCurrentAddressAsTitle() {

        // Only the view model state changes here; the Compose toolbar content renders the address
        // from it.
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.AvailableAddress);


    }

    /**
     * Meta code 308 sends the user to the redirection screen, and finishAffinity closes this
     * task's activities beneath it.
     */
    private void redirectToEatclub() {
        Intent activity = new Intent(mContext, RedirectionToEatclub.class);
        mContext.startActivity(activity);
        if (mainActivity != null) {
            mainActivity.finishAffinity();
        }
    }

    /**
     * Handling the response of the catalogs
     *
     * @param response
     */
    private void handleCatalogResponse(String response) {
        // Parses the catalog reply and branches on its meta code. With an outlet and a code other
        // than 301, it builds sOutlet, persists it and redraws the screen. Only JSONException is
        // caught here.
        try {
            if (mainActivity.firebaseDeepLink != 8) {
                relative_progress.setVisibility(View.GONE);
            }
            JSONObject jsonObject = new JSONObject(response);
            Gson gson = new Gson();
            // nearbyOutletRequest must hold this reply while the update dialog and
            // setOutletServiceTypeDetail read it, until the hand-off at the end.
            nearbyOutletRequest = gson.fromJson(jsonObject.toString(), NearbyOutletRequest.class);
            // Meta code 304 stops here. The home shows again as it was loaded, sOutlet and
            // tempNearByOutletRequest stay as they were, and nearbyOutletRequest keeps this
            // response because the hand-off at the end is skipped.
            if (nearbyOutletRequest.getMeta().getCode() == 304) {
                hideSkeletonScreen();
                scrollView.setVisibility(View.VISIBLE);
                return;
            }
            if (nearbyOutletRequest.getMeta().getCode() == 308) {
                // Processing continues after the redirect starts, so any outlet in the reply is
                // still stored.
                redirectToEatclub();
            }
            // With no outlet, code 601 opens the mandatory update dialog, and any other message
            // except "no changes" is shown as a toast.
            if (nearbyOutletRequest.getOutlet() == null) {
                hideSkeletonScreen();
                if (nearbyOutletRequest.getMeta().getCode() == 601) {
                    setAndLaunchAppUpdateDialog(getString(R.string.button_text_cancel), true);
                } else {
                    if ((nearbyOutletRequest.getMeta() != null) && !nearbyOutletRequest.getMeta().getMessage().equalsIgnoreCase("no changes")) {
                        Util.intentCreateToast(getActivity(), toast, nearbyOutletRequest.getMeta().getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            } else {
                AppSettings.setValue(getActivity(), "MULTI_BRAND_ORDER_ALLOWED",
                        String.valueOf(nearbyOutletRequest.getOutlet().isMulti_brand_order_allowed()));
                AppSettings.setValue(getActivity(), "PREF_META_CATALOG", new Gson().toJson(nearbyOutletRequest.getMeta()));
                // The outlet is converted from its v2 form for this device's density before
                // anything else reads it.
                nearbyOutletRequest.setOutlet(ParseOutletData.getOutletFromOutletV2(nearbyOutletRequest.getOutlet(), Util.getDeviceDPI(getActivity()), true));
                // Code 301 stops after storing the values above. The screen is not redrawn, but
                // the hand-off below still happens.
                if (nearbyOutletRequest.getMeta().getCode() != 301) {
                    // Code 602 offers an optional update and keeps loading, but skips the birthday
                    // banners further down.
                    if (nearbyOutletRequest.getMeta().getCode() == 602) {
                        setAndLaunchAppUpdateDialog(getString(R.string.msg_skip), false);
                    }
                    String nof = AppSettings.getValue(mContext, "CATALOG_REQ_NOF", null);
                    // When CATALOG_REQ_NOF is "true", the user first picks among nearby outlets.
                    // Otherwise this outlet's agent and service type are stored and its offers
                    // loaded.
                    if (nof != null && nof.equals("true")) {
                        showOutletSelection(nearbyOutletRequest);
                    } else {
                        AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", nearbyOutletRequest.getOutlet().getAgent_id());
                        AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", nearbyOutletRequest.getOutlet().getService_type());
                        showOfferDetails(nearbyOutletRequest.getOutlet());
                    }
                    try {
                        // Any failure while building sOutlet logs the raw reply and ends the
                        // method, so the redraw, the hand-off and the steps after it are skipped.
                        sOutlet = ParseOutletData.parseData(nearbyOutletRequest.getOutlet());
                        ParseOutletData.handleBannersResponse(jsonObject.getJSONObject("outlet"), sOutlet, nearbyOutletRequest.getOutlet().getBanner_actions(), Util.getDeviceDPI(getContext()), true);
                        logLandingPageOpenEvent(sOutlet.getId(), OutletUtils.getOutletStatus(sOutlet), sOutlet.isDflt());
                        handleBrandSpecificCategoryAndMenuUrls();
                        // The progress overlay is shown here, and setMembershipsOrCategoriesView
                        // hides it again at the end of this branch.
                        relative_progress.setVisibility(View.VISIBLE);
                        if (nearbyOutletRequest.getMeta().getCode() != 602) {
                            handleCustomerBirthday();
                        }
                        AppSettings.setValue(getActivity(), "PREF_SOUTLET", new Gson().toJson(sOutlet));
                        //Subscribes user with corresponding brand specific topic/channel
                        FCMMessagingService.subscribeOutlet(sOutlet);
                    } catch (Exception e) {
                        hideSkeletonScreen();
                        FirebaseCrashlytics.getInstance().log("E/TAG :: Error in outlet, API, JSON is || " + response);
                        return;
                    }
                    // PREF_ISDEFAULT_LOC is cleared here before the default check below writes the
                    // outlet code, so a default outlet's code wins.
                    setOutletSpecificSharedPreferences(nearbyOutletRequest.getOutlet());
                    setCurrentAddressAsTitle();
                    fetchLandingFeatureBanners();
                    // Offer details are fetched only once per load request; the flag is then
                    // cleared.
                    if (requestOfferInfo) {
                        requestOfferInfo = false;
                        offerDetailsViewModel.fetchOfferDetails(sOutlet);
                    }
                    viewModel.fetchLandingPslaData(sOutlet.isOpen());
                    cartViewModel.updateCart();
                    setOutletServiceTypeDetail();
                    handleOutletStatusCurtain(nearbyOutletRequest.getMeta());
                    if (sOutlet.isDflt()) {
                        AppSettings.setValue(getActivity(), "PREF_ISDEFAULT_LOC", sOutlet.getCode());
                        // Pending posts are dropped for a default outlet; the redraw at the end
                        // posts a new announcement check.
                        if (imageBannerHandler != null) {
                            imageBannerHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    // Except for code 202, a closed outlet that is not the default sets the
                    // open-notification flag, and if timings are present it schedules a closing
                    // notification.
                    if (nearbyOutletRequest.getMeta().getCode() != 202) {
                        if (!sOutlet.isOpen() && !sOutlet.isDflt()) {
                            DataStoreController.INSTANCE.setShowOutletOpenNotificationSync(true);
                            if (!rerunInactiveOutlet && !sOutlet.getOutlet_timings().isEmpty()) {
                                outletStatusHandler.scheduleOutletClosedNotification(sOutlet.getOutlet_timings());
                            }
                        }
                    }
                    setMembershipsOrCategoriesView();
                }
            }
            // The reply moves to tempNearByOutletRequest for showAnnouncement. That method runs
            // 500 ms after the redraw above, so the field is already set when it is read.
            tempNearByOutletRequest = nearbyOutletRequest;
            nearbyOutletRequest = null;
        } catch (JSONException e) {
            // A malformed reply hides the skeleton and shows a generic toast.
            hideSkeletonScreen();
            e.printStackTrace();
            Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
        }
    }


    /**
     * From API 35 on, where windows are drawn edge to edge, the root gets top padding equal to the
     * status bar height unless content is meant to go under it.
     */
    private void paintStatusBar(boolean paintStatusBarColor) {
        View view = getView();
        if (view == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int statusBarHeight = ViewUtils.getStatusBarHeight(view.getContext());
            view.setPadding(0, paintStatusBarColor ? 0 : statusBarHeight, 0, 0);
        }
    }

    /**
     * Applies the banner sections of sOutlet. A main promotional card turns on the see-through
     * toolbar over a full-screen layout, and each strip or grid list is shown or hidden according
     * to its data.
     */
    private void handleLandingBanners() {
        if (sOutlet != null && sOutlet.getCctBanners() != null) {
            Banners banners = sOutlet.getCctBanners();
            if (banners.getMain_promotional_card() != null && !banners.getMain_promotional_card().isEmpty()) {
                // Making the bg of the status bar transparent
                paintStatusBar(true);
                // The toolbar is padded down by the status bar height, so its content sits below
                // the status icons while the card fills the space behind both.
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
                requireActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                transaparentToolbarPresent = true;
                handleToolbarChanges();
                mainPromotionalCard.setVisibility(View.VISIBLE);
                // Only the first promotional card is shown. Its image URL is built from the asset
                // base, the horizontal-rectangle shape, the device density and the banner id.
                CctBanner cctBanner = banners.getMain_promotional_card().get(0);
                String imgUrl = Constants.ENDPOINT_ASSET_BASE_URL + "horizontal-rectangle/" + Util.getDeviceDPI(requireContext()) + "/banner/" + cctBanner.getId();
                loadImageIntoDraweeView(mainPromotionalCard, imgUrl);
                // A card click is routed like a strip banner click, with type
                // main_promotional_card and position 0.
                mainPromotionalCard.setOnClickListener(view -> onAnnouncementClicked(cctBanner, "main_promotional_card", 0));
            } else {
                // Without a card, the padding, the window flags and the opaque toolbar are
                // restored.
                paintStatusBar(false);
                // Making the bg of the status bar transparent
                requireActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(originalSystemUiVisibility);
                requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                toolbar.setPadding(0, 0, 0, 0);
                transaparentToolbarPresent = false;
                handleToolbarChanges();
            }

            // displayBannerImage fills the carousel itself; here only its visibility follows the
            // data.
            if (banners.getMain_banners() != null && !banners.getMain_banners().isEmpty()) {
                mainBanners.setVisibility(View.VISIBLE);
                carouselIndicator.setVisibility(View.VISIBLE);
            } else {
                mainBanners.setVisibility(View.GONE);
                carouselIndicator.setVisibility(View.GONE);
            }
            setStripBanners(landingFeatureBanners, banners.getLanding_feature(), ScrollingAnnouncementsAdapter.BannerType.LANDING_FEATURE);
            setStripBanners(promotionalLeaderboardBanners, banners.getPromotional_leaderboard(), ScrollingAnnouncementsAdapter.BannerType.PROMOTIONAL_LEADERBOARD);
            setStripBanners(iconBanners, banners.getIcon_banners(), ScrollingAnnouncementsAdapter.BannerType.ICON_BANNERS);
            setGridBanners(woymBanners, banners.getLanding_woym_grid(), ScrollingAnnouncementsAdapter.BannerType.WOYM_BANNERS);
        }
    }

    /**
     * Shows a grid banner list, with the woym heading following its visibility. Eight or more
     * banners use a horizontal grid of two rows, so 10 banners form 2 rows of 5 columns; fewer
     * banners use a single row.
     */
    private void setGridBanners(RecyclerView stripRecyclerView, List<CctBanner> stripBanners, ScrollingAnnouncementsAdapter.BannerType bannerType) {
        if (stripBanners != null && !stripBanners.isEmpty()) {
            // Set up the RecyclerView
            int itemCount = stripBanners.size();

            if (itemCount >= 8) {
                // Use a two-row horizontal grid if banners are 8 or more
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.HORIZONTAL, false);
                stripRecyclerView.setLayoutManager(layoutManager);
            } else {
                stripRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            }


            // Create a new adapter and set it to the RecyclerView
            ScrollingAnnouncementsAdapter adapter = new ScrollingAnnouncementsAdapter(stripBanners, bannerType, this);
            stripRecyclerView.setAdapter(adapter);

            // Caching as many item views as there are banners keeps every item bound, so scrolling
            // back does not rebind the images.
            stripRecyclerView.setItemViewCacheSize(itemCount); // Pre-cache items
            // Make the RecyclerView visible
            stripRecyclerView.setVisibility(View.VISIBLE);
            heading_woym.setVisibility(View.VISIBLE);


        } else {
            // Hide the RecyclerView if no banners to display
            stripRecyclerView.setVisibility(View.GONE);
            heading_woym.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int code, String url) {
        // The refresh spinner stops for every reply, even when the fragment is detached.
        swipe_refresh.setRefreshing(false);
        if (getActivity() == null)
            return;
        switch (code) {
            // The catalog task code goes to handleCatalogResponse, and code 498 triggers a token
            // refresh and retry; other codes are ignored.
            case ApiManager.ASYNC_FETCH_NEARBY_OUTLET:
                handleCatalogResponse(result);
                break;
            case 498:
                // Refresh the auth token on a background thread, then retry the request
                new Thread(() -> {
                    // The refresh and the retry run off the main thread, and the retried task
                    // reports to onTaskComplete again with the new headers.
                    SessionUtil.getRefreshAuthToken(getActivity());
                    task.restartTask(SessionUtil.getHeaders(getActivity()));
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the intent through the fragment when it is attached, otherwise through the activity
     * unless that is finishing, in which case nothing starts.
     */
    private void startActivitySafely(Intent intent) {
        if (isAdded()) {
            startActivity(intent);
        } else if (!mainActivity.isFinishing()) {
            mainActivity.startActivity(intent);
        }
    }

    /**
     * Builds the update dialog with the current reply's meta message as its title, so it must run
     * before handleCatalogResponse clears nearbyOutletRequest.
     */
    private void setAndLaunchAppUpdateDialog(String negativeActionText, boolean mandatoryUpdate) {
        AlertDialogBox.Builder alertDialogBox = new AlertDialogBox.Builder()
                .setTitle(nearbyOutletRequest.getMeta().getMessage())
                .setTextNegativeAction(negativeActionText)
                .setTextPositiveAction(getString(R.string.msg_update_now))
                .setCancelable(true)
                .setAlertDialogSingleActionListener(this::launchPlayStoreForAppUpdate)
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold");

        // An optional update sets the single listener again. A mandatory one also sets a double
        // listener whose negative action ends the process with System.exit(-1).
        if (!mandatoryUpdate) {
            // Optional update: single listener
            alertDialogBox.setAlertDialogSingleActionListener(this::launchPlayStoreForAppUpdate);
        } else {
            // Mandatory update: double listener
            alertDialogBox.setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                @Override
                public void onPositiveActionAlert() {
                    launchPlayStoreForAppUpdate();
                }

                @Override
                public void onNegativeActionAlert() {
                    System.exit(-1);
                }
            });
        }

        alertDialogBox.buildDialog(getContext());
    }

    /**
     * Opens the store page for this package, first through the market URI, then through the web
     * URL if no app can handle the first.
     */
    private void launchPlayStoreForAppUpdate() {
        String appPackageName;
        try {
            appPackageName = getActivity().getPackageName();
        } catch (NullPointerException e) {
            // A missing activity makes getPackageName throw, so the package name falls back to the
            // literal.
            appPackageName = "com.galtatia";
        }
        try {
            startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_details_id) + appPackageName)));
        } catch (ActivityNotFoundException e) {
            try {
                startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.http_play_google_com_store_apps_details_id) + appPackageName)));
            } catch (Exception ignored) {
                LogUtils.verbose(TAG, "Unable to open any app store");
            }
        }
    }

    /**
     * Works out which service types the outlet offers by comparing each code with the string
     * resources, ignoring case. Unknown codes are ignored and repeats do no harm. It reads
     * nearbyOutletRequest, so it must run before the hand-off.
     */
    private void setOutletServiceTypeDetail() {
        boolean isDeliveryPresent = false, isTakeAwayPresent = false, isDineInPresent = false;
        for (OutletServiceType outletServiceType : nearbyOutletRequest.getOutlet().getOutlet_service_types()) {
            String code = outletServiceType.getCode();
            if (code.equalsIgnoreCase(getString(R.string.msg_take_away))) {
                isTakeAwayPresent = true;
            } else if (code.equalsIgnoreCase(getString(R.string.msg_dine_in))) {
                isDineInPresent = true;
            } else if (code.equalsIgnoreCase(getString(R.string.msg_delivery))) {
                isDeliveryPresent = true;
            }
        }

        OutletServiceTypeDetail outletServiceTypeDetail = new OutletServiceTypeDetail();
        outletServiceTypeDetail.setDelivery(isDeliveryPresent);
        outletServiceTypeDetail.setTakeAway(isTakeAwayPresent);
        outletServiceTypeDetail.setDineIn(isDineInPresent);
        outletServiceTypeDetail.setAddressId(nearbyOutletRequest.getOutlet().getAddress_id());

        OutletUtils.setOutletServiceTypeDetail(outletServiceTypeDetail);
    }

    private void setOutletSpecificSharedPreferences(Outlet outlet) {
        if (outlet == null) {
            // A missing outlet is only recorded, and no preference changes.
            FirebaseCrashlytics.getInstance().recordException(new Exception("outlet missing from catalog response"));
        } else {
            // The default-location code is cleared first on this thread. The other outlet
            // preferences are written on a background thread, and getActivity() is read
            // on that thread at each write.
            AppSettings.setValue(getActivity(), "PREF_ISDEFAULT_LOC", "");
            // These writes finish after this method returns, so code that reads the preferences
            // straight afterwards may still see the previous outlet's values.
            new Thread(() -> {
                AppSettings.setValue(getActivity(), "PREF_OUTLET_ID", String.valueOf(outlet.getId()));
                AppSettings.setValue(getActivity(), "PREF_SERVICE_TYPE", outlet.getService_type());
                AppSettings.setValue(getActivity(), "PREF_AGENT_OFFER_ID", outlet.getAgent_id());
                AppSettings.setValue(getActivity(), "PREF_MENU_ID", String.valueOf(outlet.getMenu_id()));
                AppSettings.setValue(getActivity(), "PREF_OPENS_AT", outlet.getOpens_at());
                AppSettings.setValue(getActivity(), "PREF_MAX_ITEM_QUANTITY", String.valueOf(outlet.getMax_item_quantity()));
                AppSettings.setValue(getActivity(), "PREF_MAX_TOTAL_QUANTITY", String.valueOf(outlet.getMax_total_quantity()));
            }).start();
        }
    }

    private void handleOutletStatusCurtain(Meta meta) {
        // The curtain is considered only when the meta and the outlet pass the shared validation;
        // otherwise it is hidden.
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(meta, sOutlet)) {
            setOutletStatusView(meta);
        } else {
            outletStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Evaluates the outlet status from the meta, the outlet flags, the cart and any running
     * orders. When the handler says so, it shows the curtain in place of the navigation strip.
     */
    private void setOutletStatusView(Meta meta) {
        int metaCode = meta.getCode();
        String metaMessage = meta.getMessage();
        String heading = meta.getHeading();
        boolean allowRefresh = meta.isAllow_refresh();
        String icon = meta.getIcon();
        boolean error = meta.isError();
        boolean active = sOutlet.isActive();
        boolean outletIsDefault = sOutlet.isDflt();
        boolean preOrderAvailable = sOutlet.isPreorder_available();
        // This uses the count without free items, while the check below reads the raw count.
        // Example: a cart holding one free item gives false here but 1 below.
        boolean isCartAvailable = cartItemCount >= 1;
        boolean runningOrdersPresent = viewModel.isRunningOrdersPresent();
        List<OutletTimings> timings = sOutlet.getOutlet_timings();
        OutletStatusHandler.Screen screen = OutletStatusHandler.Screen.MAIN;

        OutletStatus outletStatus = OutletStatus.createWithEvaluatedStatus(metaCode, metaMessage, heading, allowRefresh, icon, error, active, outletIsDefault, preOrderAvailable, false, isCartAvailable, runningOrdersPresent, false, timings, "", "", screen).withEvaluatedStatus();

        if (outletStatusHandler.shouldShowOutletStatusCurtain(outletStatus, screen)) {
            Integer cartItemCount = cartViewModel.getCartItemCount().getValue() == null ? 0 : cartViewModel.getCartItemCount().getValue();
            // With preorder available and anything in the cart, the curtain stays hidden so the
            // user can continue the order.
            if (sOutlet.isPreorder_available() && cartItemCount > 0) {
                outletStatusView.setVisibility(View.GONE);
            } else {
                // The container is emptied first, so the new curtain replaces any previous one.
                if (outletStatusView.getChildCount() > 0) {
                    outletStatusView.removeAllViews();
                }
                outletStatusView.addView(outletStatusHandler.getOutletStatusView(outletStatus, this));
                navigationStripRecyclerView.setVisibility(View.GONE);
                outletStatusView.setVisibility(View.VISIBLE);
            }
        } else {
            outletStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the whole landing content from sOutlet and pslaResponse. It is called after each
     * parsed catalog, on PSLA updates and after a data refresh.
     */
    private void setMembershipsOrCategoriesView() {
        LandingPageUtil.inflateMemberships(sOutlet, this, mView, membershipViewsList, memberships, restaurants, pslaResponse, this);
        setCategoryData();
        // A birthday draw skips the announcement once, so the two do not appear together.
        if (isBirthdayToday) {
            isBirthdayToday = false;
        } else {
            // The announcement check is posted 500 ms later on imageBannerHandler, whose pending
            // posts onPause and the refresh paths clear.
            imageBannerHandler.postDelayed(this::showAnnouncement, 500);
        }
        if (scrollView.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
        }
        if (relative_progress.getVisibility() == View.VISIBLE) {
            relative_progress.setVisibility(View.GONE);
        }
        // Hiding the skeleton resets the toolbar; handleLandingBanners then sets the transparency
        // again from the banners.
        hideSkeletonScreen();
        mainActivity.shouldShowVideoPlating(true);
        getNotificationPermission();
        handleLandingBanners();
        try {
            // The curtain uses the meta last stored by handleCatalogResponse, so redraws triggered
            // by observers reuse the latest reply's meta.
            Meta meta = new Gson().fromJson(AppSettings.getValue(getActivity(), "PREF_META_CATALOG", ""), Meta.class);
            handleOutletStatusCurtain(meta);
        } catch (JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Initialize the services required to populate the catalogs
     */
    private void initServices() {
        // Chooses between three states. No connection shows the retry panel. A stored address
        // whose latLng is not "0.0,0.0" shows the skeleton and requests the catalog; an empty
        // latLng also passes this check. Otherwise the no-location panel shows, with retry when
        // location services are off and a spinner when they are on.
        scrollView.setVisibility(View.INVISIBLE);
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.Default);
        layout_nonetwork.setVisibility(View.GONE);
        layout_nolocation.setVisibility(View.GONE);
        if (getActivity() != null && !Util.checkConnection(getActivity())) {
            viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NoNetwork);
            layout_nonetwork.setVisibility(View.VISIBLE);

        } else if (AddressUtil.getAddress() != null && !latLng.equalsIgnoreCase("0.0,0.0")) {
            viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.AvailableAddress);
            LogUtils.verbose(TAG, "calling nearby outlet");
            showSkeletonScreen(R.layout.skeleton_home_fragment, relative_progress);
            setCurrentAddressAsTitle();
            fetchNearByOutlet();
        } else {
            viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NotAvailableAddress);
            layout_nolocation.setVisibility(View.VISIBLE);
            group_location_not_found.setVisibility(View.VISIBLE);
            if (!Util.checkLocationEnabled(getActivity())) {
                layout_retryloc.setVisibility(View.VISIBLE);
                layout_fetchingloc.setVisibility(View.GONE);
                group_location_not_found.setVisibility(View.VISIBLE);
            } else {
                layout_retryloc.setVisibility(View.GONE);
                layout_fetchingloc.setVisibility(View.VISIBLE);
                group_location_not_found.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending announcement posts are dropped and running confetti is stopped, so nothing plays
        // while the screen is hidden.
        if (imageBannerHandler != null) {
            imageBannerHandler.removeCallbacksAndMessages(null);
        }
        if (birthdayBalloonsView.getVisibility() == View.VISIBLE) {
            customerBirthdayHandler.cancelAllActiveParticleSystems();
            birthdayBalloonsView.setVisibility(View.GONE);
        }
    }

    /**
     * When outlet data is flagged stale, PSLA is reset and the catalog reloaded. Otherwise, with
     * an outlet loaded, a changed saved outlet is read on a background thread and redrawn on the
     * main thread.
     */
    private void handleOutletDataRefresh() {
        if (OutletUtils.shouldRefreshData()) {
            requestOfferInfo = true;
            viewModel.resetPslaData();
            // initServices runs only while the global flag is false.
            if (!Constants.OUTLET_DATA_REFRESHED) {
                initServices();
                Constants.OUTLET_DATA_REFRESHED = false;
            }
            OutletUtils.setShouldRefreshHome(false);
        } else if (sOutlet != null) {
            // Run on a background thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Here this is the Runnable, so the lock excludes only other holders of this
                    // same Runnable, not the fragment's synchronized methods.
                    synchronized (this) {
                        if (Util.isCnaDataRefreshed()) {
                            sOutlet = Util.getSavedOutlet(getContext());
                        }
                    }
                    if (mainActivity != null) {
                        mainActivity.runOnUiThread(() -> {
                            // The flag is checked again on the main thread and cleared only after
                            // the redraw.
                            if (Util.isCnaDataRefreshed()) {
                                setMembershipsOrCategoriesView();
                                Util.setIsCnaDataRefreshed(false);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        // Refreshes state each time the screen returns: data refresh, customer, birthday banners,
        // PSLA and credits. It also reloads when offline, or when the stored outlet was cleared
        // while one is loaded.
        super.onResume();
        ((MainActivity) requireActivity()).setBottomNavVisibility(true);
        handleOutletDataRefresh();
        customer = Util.getCustomer(getActivity());
        if (!Constants.CURRENT_SCREEN.toLowerCase().equalsIgnoreCase(previousScreen)) {
            previousScreen = Constants.PREVIOUS_SCREEN;
        }
        if (sOutlet != null) {
            handleCustomerBirthday();
            // A flagged PSLA refresh fetches again; otherwise the view model checks whether the
            // held response is stale for the outlet's open state.
            if (OutletUtils.shouldRefreshPSLA()) {
                viewModel.resetPslaData();
                OutletUtils.setShouldRefreshPSLA(false);
                viewModel.fetchLandingPslaData(sOutlet.isOpen());
            } else {
                pslaResponse = viewModel.verifyStalePsla(sOutlet.isOpen(), pslaResponse);
            }
        }
        viewModel.getCustomerCredits(true);
        if (requireView().getContext() != null && (!Util.checkConnection(requireView().getContext()) ||
                (AppSettings.getValue(requireView().getContext(), "PREF_SOUTLET", "").equalsIgnoreCase("")
                        && sOutlet != null))) {
            initServices();
        }
        if (AddressUtil.getAddress() != null &&
                !latLng.equalsIgnoreCase("0.0,0.0")) {
            setCurrentAddressAsTitle();
        }
        // A refresh flagged elsewhere reloads the strip, and the strip observer clears the flag
        // when the data arrives.
        if (OrderStatusSnapshotHandler.INSTANCE.getRefreshTransactionDetails()) {
            viewModel.refreshBottomStripData();
        }
        setFontStyles();
        handleBrandSpecificCategoryAndMenuUrls();
        // Hides the overlay that handleBrandSpecificCategoryAndMenuUrls turns on at its start.
        relative_progress.setVisibility(View.GONE);

    }

    private void moveToBrandSpecificMenu(SOutlet sOutlet, String brandId) {
        Navigator.openCategoryNavigatorForPrimary(requireActivity(), Integer.parseInt(mainActivity.firebaseCategoryCode), true, Integer.parseInt(brandId));
        mainActivity.isForBrandSpecificUrls = false;
        mainActivity.firebaseCategoryCode = "";
        relative_progress.setVisibility(View.GONE);
    }

    /**
     * Follows a pending brand-specific category link once the outlet is loaded. The outlet is
     * saved so the menu can read it, the category navigator opens, and the activity's flag and
     * code are cleared so the link is followed once. The overlay shown at the start is left for
     * callers to hide.
     */
    public void handleBrandSpecificCategoryAndMenuUrls() {
        relative_progress.setVisibility(View.VISIBLE);
        if (sOutlet != null && getActivity() != null && mainActivity != null &&
                mainActivity.isForBrandSpecificUrls) {
            AppSettings.setValue(getActivity(), "PREF_SOUTLET", new Gson().toJson(sOutlet));
            String brandId = mainActivity.firebaseBrandId;
            Navigator.openCategoryNavigatorForPrimary(requireActivity(), Integer.parseInt(mainActivity.firebaseCategoryCode), false, 1);
            mainActivity.isForBrandSpecificUrls = false;
            mainActivity.firebaseCategoryCode = "";
        }
    }

    private boolean areCategoriesNullOrEmpty() {
        return sOutlet == null || sOutlet.getCategories() == null || sOutlet.getCategories().isEmpty();
    }

    /**
     * The first membership with id 1 supplies the layout style; with none, or no memberships at
     * all, the default "3-tile-layout" stays.
     */
    private String getCategoryLayoutStyle() {
        String categoryLayoutStyle = "3-tile-layout";
        if(sOutlet.getMemberships() != null){
            for (Membership membership : sOutlet.getMemberships()) {
                if (membership.getId() == 1) {
                    categoryLayoutStyle = membership.getCategory_layout();
                    break;
                }
            }
        }

        return categoryLayoutStyle;
    }

    /**
     * A grid is used only with more than one membership and a style other than "3-tile-layout".
     * Example: two memberships with style "grid" give true, while a single membership gives false
     * whatever its style.
     */
    private boolean shouldUseGridLayout(String categoryLayoutStyle) {
        boolean isGridLayout = false;
        if(sOutlet.getMemberships() != null){
            isGridLayout = (sOutlet.getMemberships().size() > 1 && !categoryLayoutStyle.equalsIgnoreCase("3-tile-layout"));
        }
        return isGridLayout;
    }

    private void loadImageIntoDraweeView(SimpleDraweeView draweeView, String url) {
        FrescoClient.loadImageIntoDraweeView(draweeView, url, null);
    }

    /**
     * Tile width is a third of the stored window width, plus px2dp of 30, minus dp2px of 20.
     * Example: a width of 990 with those helpers returning 10 and 60 gives (990 + 10 - 60) / 3 =
     * 313, and tiles are 1.3 times as tall, so 406.
     */
    private int getAvailableWidth() {
        return (Constants.SCREEN_WIDTH_OF_WINDOW + Util.px2dp(requireActivity(), 30) - Util.dp2px(requireActivity(), 20)) / 3;
    }

    private void setCategoryClickListener(ConstraintLayout categoryLayout, int index, SCategory sCategory) {
        // With no saved outlet, the outlet is written on a background thread first so the category
        // screen can read it; navigation then runs on the main thread.
        categoryLayout.setOnClickListener(v -> {
            if (Util.getSavedOutlet(getActivity()) == null) {
                relative_progress.setVisibility(View.VISIBLE);
                // Run on a background thread
                new Thread(() -> {
                    loadOutletData();
                    if (mainActivity != null) {
                        mainActivity.runOnUiThread(() -> {
                            relative_progress.setVisibility(View.GONE);
                            navigateToCategoryNavigator(index, sCategory.getId());
                        });
                    }
                }).start();
            } else {
                navigateToCategoryNavigator(index, sCategory.getId());
            }

        });
    }

    /**
     * Inflates one template per layout code and records its category slots in membershipViewsList
     * in order. Codes 1 to 4 add three slots, 5 adds two and 6 adds one. Example: layouts [1, 5,
     * 6] give 3 + 2 + 1 = 6 slots.
     */
    private void setCategoryViewBasedOnLayoutType(LinearLayout layoutCategories) {
        for (int i = 0; i < sOutlet.getLayouts().length; i++) {
            View layout = null;
            if (sOutlet.getLayouts()[i] == 1) {
                layout = layoutInflater.inflate(R.layout.list_item_category_layout_1, null);
                layout.findViewById(R.id.layout_category_1).getLayoutParams().height =
                        Util.getImageLayoutHeight(1.0f, 300);
            } else if (sOutlet.getLayouts()[i] == 2) {
                layout = layoutInflater.inflate(R.layout.list_item_category_layout_2, null);
                layout.findViewById(R.id.layout_category_1).getLayoutParams().height =
                        Util.getImageLayoutHeight(1.0f, 300);
                layout.findViewById(R.id.id1).setClipToOutline(true);
            } else if (sOutlet.getLayouts()[i] == 3) {
                layout = layoutInflater.inflate(R.layout.list_item_category_layout_3, null);
                layout.findViewById(R.id.layout_category_1).getLayoutParams().height =
                        Util.getImageLayoutHeight(1.0f, 300);
                layout.findViewById(R.id.id3).setClipToOutline(true);
            } else if (sOutlet.getLayouts()[i] == 4) {
                layout = layoutInflater.inflate(R.layout.list_item_category_layout_4, null);
                layout.findViewById(R.id.layout_category_1).getLayoutParams().height =
                        Util.getImageLayoutHeight(1.0f, 300);
            } else if (sOutlet.getLayouts()[i] == 5) {
                layout = layoutInflater.inflate(R.layout.list_item_category_layout_5, null);
                // Codes 5 and 6 use half-height tiles, with ratio 2.0 and a base of 150, while
                // codes 1 to 4 use square tiles with a base of 300.
                layout.findViewById(R.id.relative_selector_2).getLayoutParams().height =
                        Util.getImageLayoutHeight(2.0f, 150);
                layout.findViewById(R.id.relative_selector_3).getLayoutParams().height =
                        Util.getImageLayoutHeight(2.0f, 150);
                membershipViewsList.add(layout.findViewById(R.id.relative_selector_2));
                membershipViewsList.add(layout.findViewById(R.id.relative_selector_3));
                layout.findViewById(R.id.relative_selector_2).setClipToOutline(true);
                layout.findViewById(R.id.relative_selector_3).setClipToOutline(true);
            } else if (sOutlet.getLayouts()[i] == 6) {
                layout = layoutInflater.inflate(R.layout.list_item_category_layout_6, null);
                layout.findViewById(R.id.relative_selector_1).getLayoutParams().height =
                        Util.getImageLayoutHeight(2.0f, 150);
                membershipViewsList.add(layout.findViewById(R.id.relative_selector_1));
                layout.findViewById(R.id.relative_selector_1).setClipToOutline(true);
            }

            // Codes 5 and 6 already added their slots above, so only codes up to 4 add all three
            // here.
            if (sOutlet.getLayouts()[i] <= 4) {
                membershipViewsList.add(layout.findViewById(R.id.relative_selector_1));
                membershipViewsList.add(layout.findViewById(R.id.relative_selector_2));
                membershipViewsList.add(layout.findViewById(R.id.relative_selector_3));
                layout.findViewById(R.id.relative_selector_1).setClipToOutline(true);
                layout.findViewById(R.id.relative_selector_2).setClipToOutline(true);
                layout.findViewById(R.id.relative_selector_3).setClipToOutline(true);
            }
            layoutCategories.addView(layout);
        }
    }

    /**
     * Fills the slots with categories by index. Categories beyond the number of slots are not
     * shown, because the loop returns.
     */
    private void loadCategoryViews() {
        for (int i = 0; i < sOutlet.getCategories().size(); i++) {
            SCategory sCategory = sOutlet.getCategories().get(i);
            if (i >= membershipViewsList.size()) {
                return;
            }
            membershipViewsList.get(i).setVisibility(View.VISIBLE);
            RelativeLayout relative_selector = ((RelativeLayout) membershipViewsList.get(i));
            // The slot index is stored as the tag, and the click handler parses it back to find
            // the category.
            relative_selector.setTag(i);
            for (int j = 0; j < relative_selector.getChildCount(); j++) {
                if (relative_selector.getChildAt(j) instanceof TextView) {
                    FontUtils.setCustomFont(getActivity(), relative_selector.getChildAt(j), "Bold");
                } else if (relative_selector.getChildAt(j) instanceof SimpleDraweeView) {
                    // A ripple is set as the overlay, and its hotspot follows the touch. The touch
                    // listener returns false, so the click still reaches the slot.
                    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
                    Drawable drawable = mainActivity.getDrawable(R.drawable.ripple);
                    builder.setOverlay(drawable);
                    ((SimpleDraweeView) relative_selector.getChildAt(j)).setHierarchy(builder.build());
                    ((SimpleDraweeView) relative_selector.getChildAt(j)).getHierarchy()
                            .setPlaceholderImage(R.drawable.dummy_product_image);
                    relative_selector.getChildAt(j).setOnTouchListener((v, event) -> {
                        if (drawable != null) {
                            drawable.setHotspot(event.getX(), event.getY());
                        }
                        return false;
                    });
                    loadImageIntoDraweeView(((SimpleDraweeView) relative_selector.getChildAt(j)), sCategory.getImage());
                }
            }
            // These pending links run inside the loop, but each clears its own state after the
            // first run, so in effect they fire once, after the first slot is filled.
            handleBox8Notification();
            handleBrandSpecificCategoryAndMenuUrls();
            if (!facebookDeepLink.equalsIgnoreCase("")) {
                openMenuFromUrl(facebookDeepLink, "Facebook DeepLink");
                facebookDeepLink = "";
            }
            // Slots for categories that cannot be sold get no click listener.
            if (sCategory.isSaleable()) {
                relative_selector.setOnClickListener(v -> setCategoryClickListener(sCategory, v));
            }
        }
    }

    /**
     * Draws the category tiles, either as a three-column grid or in the older slot layouts; with
     * no categories the whole section is hidden.
     */
    private void setCategoryData() {
        if (areCategoriesNullOrEmpty()) {
            mView.findViewById(R.id.layout_categories).setVisibility(View.GONE);
            return;
        }

        mView.findViewById(R.id.layout_categories).setVisibility(View.VISIBLE);
        final String categoryLayoutStyle = getCategoryLayoutStyle();
        if (shouldUseGridLayout(categoryLayoutStyle)) {
            GridLayout categoryLayout = (GridLayout) mView.findViewById(R.id.categories);
            if (categoryViewsList.size() > 0) {
                categoryViewsList.clear();
            }
            categoryLayout.removeAllViews();
            categoryLayout.setColumnCount(3);
            // Rows are the number of categories divided by three, rounded up, plus one. Example: 7
            // categories give ceil(2.33) = 3, so 4 rows.
            int rowCount = (int) Math.ceil(sOutlet.getCategories().size() / (float) 3);
            rowCount = rowCount + 1;
            categoryLayout.setRowCount(rowCount);

            for (int i = 0; i < sOutlet.getCategories().size(); i++) {
                SCategory sCategory = sOutlet.getCategories().get(i);
                ConstraintLayout categoryLayoutItem = (ConstraintLayout) layoutInflater.inflate(R.layout.circular_category_item, null);
                categoryLayoutItem.setLayoutParams(new ConstraintLayout.LayoutParams(getAvailableWidth(),
                        (int) (getAvailableWidth() * 1.3)));
                loadImageIntoDraweeView(
                        ((SimpleDraweeView) categoryLayoutItem.findViewById(R.id.image)),
                        sCategory.getImage());
                categoryLayout.addView(categoryLayoutItem);
                categoryViewsList.add(categoryLayoutItem);
                if (sCategory.isSaleable()) {
                    setCategoryClickListener(categoryLayoutItem, i, sCategory);
                }

            }
        } else {
            LinearLayout old_categories = mView.findViewById(R.id.old_categories);
            old_categories.setVisibility(View.VISIBLE);
            //clearing all previously added views from the layout
            if (membershipViewsList.size() > 0) {
                try {
                    membershipViewsList.clear();
                    old_categories.removeAllViews();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
            if (sOutlet == null) return;

            //setting the layout views based on the available views
            setCategoryViewBasedOnLayoutType(old_categories);

            //setting the texts views and image views of the categories
            loadCategoryViews();
            hideSkeletonScreen();
        }
    }

    /**
     * The index from the tag is checked again against the current category list. With no saved
     * outlet, the outlet is saved in the background, and then the category or, for subscribable
     * ones, the account section opens. With a saved outlet, super saver actions are honoured.
     */
    private void setCategoryClickListener(SCategory sCategory, View v) {
        int index = Integer.parseInt(v.getTag().toString());
        if (sOutlet.getCategories().get(index).isSaleable()) {
            if (Util.getSavedOutlet(getActivity()) == null) {
                relative_progress.setVisibility(View.VISIBLE);
                // Run on a background thread
                new Thread(() -> {
                    loadOutletData();
                    if (mainActivity != null) {
                        mainActivity.runOnUiThread(() -> {
                            relative_progress.setVisibility(View.GONE);
                            isOutletLoaded = true;
                            logCategoryClickEvent(index);
                            if (sCategory.isIs_subscribable()) {
                                // Subscribable categories open the account section with code 12
                                // instead of a menu.
                                mainActivity.handleAccountDeepLinks(12);
                            } else {
                                Navigator.openCategoryNavigatorForPrimary(requireActivity(), sCategory.getId(), false, 1);
                                logCategoryToMenuAnalytics(sOutlet.getBrand_id(), sOutlet.getCategories().get(index).getName(), sOutlet.isDflt());
                            }
                        });
                    }
                }).start();
            } else {
                isOutletLoaded = true;
                logCategoryClickEvent(index);
                if (sCategory.isIs_subscribable()) {
                    if (mainActivity != null) {
                        mainActivity.handleAccountDeepLinks(12);
                    }
                } else {
                    handleSuperSaverTypeMembership(sCategory, index);
                }

            }

        }
    }

    /**
     * Acts on a launch notification once and then drops it. PR-001 opens the category with the
     * notification's category code, PR-003 shares the referral code, and TR-005 stores the
     * tracking id for feedback.
     */
    private void handleBox8Notification() {
        if (box8Notification != null) {
            switch (box8Notification.getCode()) {
                case "PR-001":
                    openMenuFromUrl(box8Notification.getCategory_code(), "Box8 Notification");
                    break;
                case "PR-003":
                    // share the referral code
                    if (getActivity() != null) {
                        Navigator.shareReferralCode(this.getActivity());
                    }
                    break;
                case "TR-005":
                    feedbackTrackingId = box8Notification.getTracking_id();
                    break;
                default:
                    break;
            }
            box8Notification = null;
        }
    }

    private void logCategoryClickEvent(int index) {
        if (getActivity() == null) {
            return;
        }
        Util.customClickEventsAnalytics(((MainActivity) getActivity()).firebaseAnalytics,
                Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                sOutlet.getCategories().get(index).getName(), getString(R.string.category_image), -1,
                new WeakReference<>(getActivity()));
    }

    /**
     * With a super saver action, product and category links go to LinksHandler and deep links go
     * to handleDeepLinks. Other action types do nothing but are still logged. Without an action,
     * the category menu opens directly.
     */
    private void handleSuperSaverTypeMembership(SCategory sCategory, int index) {
        SuperSaverAction superSaverAction = sCategory.getSuperSaverAction();
        if (superSaverAction != null) {
            relative_progress.setVisibility(View.GONE);
            if ((superSaverAction.getAt().equalsIgnoreCase("product_link")
                    || superSaverAction.getAt().equalsIgnoreCase("category_link"))) {
                LinksHandler.INSTANCE.onSuperSaverItemClick(requireActivity(), sOutlet, superSaverAction);
            } else if (superSaverAction.getAt().equalsIgnoreCase("deep_link")) {
                handleDeepLinks(superSaverAction.getAl());
            }

        } else {
            Navigator.openCategoryNavigatorForPrimary(requireActivity(), sCategory.getId(), false, 1);
        }
        logCategoryToMenuAnalytics(sOutlet.getBrand_id(), sOutlet.getCategories().get(index).getName(), sOutlet.isDflt());
    }

    /**
     * The click event uses the category label, while the funnel event uses its name.
     */
    private void navigateToCategoryNavigator(int index, int categoryId) {
        isOutletLoaded = true;
        if (getActivity() != null) {
            Util.customClickEventsAnalytics(((MainActivity) getActivity()).firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                    sOutlet.getCategories().get(index).getLabel(), getString(R.string.category_image),
                    -1, new WeakReference<>(getActivity()));
        }
        Navigator.openCategoryNavigatorForPrimary(this.requireActivity(), categoryId, false, 1);
        logCategoryToMenuAnalytics(sOutlet.getBrand_id(), sOutlet.getCategories().get(index).getName(), sOutlet.isDflt());
    }

    /**
     * Finds the first category whose code equals url, ignoring case, and opens it. With no match
     * the index stays 0, so the first category opens. Example: codes [a, b, c] and url "B" open
     * index 1.
     */
    private void openMenuFromUrl(String url, String tag) {
        if (sOutlet.getCategories() == null) {
            return;
        }
        int index = 0;
        for (int i = 0, total = sOutlet.getCategories().size(); i < total; i++) {
            if (sOutlet.getCategories().get(i).getCode().equalsIgnoreCase(url)) {
                index = i;
                break;
            }
        }
        // When no outlet is saved, the event is logged and the outlet saved on a background thread
        // before navigation runs on the main thread.
        if (Util.getSavedOutlet(getActivity()) == null) {
            FirebaseCrashlytics.getInstance().log("E/TAG :: Outlet object in " + tag + " || null || " + TAG);
            relative_progress.setVisibility(View.VISIBLE);
            int finalIndex = index;
            // Run on a background thread
            new Thread(() -> {
                loadOutletData();
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(() -> {
                        SCategory sCategory = sOutlet.getCategories().get(finalIndex);
                        relative_progress.setVisibility(View.GONE);
                        isOutletLoaded = true;
                        if (getActivity() != null) {
                            Util.customClickEventsAnalytics(((MainActivity) getActivity()).firebaseAnalytics,
                                    Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                                    sCategory.getName(), getString(R.string.category_image), -1, new WeakReference<>(getActivity()));
                        }
                        Navigator.openCategoryNavigatorForPrimary(requireActivity(), sCategory.getId(), false, 1);
                        logCategoryToMenuAnalytics(sOutlet.getBrand_id(), sCategory.getName(), sOutlet.isDflt());
                    });
                }
            }).start();
        } else {
            int finalIndex = index;
            SCategory sCategory = sOutlet.getCategories().get(finalIndex);
            if (getActivity() != null) {
                Util.customClickEventsAnalytics(((MainActivity) getActivity()).firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        sCategory.getName(), getString(R.string.category_image), -1, new WeakReference<>(getActivity()));
            }
            Navigator.openCategoryNavigatorForPrimary(requireActivity(), sCategory.getId(), false, 1);
            logCategoryToMenuAnalytics(sOutlet.getBrand_id(), sCategory.getName(), sOutlet.isDflt());
        }
    }

    //Stores the current outlet data in the preferences once until it is marked loaded again.
    private void loadOutletData() {
        // Called on background threads before navigation. Each click path sets isOutletLoaded back
        // to true afterwards, so the next click writes the outlet again.
        if (isOutletLoaded) {
            isOutletLoaded = false;
            AppSettings.setValue(requireActivity(), "PREF_SOUTLET", new Gson().toJson(sOutlet));

        }
    }

    /**
     * Display the Banner images
     *
     * @param cctBanners : List of instances of the CCT BANNER model class which contains the information (offer banner images, url and deep links)
     */
    private void displayBannerImage(List<CctBanner> cctBanners) {

        // Fills the carousel; a null or empty list hides it together with its indicator.
        if (cctBanners == null || cctBanners.size() == 0) {
            mainBanners.setVisibility(View.GONE);
            carouselIndicator.setVisibility(View.GONE);
            return;
        }

        // Kept so that a carousel click or scroll position can be mapped back to its banner.
        this.sBanners = cctBanners;
        ArrayList<String> imageUrls = new ArrayList<>();

        for (CctBanner cctBanner : cctBanners) {
            String imageUrl = ViewUtils.getImageUrl(5, Util.getDeviceDPI(requireContext()), "banner", cctBanner.getId());
            // Only URLs that match the web URL pattern are shown.
            if (Patterns.WEB_URL.matcher(imageUrl).matches()) {
                imageUrls.add(imageUrl);
            }
        }

        if (imageUrls.size() > 0) {
            addIndicatorViews(imageUrls.size());
            // The carousel loops without end, advances on its own every 4000 ms, and reports
            // clicks and scrolls back to this fragment.
            mainBanners.config(new CarouselRecyclerView.Builder(imageUrls)
                    .setIsInfinite(true)
                    .setWidth(Constants.SCREEN_WIDTH_OF_WINDOW)
                    .setChangeInterval(4000L)
                    .setClickListener(this)
                    .setBannerScrollListener(this)
                    .setAutoScroll(true)
                    .setViewGroup(swipe_refresh));
        }
    }

    /**
     * Adds one indicator view per image and marks the first as selected.
     */
    private void addIndicatorViews(int count) {
        carouselIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View indicatorLayout = layoutInflater.inflate(R.layout.carousel_indicator_item, null);
            carouselIndicator.addView(indicatorLayout);
        }
        if (carouselIndicator.getChildCount() > 0) {
            ConstraintLayout indicatorLayout = (ConstraintLayout) carouselIndicator.getChildAt(0);
            updateIndicators(indicatorLayout);
        }
    }

    /**
     * Only one indicator is marked at a time: the previous selection is cleared before the new one
     * is set.
     */
    private void updateIndicators(ConstraintLayout indicatorLayout) {
        if (lastSelectedIndicator != null) {
            lastSelectedIndicator.findViewById(R.id.selected_indicator).setVisibility(View.INVISIBLE);
        }
        lastSelectedIndicator = indicatorLayout;
        if (lastSelectedIndicator != null) {
            lastSelectedIndicator.findViewById(R.id.selected_indicator).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBannerScrolled(int position) {
        try {
            // Example: 4 indicators and position 3 select index 0. With no indicators the modulo
            // throws ArithmeticException, which is ignored.
            int index = (position + 1) % carouselIndicator.getChildCount();
            ConstraintLayout indicatorLayout = (ConstraintLayout) carouselIndicator.getChildAt(index);
            updateIndicators(indicatorLayout);
        } catch (ArithmeticException ignore) {
        }
    }

    // Shows the outlet announcement image once per distinct image name
    private void showAnnouncement() {
        // Shows the outlet's announcement image at most once per image name, then drops the held
        // reply. Any guard that fails returns early and keeps the reply.
        if (mainActivity == null) {
            return;
        }
        if (mainActivity.showFeedback) {
            return;
        }
        if (tempNearByOutletRequest == null) {
            return;
        }
        Outlet outlet = tempNearByOutletRequest.getOutlet();
        if (outlet == null) {
            return;
        }
        Announcements announcement = outlet.getAnnouncement();
        if (announcement == null || !announcement.getWill_appear()) {
            return;
        }
        String announcementImageUrl = announcement.getImage_url();
        if (announcementImageUrl == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The name runs from after the last slash to before the first question mark that follows
        // it. Example: "a/b/promo.png?v=2" gives "promo.png". Without a slash, lastIndexOf gives
        // -1, so the name starts at 0.
        int start = announcementImageUrl.lastIndexOf('/');
        int end = announcementImageUrl.indexOf('?', start);
        String imageName;

        if (end != -1) {
            imageName = announcementImageUrl.substring(start + 1, end);
        } else {
            imageName = announcementImageUrl.substring(start + 1);
        }

        // The stored name is compared so the same image is not shown twice, and the new name is
        // saved right after showing.
        if (!imageName.equals(DataStoreController.INSTANCE.getAdBannerImageUrlSync())) {
            BrandAdvertiseImage brandAdvertiseImage = new BrandAdvertiseImage(getActivity(), announcementImageUrl, () -> {
            });
            brandAdvertiseImage.show();
            DataStoreController.INSTANCE.setAdBannerImageUrlSync(imageName);
        }

        tempNearByOutletRequest = null;
    }

    /**
     * Get the phone screen width
     */
    private void getScreenWidth() {
        // Stores the screen width minus 30 dp as the usable window width. Example: 1080 px with
        // dp2px(30) returning 90 gives 990. Without an activity the width is 0.
        if (getActivity() != null) {
            //measure screen size
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);
            Constants.SCREEN_WIDTH_OF_WINDOW = displaymetrics.widthPixels - Util.dp2px(getActivity(), 30);
        } else {
            Constants.SCREEN_WIDTH_OF_WINDOW = 0;
        }
    }

    private void getBrandSpecificOutletData(String selectedBrandId) {
        String brandId = selectedBrandId;
        catalogViewModel.getRemoteOutletData(brandId, new LocalDataSource.GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String outletData, String agentOfferId) {
                SOutlet sOutlet = new Gson().fromJson(outletData, SOutlet.class);
                if (mainActivity != null) {
                    if (mainActivity.isForBrandSpecificUrls) {
                        mainActivity.runOnUiThread(() -> {
                            moveToBrandSpecificMenu(sOutlet, brandId);
                        });
                    } else if (superSaverAction != null) {
                        LinksHandler.INSTANCE.onSuperSaverItemClick(requireActivity(), sOutlet, superSaverAction);
                        if (superSaverAction.getAt().equals(LinksConstants.CATEGORY_LINK)) {
                            String categoryName = "";
                            try {
                                for (SCategory sCategory : sOutlet.getCategories()) {
                                    if (sCategory.getId() == Integer.parseInt(superSaverAction.getAl())) {
                                        categoryName = sCategory.getName();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            logCategoryToMenuAnalytics(sOutlet.getBrand_id(), categoryName, sOutlet.isDflt());
                        }
                    }
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Invalid links are ignored. A valid one shows the progress overlay, then deep links go
     * through handleDeepLinks and other types go to LinksHandler with the current outlet.
     */
    private void handleSuperSaverLinks(SuperSaverAction superSaverAction) {
        this.superSaverAction = superSaverAction;
        if (!LinksHandler.INSTANCE.isValidSuperSaverLink(superSaverAction)) {
            return;
        }
        relative_progress.setVisibility(View.VISIBLE);
        if (superSaverAction.getAt().equalsIgnoreCase(LinksConstants.DEEP_LINK)) {
            handleDeepLinks(this.superSaverAction.getAl());
        } else {
            LinksHandler.INSTANCE.onSuperSaverItemClick(requireActivity(), sOutlet, superSaverAction);
        }
    }


    /**
     * position indexes sBanners, which displayBannerImage set; an override action takes precedence
     * over the banner's own link.
     */
    private void handleBannerClick(int position) {
        CctBanner ccBanner = sBanners.get(position);
        if (ccBanner.getOverride_action() != null) {
            handleSuperSaverLinks(ccBanner.getOverride_action());
        } else {
            LinksHandler.INSTANCE.onBannerClick(requireActivity(), ccBanner);
        }
    }

    private void logBannerAnalytics(int position) {
        CctBanner ccBanner = sBanners.get(position);
        // Without an outlet, the brand id falls back to 1.
        Events.clickBanner(sOutlet != null ? sOutlet.getBrand_id() : 1, position, ccBanner.getId(), "leaderboard_banner", "landing_page");
    }

    @Override
    public void bannerClickedPosition(int position) {
        // Analytics are logged before the click is handled.
        logBannerAnalytics(position);
        handleBannerClick(position);
    }

    @Override
    public void onAnnouncementClicked(CctBanner announcement, String bannerType, int position) {
        if (announcement.getOverride_action() != null) {
            handleSuperSaverLinks(announcement.getOverride_action());
        } else {
            LinksHandler.INSTANCE.onBannerClick(requireActivity(), announcement);
        }
        // A null banner type is logged as "undefined".
        Events.clickBanner(sOutlet != null ? sOutlet.getBrand_id() : 1, position, announcement.getId(), (bannerType == null ? "undefined" : bannerType), "landing_page");
    }

    /**
     * Matches the URL against known link fragments in order and takes the first hit; anything
     * unmatched restarts the main activity. Any exception, such as a non-numeric brand_id, is
     * recorded and swallowed.
     */
    private void handleDeepLinks(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (url.contains(getString(R.string.link_path_menu))) {
                String categoryCode = LinksHandler.INSTANCE.getCategoryCode(sOutlet.getCategories(), url);
                openMenuFromUrl(categoryCode, "Banner click");
            } else if (url.contains(getString(R.string.link_brand_specific_category))) {
                if (url.contains("brand_id")) {
                    Navigator.openCategoryNavigator(this, Integer.parseInt(uri.getQueryParameter("brand_id")));
                }
            } else if (url.contains(getString(R.string.link_refer))) {
                if (getActivity() != null) {
                    Navigator.shareReferralCode(this.getActivity());
                }
            } else if (url.contains(getString(R.string.link_track_order))) {
                mainActivity.redirectToOrdersTab();
            } else if (url.contains(getString(R.string.link_help_support))) {
                mainActivity.handleAccountDeepLinks(4);
            } else if (url.contains(getString(R.string.link_terms_1))
                    || url.contains(getString(R.string.link_terms_2))
                    || url.contains(getString(R.string.link_terms_3))) {
                mainActivity.handleAccountDeepLinks(3);
            } else if (url.contains(getString(R.string.link_deeplink_login))) {
                mainActivity.handleAccountDeepLinks(9);
            } else if (url.contains(getString(R.string.link_deeplink_membership))) {
                mainActivity.handleAccountDeepLinks(12);
            } else if (url.contains(getString(R.string.link_offers_and_deal))) {
                Navigator.offerActivity(getActivity());
            } else if (url.contains(getString(R.string.link_deeplink_play_win_repeat))) {
                Navigator.playWinRepeatActivity(getActivity());
            } else if (url.contains(getString(R.string.link_deeplink_party_order))) {
                Navigator.offerActivityWithExtra(getActivity(), url);
            } else {
                Navigator.opeMainActivityAndClearAllStackedActivity(getActivity(), "homefragment");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void logLandingPageOpenEvent(int brandId, String outletStatus, boolean isOutletDefault) {
        if (getActivity() != null) {
            // The counter limits this event to the first catalog load of this fragment instance,
            // and the menu id is fixed at "1".
            if (logECLandingPageOpenCount == 0) {
                logECLandingPageOpenCount++;
                String menuId = String.valueOf(1);
                FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
                funnelAnalytics.eventOpenBrandCategoryPage(new WeakReference<>(getContext()),
                        ((MainActivity) getActivity()).firebaseAnalytics, isOutletDefault, menuId,
                        brandId, outletStatus, "landing_page");
            }
        }
    }

    private void logCategoryToMenuAnalytics(int brandId, String label, boolean isOutletDefault) {
        if (getActivity() != null) {
            // Here the brand id is used as the menu id.
            String menuId = String.valueOf(brandId);
            FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
            funnelAnalytics.eventCategoryTileToMenu(new WeakReference<>(getActivity()),
                    ((MainActivity) getActivity()).firebaseAnalytics, label, isOutletDefault,
                    menuId, "", 0);
        }
    }

    @Override
    public void onCancelClick() {
        // When at most one strip item remains, all item decorations are removed, from index 0
        // until none are left.
        if (navigationStripHandler.recyclerView.getAdapter().getItemCount() <= 1) { // last strip to be rendered on home fragment
            while (navigationStripHandler.recyclerView.getItemDecorationCount() > 0) {
                navigationStripHandler.recyclerView.removeItemDecorationAt(0);
            }
        }
    }

    @Override
    public void onBottomStripClick(String actionType, HashMap<String, String> params) {
        if (actionType == null) {
            return;
        }
        // An unknown action type maps to null and is ignored. Actions that need a tracking id do
        // nothing without one, except order details, which logs a missing-tracking event.
        NavigationStripHandler.ActionType actionTypeEnum = NavigationStripHandler.ActionType.fromValue(actionType);
        if (actionTypeEnum != null) {
            switch (actionTypeEnum) {
                case CART:
                    pushAnalyticsData();
                    Navigator.activityCart(getActivity());
                    break;
                case FEEDBACK:
                    if (params != null && params.containsKey("tracking_id") && params.get("tracking_id") != null) {
                        Navigator.orderFeedbackFromHome(getContext(), params.get("tracking_id"));
                    }
                    break;
                case ORDER_HISTORY:
                    mainActivity.redirectToAccountTab();
                    break;
                case TRACKING:
                    if (params != null && params.containsKey("tracking_id") && params.get("tracking_id") != null) {
                        Navigator.trackOrderActivity(getContext(), params.get("tracking_id"), false, false);
                    }
                    break;
                case ORDER_DETAILS:
                    if (params != null && params.containsKey("tracking_id") && params.get("tracking_id") != null) {
                        Navigator.orderDetailsFromHome(getContext(), params.get("tracking_id"));
                    } else {
                        Events.trackingNullOrder();
                    }
                    break;
                case POLLING_SCREEN:
                    if (params != null && params.containsKey("tracking_id") && params.get("tracking_id") != null &&
                            params.containsKey("merchant_order_id") && params.get("merchant_order_id") != null) {
                        Navigator.asyncOrderConfirmation(getContext(), params.get("tracking_id"), params.get("merchant_order_id"), false, false, 0L);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds one analytics bundle per cart product and logs the start of checkout with count and
     * price, each 0 when unset. Brands default to "1" for an empty cart. Any exception is
     * swallowed, so navigation to the cart still happens.
     */
    private void pushAnalyticsData() {
        try {
            List<SProduct> cartSProducts = cartViewModel.getCartItemsLiveData().getValue();
            ArrayList<Bundle> cartItemsList = new ArrayList<>();
            String brandIds = String.valueOf(1);
            if (cartSProducts != null) {
                ArrayList<Integer> brandIdList = new ArrayList<>();
                for (SProduct item : cartSProducts) {
                    Bundle firebaseItem = new Bundle();
                    firebaseItem.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getLabel());
                    firebaseItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, String.valueOf(item.getC_id()));
                    firebaseItem.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, item.getComparableIds());
                    firebaseItem.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(item.getId()));
                    firebaseItem.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(item.getQuantity()));
                    // The brand field is "1 | " followed by the product's brand id, for example "1
                    // | 3".
                    firebaseItem.putString(FirebaseAnalytics.Param.ITEM_BRAND, "1" + " | " + item.getBrand_id());
                    cartItemsList.add(firebaseItem);
                    brandIdList.add(item.getBrand_id());
                }
                brandIds = Events.getEventBrand(brandIdList);
            }
            Integer cartItemCount = cartViewModel.getCartItemCount().getValue();
            Integer cartPrice = cartViewModel.getCartPrice().getValue();
            FirebaseAnalyticsEvents.eventInitiateCartCheckout(FirebaseAnalytics.getInstance(mContext),
                    cartItemCount == null ? 0 : cartItemCount,
                    cartPrice == null ? 0 : cartPrice, cartItemsList,
                    getString(R.string.title_cart_screen), brandIds);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onMembershipClick(Membership membership) {
        // A super saver action takes precedence. Otherwise the membership's category page opens,
        // and the overlay is hidden again right after the navigation call.
        if (membership.getSuperSaverAction() != null) {
            handleSuperSaverLinks(membership.getSuperSaverAction());
        } else {
            relative_progress.setVisibility(View.VISIBLE);
            Navigator.openCategoryNavigator(this, membership.getId());
            if (getContext() != null) {
                FunnelAnalytics funnelAnalytics = new FunnelAnalytics();
                funnelAnalytics.eventOpenBrandCategoryPage(new WeakReference<>(getContext()), FirebaseAnalytics.getInstance(getContext()), sOutlet.isDflt(), String.valueOf(membership.getId()), sOutlet.getId(), OutletUtils.getOutletStatus(sOutlet), "category_page");
            }
            relative_progress.setVisibility(View.GONE);
        }
    }

    //To fetch Geocode address from latitude and longitude
    private void attachAddressObserver() {
        // Observed with the activity as owner and removed after the first emission, so each call
        // handles one geocode result. An empty result shows the view model's toast message if it
        // has one.
        addressViewModel.getGeocode().observe(mainActivity, geocodeList -> {
            if (geocodeList == null || geocodeList.isEmpty()) {
                if (addressViewModel.getToast() != null) {
                    Util.intentCreateToast(mainActivity, toast, addressViewModel.getToast(), Toast.LENGTH_SHORT);
                }
            } else {
                setLocAddress(geocodeList.get(0));
                setCurrentAddressAsTitle();
            }
            addressViewModel.getGeocode().removeObservers(mainActivity);
        });
    }

    /**
     * Builds a JSON locality with location lat and lng, line0 set to the formatted address with
     * double quotes replaced by single quotes, empty line1 and line2, and accurate set to true. On
     * failure it returns whatever was filled so far.
     */
    private String getJSONAddress(Geocode geocoder) {
        JSONObject locationObj = new JSONObject();
        JSONObject location = new JSONObject();
        try {
            location.put("lat", geocoder.getLocation().getLat());
            location.put("lng", geocoder.getLocation().getLng());

            locationObj.put("location", location);
            locationObj.put("line0", geocoder.getFormatted_address().replace("\"", "'"));
            locationObj.put("line1", "");
            locationObj.put("line2", "");
            locationObj.put("accurate", true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return locationObj.toString();
    }

    // To store location data to addresses model class
    private void setLocAddress(Geocode geocode) {
        // Saves the first geocode result as a locality-only address, both in the view model and in
        // AddressUtil.
        Address address = new Address();
        address.setOnlyLocality(true);
        address.setFormatted_locality(getJSONAddress(geocode));
        address.setAddress_line(geocode.getFormatted_address());
        address.setLat(String.valueOf(geocode.getLocation().getLat()));
        address.setLon(String.valueOf(geocode.getLocation().getLng()));

        addressViewModel.setLocAddress(address);
        AddressUtil.setAddress(address);
    }

    /**
     * Initiate background thread to fetch Address line for home view .
     */
    private void fetchAddressLineFromLatLng() {
        // The address is read before the thread starts. If AddressUtil finds no stored line, the
        // observer is attached on the main thread and a geocode is requested; otherwise only the
        // title state is updated.
        Address address = AddressUtil.getAddress();
        new Thread(() -> {
            try {
                if (AddressUtil.getAndSaveAddressFromLatLng().isEmpty()) {
                    // LiveData.observe runs on the main thread only.
                    mainActivity.runOnUiThread(this::attachAddressObserver);
                    // The geocode request can start before the posted observer is attached.
                    // LiveData hands its current value to an observer once it becomes active, so
                    // the result is still delivered.
                    addressViewModel.fetchGeocodeByLatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLon()), false);
                } else {
                    mainActivity.runOnUiThread(() -> setCurrentAddressAsTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Clears the NOF flag first so the next reply does not reopen the chooser. It then lists the
     * current outlet first, marked not to be fetched again, followed by the nearby ones. With no
     * nearby outlets and no outside link, offers load directly.
     */
    private void showOutletSelection(NearbyOutletRequest nearbyOutletRequest) {
        AppSettings.setValue(mContext, "CATALOG_REQ_NOF", null);
        AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", nearbyOutletRequest.getOutlet().getAgent_id());
        AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", nearbyOutletRequest.getOutlet().getService_type());
        if ((nearbyOutletRequest.getNearby() != null && !nearbyOutletRequest.getNearby().isEmpty()) || nearbyOutletRequest.getOutside_link() != null) {
            ArrayList<NearbyOutlet> outlets = new ArrayList<>();
            NearbyOutlet nearbyOutlet = new NearbyOutlet();
            Outlet outlet = nearbyOutletRequest.getOutlet();
            nearbyOutlet.setOutlet_id(outlet.getId());
            nearbyOutlet.setOutlet_name(outlet.getName());
            nearbyOutlet.setAgent_id(outlet.getAgent_id());
            nearbyOutlet.setType_label(outlet.getType_label());
            // An outlet is serviceable when it is active and either open or taking preorders.
            nearbyOutlet.setServiceable(outlet.isActive() && (outlet.isOpen() || outlet.isPreorder_available()));
            nearbyOutlet.setService_type(outlet.getService_type());
            nearbyOutlet.setOa(outlet.isOa());
            nearbyOutlet.setFetch(false);
            outlets.add(nearbyOutlet);
            outlets.addAll(nearbyOutletRequest.getNearby());

            OutletSelection outletSelection = new OutletSelection(mContext, outlets, nearbyOutletRequest.getOutside_link(), outlet1 -> {
                // Choosing another outlet pins the next catalog request to it and fetches again;
                // choosing the current one clears the pins and loads its offers.
                if (outlet1.getFetch()) {
                    AppSettings.setValue(mContext, "CATALOG_REQ_AGENT_ID", outlet1.getAgent_id());
                    AppSettings.setValue(mContext, "CATALOG_REQ_OUTLET_ID", String.valueOf(outlet1.getOutlet_id()));
                    AppSettings.setValue(mContext, "CATALOG_REQ_SERVICE_TYPE", outlet1.getService_type());
                    AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", outlet1.getAgent_id());
                    AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", outlet1.getService_type());
                    fetchNearByOutlet();
                } else {
                    AppSettings.setValue(mContext, "CATALOG_REQ_AGENT_ID", null);
                    AppSettings.setValue(mContext, "CATALOG_REQ_OUTLET_ID", null);
                    AppSettings.setValue(mContext, "CATALOG_REQ_SERVICE_TYPE", null);
                    AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", outlet1.getAgent_id());
                    AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", outlet1.getService_type());
                    showOfferDetails(nearbyOutletRequest.getOutlet());
                }
            });
            // The dialog is added only when its showOutletSelection returns true, and
            // commitAllowingStateLoss lets the commit run even after the state was saved.
            if (outletSelection.showOutletSelection()) {
                getChildFragmentManager().beginTransaction().add(outletSelection, outletSelection.getTag()).commitAllowingStateLoss();
            }
        } else {
            showOfferDetails(nearbyOutletRequest.getOutlet());
        }
    }

    /**
     * Loads the agent offers for the given outlet id through the activity.
     */
    private void showOfferDetails(Outlet outlet) {
        Integer outletId = outlet.getId();
        setCurrentAddressAsTitle();
        mainActivity.getAgentOffers(outletId);
    }

    @Override
    public void showSkeletonScreen(int displayId, View rootView) {
        super.showSkeletonScreen(displayId, rootView);
        transaparentToolbarPresent = false;
        isSkeletonScreenShown = true;
        shimmerStartTime = System.currentTimeMillis();
        handleToolbarChanges();
    }

    @Override
    public void hideSkeletonScreen() {
        super.hideSkeletonScreen();
        isSkeletonScreenShown = false;
        shimmerStartTime = 0L;
        handleToolbarChanges();
    }

    @Override
    public void onOutletStatusRefresh() {

    }
}
