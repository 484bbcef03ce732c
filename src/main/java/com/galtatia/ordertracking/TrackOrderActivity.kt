package com.galtatia.ordertracking

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOrderActivity : Hilt_TrackOrderActivity()
