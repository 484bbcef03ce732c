package com.galtatia.payment

import android.content.Context
import com.galtatia.ponchopayments.constants.Others
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * The payment calls to the backend: payment methods and the unipay gateway (card, net
 * banking, UPI, wallet payments; wallet link, unlink, balance and add money).
 */
class PaymentRepository @Inject constructor(private val context: Context) {

    private val service: PaymentService by lazy { RetrofitUtil.create(PaymentService::class.java, Constants.ENDPOINT_BASE_URL) }

    suspend fun getPaymentOptions(outletId: Int): JsonObject =
        service.getPaymentOptions(Constants.ENDPOINT_PAYMENT_OPTIONS, SessionUtil.getHeaders(context), outletId)

    /** A unipay request: [requestType] on [gateway] with its [payload]. */
    suspend fun unipay(gateway: String?, requestType: String, payload: JsonObject): JsonObject =
        service.unipay(Others.ENDPOINT_ACCOUNTS, SessionUtil.getHeaders(context), JsonObject().apply {
            addProperty("gateway", gateway)
            addProperty("request_type", requestType)
            add("payload", payload)
        })
}
