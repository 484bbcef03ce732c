package com.galtatia.location.data

import android.content.Context
import javax.inject.Inject

class LocationRepository @Inject constructor(private val context: Context)
