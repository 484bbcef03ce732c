package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtatia.R;
import com.galtatia.fragments.ShareReferralCodeFragment;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.fragments.OrdersFragment;
import com.galtatia.util.Navigator;

import dagger.hilt.android.AndroidEntryPoint;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(item -> showTab(item.getItemId()));
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /** The tab an intent asks for (Navigator.TAB_SELECTED), e.g. "accounts". */
    private void selectTab(Intent intent) {
        if ("accounts".equals(intent.getStringExtra(Navigator.TAB_SELECTED))) {
            bottomNavigation.setSelectedItemId(R.id.navigation_account);
        } else if ("refer".equals(intent.getStringExtra(Navigator.TAB_SELECTED))) {
            bottomNavigation.setSelectedItemId(R.id.navigation_refer);
        }
    }

    private boolean showTab(int itemId) {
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
}
