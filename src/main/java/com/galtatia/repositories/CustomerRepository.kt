package com.galtatia.repositories

import android.content.Context
import com.galtatia.network.NetworkMonitor
import javax.inject.Inject

class CustomerRepository @Inject constructor(private val context: Context, private val networkMonitor: NetworkMonitor)
