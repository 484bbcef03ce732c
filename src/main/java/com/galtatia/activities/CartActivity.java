package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CartActivity extends Hilt_CartActivity {
}
