package com.galtatia.ordertracking

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderDetailsViewModel @Inject constructor(private val orderTrackingRepository: OrderTrackingRepository) : ViewModel()
