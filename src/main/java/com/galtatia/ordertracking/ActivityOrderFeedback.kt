package com.galtatia.ordertracking

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityOrderFeedback : Hilt_ActivityOrderFeedback()
