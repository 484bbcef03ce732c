package com.galtatia.fragments;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BottomNavAccountFragment extends Hilt_BottomNavAccountFragment {
}
