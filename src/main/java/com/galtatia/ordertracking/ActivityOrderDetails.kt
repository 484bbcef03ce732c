package com.galtatia.ordertracking

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityOrderDetails : Hilt_ActivityOrderDetails()
