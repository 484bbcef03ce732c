package com.galtatia.location.data

import android.content.Context
import com.galtatia.location.AddressService
import com.galtatia.util.RetrofitUtil
import javax.inject.Inject

/**
 * The DI graph's address repository: the location package's one, on its Retrofit service.
 */
class AddressRepository @Inject constructor(context: Context) :
    com.galtatia.location.AddressRepository(context, RetrofitUtil.create(AddressService::class.java))
