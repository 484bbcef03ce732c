package com.galtatia.categoryAndMenu.wishToRepeat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galtatia.repositories.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WishToRepeatViewModel @Inject constructor(application: Application, private val customerRepository: CustomerRepository) : AndroidViewModel(application)
