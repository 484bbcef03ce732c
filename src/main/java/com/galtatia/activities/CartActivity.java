package com.galtatia.activities;

import android.os.Bundle;

import com.galtatia.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The cart screen: hosts CartFragment (which shows its back button in this host).
 */
@AndroidEntryPoint
public class CartActivity extends Hilt_CartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cart_fragment_container, new com.galtatia.cart.CartFragment())
                    .commit();
        }
    }
}
