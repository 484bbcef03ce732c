/*
 * An empty Hilt-annotated activity; all its behaviour comes from Hilt_ProductCustomizeActivity.
 */
package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ProductCustomizeActivity extends Hilt_ProductCustomizeActivity {
}
