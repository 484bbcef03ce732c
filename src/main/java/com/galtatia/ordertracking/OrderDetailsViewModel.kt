/*
 * Holds an order's items and bill for observers, loaded through OrderTrackingRepository in the
 * view model's scope.
 */
package com.galtatia.ordertracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class OrderDetailsViewModel @Inject constructor(private val orderTrackingRepository: OrderTrackingRepository) : ViewModel() {

    private val _orderDetails = MutableLiveData<JsonObject?>()
    val orderDetails: LiveData<JsonObject?> get() = _orderDetails

    /**
     * An earlier load is not cancelled, so overlapping calls land in the order they finish; a
     * failed call sets null.
     */
    fun fetchOrderDetails(trackingId: String) {
        viewModelScope.launch { _orderDetails.value = orderTrackingRepository.getOrderDetails(trackingId) }
    }
}
