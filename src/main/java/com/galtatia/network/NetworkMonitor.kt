/*
 * Keeps the injected Context privately and declares no other members.
 */
package com.galtatia.network

import android.content.Context
import javax.inject.Inject

class NetworkMonitor @Inject constructor(private val context: Context)
