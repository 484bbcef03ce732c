package com.galtatia.credits

import android.content.Context
import javax.inject.Inject

class CreditsRepository @Inject constructor(private val context: Context)
