package com.galtatia.customization

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomizationActivity : Hilt_CustomizationActivity()
