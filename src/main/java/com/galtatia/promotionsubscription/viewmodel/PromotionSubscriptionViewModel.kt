/*
 * Holds the subscription list the screen draws and changes it only with server answers. Loading
 * replaces the whole list with the fetched one, and switching replaces one entry after the PUT
 * succeeds.
 */
package com.galtatia.promotionsubscription.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.promotionsubscription.models.PromotionSubscription
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PromotionSubscriptionViewModel @Inject constructor(private val promotionSubscriptionRepository: PromotionSubscriptionRepository) : ViewModel() {

    private val _subscriptions = MutableStateFlow<List<PromotionSubscription>>(emptyList())
    val subscriptions: StateFlow<List<PromotionSubscription>> = _subscriptions

    fun loadSubscriptions() {
        viewModelScope.launch {
            // A failed fetch leaves the current list in place, so on first load the screen stays
            // empty.
            promotionSubscriptionRepository.getSubscriptions()?.let { _subscriptions.value = it }
        }
    }

    /** Switches [subscription] on or off; the list shows the change once the server kept it. */
    fun setSubscribed(subscription: PromotionSubscription, subscribed: Boolean) {
        val changed = subscription.copy(subscribed = subscribed)
        viewModelScope.launch {
            if (promotionSubscriptionRepository.setSubscription(changed)) {
                // Entries are matched by type against the list as it is when the reply arrives.
                // Example: [sms off, email on] with sms switched on and accepted becomes [sms on,
                // email on]; if refused, it stays unchanged.
                _subscriptions.value = _subscriptions.value.map { if (it.type == changed.type) changed else it }
            }
        }
    }
}
