package com.galtatia.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galtatia.bottomStripDetails.BottomStripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderFeedbackActivityViewModel @Inject constructor(application: Application, private val bottomStripRepository: BottomStripRepository) : AndroidViewModel(application)
