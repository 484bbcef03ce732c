package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A screen class with no code of its own; everything it does comes from its Hilt base.
 */
@AndroidEntryPoint
public class AddressActivity extends Hilt_AddressActivity {
}
