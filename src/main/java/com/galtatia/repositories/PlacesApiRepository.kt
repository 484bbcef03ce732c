package com.galtatia.repositories

import android.content.Context
import javax.inject.Inject

class PlacesApiRepository @Inject constructor(private val context: Context)
