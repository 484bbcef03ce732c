package com.galtatia.promotionsubscription

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PromotionSubscriptionActivity : Hilt_PromotionSubscriptionActivity()
