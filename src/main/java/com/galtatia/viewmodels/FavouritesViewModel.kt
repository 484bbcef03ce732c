package com.galtatia.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.repositories.FavouritesRepository
import kotlinx.coroutines.launch

/**
 * Favourites of the brand [brandId] for the favourites screen and its brand pages; the state is
 * the process-wide [FavouritesRepository]'s, so all of them see the same favourites.
 */
class FavouritesViewModel(application: Application, private val brandId: Int) : AndroidViewModel(application) {

    private val repository = FavouritesRepository.getInstance(application)

    val serviceableBrandsLiveData: LiveData<List<Int>> get() = repository.serviceableBrands
    val favProductsLiveData: LiveData<List<SOutlet>> get() = repository.favProducts
    val allFavourites: LiveData<FavouritesRepository.Favourites> get() = repository.allFavourites
    val favourites: LiveData<Map<Int, Boolean>> get() = repository.favourites

    /** The brands serviceable at the location, asked for now. */
    fun getServiceableBrands(lat: String?, lon: String?): LiveData<List<Int>> {
        viewModelScope.launch { repository.fetchServiceableBrands(lat, lon) }
        return repository.serviceableBrands
    }

    /** The favourite products of the brands, into [favProductsLiveData]. */
    fun getFavProductsFromApi(brands: List<*>?) {
        viewModelScope.launch { repository.fetchFavProducts(brands.orEmpty().map { it.toString() }) }
    }

    fun setFavValue(productId: Int, isFavourite: Boolean) = repository.setFavValue(productId, isFavourite)

    /** Sends the favourites added and removed since the last call, merged into one request. */
    fun performAddRemoveApiTransactions() = repository.sendPendingChanges(brandId)
}
