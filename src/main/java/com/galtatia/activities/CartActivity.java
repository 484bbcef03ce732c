package com.galtatia.activities;

import android.os.Bundle;

import com.galtatia.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The cart screen: hosts CartFragment (which shows its back button in this host).
 */
@AndroidEntryPoint
public class CartActivity extends Hilt_CartActivity {

    // Named by class name while cart/CartFragment.kt is not in the build yet (build/excluded.txt).
    private static final String CART_FRAGMENT = "com.galtatia.cart.CartFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cart_fragment_container, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), CART_FRAGMENT))
                    .commit();
        }
    }
}
