package com.galtatia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.R;
import com.galtatia.fragments.ShareReferralCodeFragment;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.fragments.HomeFragment;
import com.galtatia.fragments.OrdersFragment;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.models.dineIn.OfferData;
import com.galtatia.termsandconditions.TermsAndConditionsFragment;
import com.galtatia.util.Navigator;
import com.galtatia.util.RetrofitUtil;
import com.galtatia.util.SessionUtil;

import java.util.HashMap;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/**
 * The main screen: the tabs Home, Orders, Account and Refer & Earn under a bottom navigation.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {
    private BottomNavigationView bottomNavigation;

    // Read by the Home tab: the feedback screen is pending, the deep link the app was opened
    // with (8: a menu link), and a brand-specific menu link's category and brand.
    public boolean showFeedback;
    public int firebaseDeepLink;
    public boolean isForBrandSpecificUrls;
    public String firebaseCategoryCode;
    public String firebaseBrandId;
    // Remote switches the Home tab reads (e.g. enable_location_logging).
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(item -> showTab(item.getItemId()));
        readMenuLink(getIntent().getData());
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /** A menu link (.../menu/<category id>) the screen was opened with: the Home tab opens that category once its outlet is in. */
    private void readMenuLink(Uri link) {
        String category = link == null ? null : link.getLastPathSegment();
        if (category != null && link.getPath().contains(getString(R.string.link_path_menu)) && TextUtils.isDigitsOnly(category)) {
            firebaseDeepLink = 8;
            isForBrandSpecificUrls = true;
            firebaseCategoryCode = category;
        }
    }

    /** The Refer & Earn tab sends a signed-out user to sign in: signed in, the tab loads as it resumes; else Home. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == R.id.button_share && resultCode != RESULT_OK) {
            redirectToHomeTab();
        }
    }

    /** The tab an intent asks for (Navigator.TAB_SELECTED), e.g. "accounts". */
    private void selectTab(Intent intent) {
        if ("accounts".equals(intent.getStringExtra(Navigator.TAB_SELECTED))) {
            bottomNavigation.setSelectedItemId(R.id.navigation_account);
        } else if ("refer".equals(intent.getStringExtra(Navigator.TAB_SELECTED))) {
            bottomNavigation.setSelectedItemId(R.id.navigation_refer);
        } else if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            showTab(R.id.navigation_home);
        }
    }

    private boolean showTab(int itemId) {
        if (itemId == R.id.navigation_home) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
            return true;
        }
        if (itemId == R.id.navigation_account) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new BottomNavAccountFragment()).commit();
            return true;
        }
        if (itemId == R.id.navigation_orders) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new OrdersFragment()).commit();
            return true;
        }
        if (itemId == R.id.navigation_refer) {
            showReferAndEarn();
            return true;
        }
        return false;
    }

    public void setBottomNavVisibility(boolean visible) {
        bottomNavigation.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void redirectToOrdersTab() {
        bottomNavigation.setSelectedItemId(R.id.navigation_orders);
    }

    public void redirectToAccountTab() {
        bottomNavigation.setSelectedItemId(R.id.navigation_account);
    }

    public void redirectToHomeTab() {
        bottomNavigation.setSelectedItemId(R.id.navigation_home);
    }

    public void redirectToReferAndEarnTab() {
        bottomNavigation.setSelectedItemId(R.id.navigation_refer);
    }

    /** The Refer & Earn tab: ShareReferralCodeFragment, without its back button. */
    private void showReferAndEarn() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromBottomNav", true);
        ShareReferralCodeFragment fragment = new ShareReferralCodeFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /** Back first closes the Refer & Earn tab's open sheet. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current instanceof ShareReferralCodeFragment && ((ShareReferralCodeFragment) current).isBottomSheetExpanded()) {
            ((ShareReferralCodeFragment) current).collapseShareAndReferView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens an account page from a link: 3 terms and conditions, 4 help and support, 9 sign-in,
     * 12 the EatClub membership. Pages open over the Account tab, back returning to it.
     */
    public void handleAccountDeepLinks(int page) {
        if (page == 9) {
            Navigator.loginActivity(this);
            return;
        }
        Fragment fragment;
        if (page == 3) {
            fragment = new TermsAndConditionsFragment();
        } else if (page == 4) {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), "com.galtatia.HelpSupportFragment");
        } else if (page == 12) {
            fragment = new EatClubMembershipFragment();
        } else {
            return;
        }
        redirectToAccountTab();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    // The home has laid out its content: the food video ("video plating") may show over it.
    public boolean showVideoPlating;

    public void shouldShowVideoPlating(boolean show) {
        showVideoPlating = show;
    }

    interface AgentOfferService {
        @GET("v2/outlet/agent_offer")
        Call<JsonObject> getAgentOffer(@HeaderMap HashMap<String, String> headers, @Query("outlet_id") Integer outletId);
    }

    /** The current outlet's third-party (agent) offer, as getAgentOffers last fetched it. */
    public volatile OfferData agentOffer;
    // Counts getAgentOffers calls, so that only the latest fetch sets agentOffer.
    private int agentOfferRequest;

    /** Fetches the outlet's third-party (agent) offer in the background. */
    public void getAgentOffers(Integer outletId) {
        final int request;
        synchronized (this) {
            request = ++agentOfferRequest;
            agentOffer = null;
        }
        new Thread(() -> {
            try {
                JsonObject reply = RetrofitUtil.create(AgentOfferService.class)
                        .getAgentOffer(SessionUtil.getHeaders(this), outletId).execute().body();
                OfferData offer = reply != null && reply.has("data")
                        ? new Gson().fromJson(reply.get("data"), OfferData.class) : null;
                synchronized (this) {
                    if (request == agentOfferRequest) {
                        agentOffer = offer;
                    }
                }
            } catch (java.io.IOException e) {
                // No network: the outlet keeps no agent offer.
            }
        }).start();
    }
}
