/*
 * Keeps one order's tracking page current. trackOrder points the shared OrderStatusSnapshotHandler
 * at the order's status node, and every snapshot triggers a reload. A count shared by all
 * instances keeps the Firebase listener attached until the last counted view model is cleared.
 */
package com.galtatia.ordertracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class OrderTrackingViewModel @Inject constructor(private val orderTrackingRepository: OrderTrackingRepository) : ViewModel() {

    private val _trackingDetails = MediatorLiveData<JsonObject?>()
    val trackingDetails: LiveData<JsonObject?> get() = _trackingDetails

    private var trackingId: String? = null
    private var fetch: Job? = null

    /** Loads the order's tracking page, and loads it again each time its live status changes. */
    fun trackOrder(trackingId: String) {
        // Counted only on the first trackOrder, so tracking another order from the same view model
        // adds no second count.
        if (this.trackingId == null) attachedScreens++
        this.trackingId = trackingId
        // addSource rejects a source already added with a different observer, and each call makes
        // a new lambda, so the old pairing is removed first.
        _trackingDetails.removeSource(OrderStatusSnapshotHandler.getLiveOrderStatusSnap())
        _trackingDetails.addSource(OrderStatusSnapshotHandler.getLiveOrderStatusSnap()) { fetchTrackingDetails() }
        // This replaces any listener the single handler had; for example, a trackingId of "42"
        // listens on "orders/42".
        OrderStatusSnapshotHandler.attachValueEventListeners("orders/$trackingId")
        fetchTrackingDetails()
    }

    fun fetchTrackingDetails() {
        val id = trackingId ?: return
        // A newer status supersedes a load still running, whose older reply would otherwise land last.
        fetch?.cancel()
        fetch = viewModelScope.launch { _trackingDetails.value = orderTrackingRepository.getTrackingDetails(id) }
    }

    override fun onCleared() {
        // Only a view model that counted itself decrements; when the count goes from 1 to 0, the
        // listener is detached.
        if (trackingId != null && --attachedScreens == 0) {
            OrderStatusSnapshotHandler.removeValueEventListeners()
        }
    }

    companion object {
        private var attachedScreens = 0
    }
}
