package com.galtatia.promotionsubscription.repository

import javax.inject.Inject

class PromotionSubscriptionRepository @Inject constructor()
