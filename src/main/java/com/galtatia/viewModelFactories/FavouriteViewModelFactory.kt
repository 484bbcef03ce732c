package com.galtatia.viewModelFactories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtatia.viewmodels.FavouritesViewModel

/** Makes the FavouritesViewModel of a brand. */
class FavouriteViewModelFactory private constructor(private val application: Application, private val brandId: Int) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FavouritesViewModel(application, brandId) as T

    companion object {
        private var instance: FavouriteViewModelFactory? = null

        /** The factory of the brand; the last one made is kept while the same brand is asked for. */
        @JvmStatic
        fun getInstance(application: Application, brandId: Int): FavouriteViewModelFactory =
            instance?.takeIf { it.brandId == brandId } ?: FavouriteViewModelFactory(application, brandId).also { instance = it }
    }
}
