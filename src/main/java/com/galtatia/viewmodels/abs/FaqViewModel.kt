package com.galtatia.viewmodels.abs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galtatia.repositories.FaqRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FaqViewModel @Inject constructor(application: Application, private val faqRepository: FaqRepository) : AndroidViewModel(application)
