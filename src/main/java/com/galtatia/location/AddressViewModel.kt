package com.galtatia.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galtatia.location.data.AddressRepository
import com.galtatia.location.data.CatalogRepository
import com.galtatia.location.data.LocationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddressViewModel @Inject constructor(application: Application, private val addressRepository: AddressRepository, private val locationRepository: LocationRepository, private val catalogRepository: CatalogRepository) : AndroidViewModel(application)
