package com.galtatia.ordertracking

import android.content.Context
import javax.inject.Inject

class OrderTrackingRepository @Inject constructor(private val context: Context)
