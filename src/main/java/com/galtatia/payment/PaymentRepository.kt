package com.galtatia.payment

import android.content.Context
import javax.inject.Inject

class PaymentRepository @Inject constructor(private val context: Context)
