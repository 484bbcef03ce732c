package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ActivityAccountDetails extends Hilt_ActivityAccountDetails {
}
