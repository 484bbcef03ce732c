package com.galtatia.termsandconditions.viewmodel

import androidx.lifecycle.ViewModel
import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TermsAndConditionsViewModel @Inject constructor(private val termsAndConditionsRepository: TermsAndConditionsRepository) : ViewModel()
