/*
 * Starts link tracking in viewModelScope and returns at once. The launch is cancelled if the
 * ViewModel is cleared first, and SplashRepository catches the call's exceptions.
 */
package com.galtatia.launcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.launcher.data.SplashRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(private val repository: SplashRepository) : ViewModel() {
    fun trackLink(url: String) {
        viewModelScope.launch { repository.trackLink(url) }
    }
}
