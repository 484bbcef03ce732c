package com.galtatia.refunds

import android.content.Context
import javax.inject.Inject

class RefundsRepository @Inject constructor(private val context: Context)
