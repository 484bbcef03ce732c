package com.galtatia.fragments;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class EatclubBottomSheetFragment extends Hilt_EatclubBottomSheetFragment {
}
