package com.galtatia.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtatia.R;
import com.galtatia.fragments.ShareReferralCodeFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The main screen: the tabs Home, Orders, Account and Refer & Earn under a bottom navigation.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {
    private BottomNavigationView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_refer) {
                showReferAndEarn();
            }
            return true;
        });
        if (getIntent().getIntExtra(EXTRA_TAB, 0) == R.id.navigation_refer) {
            bottomNavigation.setSelectedItemId(R.id.navigation_refer);
        }
    }

    public void setBottomNavVisibility(boolean visible) {
        bottomNavigation.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** The bottom-navigation tab to open, as its menu item id. */
    public static final String EXTRA_TAB = "tab";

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
