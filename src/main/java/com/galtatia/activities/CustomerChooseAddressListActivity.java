package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CustomerChooseAddressListActivity extends Hilt_CustomerChooseAddressListActivity {
}
