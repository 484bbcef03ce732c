package com.galtatia.categoryAndMenu.search

import android.content.Context
import javax.inject.Inject

class MenuSearchRepository @Inject constructor(private val context: Context)
