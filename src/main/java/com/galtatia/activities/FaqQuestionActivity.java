package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class FaqQuestionActivity extends Hilt_FaqQuestionActivity {
}
