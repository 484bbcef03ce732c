package com.galtatia.offerDetails

import android.content.Context
import javax.inject.Inject

class OfferDetailsRepository @Inject constructor(private val context: Context)
