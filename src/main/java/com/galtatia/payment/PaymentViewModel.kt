package com.galtatia.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentViewModel @Inject constructor(application: Application, private val paymentRepository: PaymentRepository) : AndroidViewModel(application)
