/*
 * Exposes order status and cancel results to the confirmation screen. Each call launches a
 * coroutine in viewModelScope, awaits the repository and sets the matching LiveData.
 */
package com.galtatia.orderconfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.orderconfirmation.models.CancelOrderResponse
import com.galtatia.orderconfirmation.models.OrderStatusResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(private val orderConfirmationRepository: OrderConfirmationRepository) : ViewModel() {

    private val _orderStatus = MutableLiveData<OrderStatusResponse?>()
    val orderStatus: LiveData<OrderStatusResponse?> get() = _orderStatus

    private val _cancelOrder = MutableLiveData<CancelOrderResponse?>()
    val cancelOrder: LiveData<CancelOrderResponse?> get() = _cancelOrder

    fun fetchOrderStatus(trackingId: String, merchantOrderId: String) {
        viewModelScope.launch {
            // Setting value rather than posting is allowed because viewModelScope runs on the main
            // dispatcher. The repository catches its exceptions, so a failed call still delivers a
            // response rather than nothing.
            _orderStatus.value = orderConfirmationRepository.fetchOrderStatus(trackingId, merchantOrderId)
        }
    }

    fun cancelOrder(trackingId: String) {
        viewModelScope.launch {
            // Each cancel replaces the last result, so an observer sees the code of every attempt.
            _cancelOrder.value = orderConfirmationRepository.cancelOrder(trackingId)
        }
    }
}
