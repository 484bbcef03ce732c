package com.galtatia.orderconfirmation

import com.galtatia.models.meta.Meta
import com.galtatia.orderconfirmation.models.CancelOrderResponse
import com.galtatia.orderconfirmation.models.OrderStatusData
import com.galtatia.orderconfirmation.models.OrderStatusResponse
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.Response
import javax.inject.Inject

/**
 * Status and cancellation of an order that is being confirmed. A reply's meta code (or, with no
 * body, its HTTP code) is what the screen acts on; a call that fails gives code 0.
 */
class OrderConfirmationRepository @Inject constructor(private val service: OrderConfirmationService) {

    private val gson = Gson()

    suspend fun fetchOrderStatus(trackingId: String, merchantOrderId: String): OrderStatusResponse = try {
        val response = service.getOrderStatus(SessionUtil.getHeaders(null), trackingId, merchantOrderId)
        val reply = body(response)
        OrderStatusResponse(
            gson.fromJson(reply?.get("meta"), Meta::class.java) ?: Meta().apply { code = response.code() },
            gson.fromJson(reply?.get("data"), OrderStatusData::class.java)
        )
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        OrderStatusResponse(Meta(), null)
    }

    suspend fun cancelOrder(trackingId: String): CancelOrderResponse = try {
        val response = service.cancelOrder(SessionUtil.getHeaders(null), trackingId)
        val meta = gson.fromJson(body(response)?.get("meta"), Meta::class.java)
        CancelOrderResponse(meta?.code ?: response.code(), meta?.message)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        CancelOrderResponse(0, e.message)
    }

    /** The body of a reply, or of its error (a 429 or 400 carries its meta there). */
    private fun body(response: Response<JsonObject>): JsonObject? =
        response.body() ?: response.errorBody()?.string()?.takeIf { it.isNotBlank() }
            ?.let { JsonParser.parseString(it).asJsonObject }
}
