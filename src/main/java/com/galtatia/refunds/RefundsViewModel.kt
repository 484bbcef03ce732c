/*
 * Keeps the refunds array for the fragment. It holds no value until the first fetch, then either
 * null or the array.
 */
package com.galtatia.refunds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RefundsViewModel @Inject constructor(private val refundsRepository: RefundsRepository) : ViewModel() {

    private val _refunds = MutableLiveData<JsonArray?>()
    val refunds: LiveData<JsonArray?> get() = _refunds

    fun fetchRefunds() {
        // viewModelScope runs on the main thread, so the result is set directly with value instead
        // of being posted.
        viewModelScope.launch { _refunds.value = refundsRepository.getRefunds() }
    }
}
