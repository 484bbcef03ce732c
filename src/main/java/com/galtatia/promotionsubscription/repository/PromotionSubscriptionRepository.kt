/*
 * Talks to the promotion subscriptions endpoint: a GET reads the list and a PUT sends one changed
 * subscription, both with the session's header map. Each method turns any failure into a plain
 * value, null for the list and false for the update, so callers never see an exception.
 */
package com.galtatia.promotionsubscription.repository

import com.galtatia.promotionsubscription.models.PromotionSubscription
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

class PromotionSubscriptionRepository @Inject constructor() {

    interface PromotionSubscriptionService {
        @GET("v2/customer/promotion_subscriptions")
        suspend fun getSubscriptions(@HeaderMap headers: HashMap<String, String?>): JsonObject

        @PUT("v2/customer/promotion_subscriptions")
        suspend fun setSubscription(@HeaderMap headers: HashMap<String, String?>, @Body subscription: PromotionSubscription): JsonObject
    }

    private val service = RetrofitUtil.create(PromotionSubscriptionService::class.java, Constants.ENDPOINT_BASE_URL)

    /** The customer's subscriptions; null when they could not be fetched. */
    suspend fun getSubscriptions(): List<PromotionSubscription>? = try {
        // The list is read from data.subscriptions. If either key is missing the result is null,
        // while an empty array gives an empty list.
        service.getSubscriptions(SessionHelper.getHeaderMap()).getAsJsonObject("data")?.getAsJsonArray("subscriptions")
            ?.map { Gson().fromJson(it, PromotionSubscription::class.java) }
    } catch (e: Exception) {
        null
    }

    /** Switches one subscription; true when the server kept it. */
    suspend fun setSubscription(subscription: PromotionSubscription): Boolean = try {
        // Only a meta code of exactly 200 counts. A missing meta or code compares null with 200
        // and gives false.
        service.setSubscription(SessionHelper.getHeaderMap(), subscription).getAsJsonObject("meta")?.get("code")?.asInt == 200
    } catch (e: Exception) {
        false
    }
}
