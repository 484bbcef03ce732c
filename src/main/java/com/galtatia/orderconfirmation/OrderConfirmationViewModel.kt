package com.galtatia.orderconfirmation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(private val orderConfirmationRepository: OrderConfirmationRepository) : ViewModel()
