package com.galtatia.promotionsubscription.models

import com.google.gson.annotations.SerializedName

/** One kind of promotion message (e.g. SMS, email, WhatsApp) and whether the customer gets it. */
data class PromotionSubscription(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("subscribed") val subscribed: Boolean
)
