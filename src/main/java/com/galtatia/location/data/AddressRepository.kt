package com.galtatia.location.data

import android.content.Context
import javax.inject.Inject

class AddressRepository @Inject constructor(private val context: Context)
