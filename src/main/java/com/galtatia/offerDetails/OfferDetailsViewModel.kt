package com.galtatia.offerDetails

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OfferDetailsViewModel @Inject constructor(private val offerDetailsRepository: OfferDetailsRepository) : ViewModel()
