package com.galtatia;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class HelpSupportFragment extends Hilt_HelpSupportFragment {
}
