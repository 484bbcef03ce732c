package com.galtatia.promotionsubscription.viewmodel

import androidx.lifecycle.ViewModel
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PromotionSubscriptionViewModel @Inject constructor(private val promotionSubscriptionRepository: PromotionSubscriptionRepository) : ViewModel()
