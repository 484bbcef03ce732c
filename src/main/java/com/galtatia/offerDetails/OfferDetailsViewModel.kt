package com.galtatia.offerDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.pass.PassInfoResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The EatClub pass offer for the home, the menu and the cart. */
@HiltViewModel
class OfferDetailsViewModel @Inject constructor(private val offerDetailsRepository: OfferDetailsRepository) : ViewModel() {

    val offerResponse: LiveData<PassInfoResponse?> get() = offerDetailsRepository.getOfferResponse()

    fun getCachedOfferDetails(): PassInfoResponse? = offerDetailsRepository.getCachedOfferDetails()

    /** The offer at the outlet (without one, the outlet last loaded). */
    fun fetchOfferDetails(outlet: SOutlet?) {
        viewModelScope.launch { offerDetailsRepository.fetchOfferDetails(outlet?.id?.toString()) }
    }

    fun resetOfferRepo() = offerDetailsRepository.resetOfferDetails()
}
