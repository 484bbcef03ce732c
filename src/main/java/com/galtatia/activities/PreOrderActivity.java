package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PreOrderActivity extends Hilt_PreOrderActivity {
}
