package com.galtatia.fragments;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ContactUsFragment extends Hilt_ContactUsFragment {
}
