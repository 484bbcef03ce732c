package com.galtatia.catalog

import android.content.Context
import javax.inject.Inject

class CatalogRepository @Inject constructor(private val context: Context)
