package com.galtatia.viewmodels

/** What the home header shows: the usual header, no network, no address yet, or the address. */
enum class DeliveryTrackingUIState {
    Default, NoNetwork, NotAvailableAddress, AvailableAddress
}
