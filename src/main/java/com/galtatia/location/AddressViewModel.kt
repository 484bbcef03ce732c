/*
 * Every call starts a coroutine in viewModelScope and returns at once, and results arrive only
 * through the LiveData exposed here. Apart from locAddress, those LiveData and the message getters
 * are read straight from the repositories rather than held in this ViewModel. Messages are plain
 * getters, read at the moment of use, not observed.
 */
package com.galtatia.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galtatia.location.data.AddressRepository
import com.galtatia.location.data.CatalogRepository
import com.galtatia.location.data.LocationRepository
import com.galtatia.models.customer.Address
import com.galtatia.models.location.AddressData
import com.galtatia.models.location.GeocodeResponse
import com.galtatia.models.location.Geocode
import com.galtatia.models.meta.Meta
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Current location, reverse geocoding, saved addresses and the outlet serviceability check, over
 * the address, location and catalog repositories.
 */
@HiltViewModel
class AddressViewModel @Inject constructor(
    application: Application,
    private val addressRepository: AddressRepository,
    private val locationRepository: LocationRepository,
    private val catalogRepository: CatalogRepository
) : AndroidViewModel(application) {

    /**
     * The only state this ViewModel holds itself. setValue must be called on the main thread.
     */
    private val mutableLocAddress = MutableLiveData<Address?>()

    /** The address picked as the current location. */
    val locAddress: LiveData<Address?> get() = mutableLocAddress

    /**
     * The repository is asked on every read. AddressActivity observes this to build its rows.
     */
    val geocodeResponse: LiveData<GeocodeResponse?> get() = locationRepository.getGeocodeResponse()

    /** The reverse-geocode results of the last lookup; null or empty when it failed. */
    val geocode: LiveData<List<Geocode>?> = locationRepository.getGeocodeResponse().map { it?.geocode_info }

    /** The last message from the location, address or catalog calls, newest first. */
    val toast: String? get() = locationRepository.getToast()

    /**
     * Holds whatever the last address call stored. AddressActivity shows it when address delivers
     * null.
     */
    val addressToast: String? get() = addressRepository.toast

    /**
     * Like addressToast, but for the catalog calls.
     */
    val catalogToast: String? get() = catalogRepository.toast

    /**
     * The result of add or update. AddressActivity treats null as a failed save.
     */
    val address: LiveData<Address?> get() = addressRepository.address

    val savedAddresses: LiveData<ArrayList<Address>?> get() = addressRepository.savedAddresses

    val catalogResponse: LiveData<Meta?> get() = catalogRepository.catalogResponseLD

    fun setLocAddress(address: Address) {
        mutableLocAddress.value = address
    }

    fun fetchGeocodeByLatLng(lat: Double, lng: Double, getForm: Boolean) {
        // getForm is passed straight through, and the two trailing arguments are always null from
        // here.
        viewModelScope.launch { locationRepository.getGeocodeByLatLng(lat, lng, getForm, null, null) }
    }

    fun checkOutletArea(lat: Double, lon: Double) {
        // The answer arrives in catalogResponse and any message in catalogToast.
        viewModelScope.launch { catalogRepository.checkOutletArea(lat, lon) }
    }

    /**
     * Delegates directly, without a coroutine.
     */
    fun resetCatalogResponse() = catalogRepository.resetCatalogResponse()

    fun getAddresses(outletId: Int) {
        // The agent id argument is always null from here.
        viewModelScope.launch { addressRepository.getAddresses(outletId, null) }
    }

    fun addAddress(data: AddressData) {
        viewModelScope.launch { addressRepository.addAddress(data) }
    }

    fun updateAddress(addressId: Int, data: AddressData) {
        // The result arrives in address, like addAddress.
        viewModelScope.launch { addressRepository.updateAddress(addressId, data) }
    }

    fun deleteAddress(addressId: Int) {
        viewModelScope.launch { addressRepository.deleteAddress(addressId) }
    }
}
