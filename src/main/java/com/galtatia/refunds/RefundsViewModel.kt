package com.galtatia.refunds

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RefundsViewModel @Inject constructor(private val refundsRepository: RefundsRepository) : ViewModel()
