package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PickLocationActivity extends Hilt_PickLocationActivity {
}
