/*
 * Holds the terms text for the fragment across configuration changes. It fetches in
 * viewModelScope, so the call is cancelled when the view model is cleared.
 */
package com.galtatia.termsandconditions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TermsAndConditionsViewModel @Inject constructor(private val termsAndConditionsRepository: TermsAndConditionsRepository) : ViewModel() {

    private val terms = MutableLiveData<String?>()
    val termsLiveData: LiveData<String?> = terms

    fun fetchTermsAndConditions() {
        // viewModelScope runs on the main thread, so setting the value directly is allowed; null
        // reaches observers as the failure case.
        viewModelScope.launch { terms.value = termsAndConditionsRepository.getTermsAndConditions() }
    }
}
