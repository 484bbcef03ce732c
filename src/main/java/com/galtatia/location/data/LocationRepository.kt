package com.galtatia.location.data

import android.content.Context
import com.galtatia.location.LocationService
import com.galtatia.util.RetrofitUtil
import javax.inject.Inject

/**
 * The DI graph's reverse-geocode repository: the location package's one, on its Retrofit service.
 */
class LocationRepository @Inject constructor(context: Context) :
    com.galtatia.location.LocationRepository(context, RetrofitUtil.create(LocationService::class.java))
