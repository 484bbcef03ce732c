package com.galtatia.profiledetails.viewmodel

import androidx.lifecycle.ViewModel
import com.galtatia.profiledetails.repository.ProfileDetailsRepository
import com.galtatia.repositories.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileDetailsViewModel @Inject constructor(private val profileDetailsRepository: ProfileDetailsRepository, private val customerRepository: CustomerRepository) : ViewModel()
