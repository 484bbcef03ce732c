package com.galtatia.activities;

import android.os.Bundle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtatia.R;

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
    }

    public void setBottomNavVisibility(boolean visible) {
        bottomNavigation.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
