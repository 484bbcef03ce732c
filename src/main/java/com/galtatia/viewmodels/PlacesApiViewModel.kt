/*
 * A view model that Hilt builds with the Application and a PlacesApiRepository. It adds no members
 * of its own beyond keeping that repository.
 */
package com.galtatia.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galtatia.repositories.PlacesApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlacesApiViewModel @Inject constructor(application: Application, private val placesApiRepository: PlacesApiRepository) : AndroidViewModel(application)
