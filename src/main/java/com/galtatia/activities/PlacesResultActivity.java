/*
 * An empty Hilt-annotated activity; all its behaviour comes from Hilt_PlacesResultActivity.
 */
package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PlacesResultActivity extends Hilt_PlacesResultActivity {
}
