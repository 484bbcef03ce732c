package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ActivityCoupon extends Hilt_ActivityCoupon {
}
