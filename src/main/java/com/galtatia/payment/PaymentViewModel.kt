/*
 * Each public call returns a fresh LiveData that receives at most one value from a coroutine in
 * viewModelScope. Any exception becomes a failure value instead of being thrown. pay() chains two
 * unipay requests, "initiate" then "status", and reports success only when the status reply says
 * PAID. Reply metadata is read from each reply's "meta" object through meta().
 */
package com.galtatia.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtatia.models.meta.Meta
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.ponchopayments.models.LinkWalletResponse
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.models.PaymentResponse
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.util.PaymentMethodUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The payment work of the payment screens: loads the methods on offer, pays card, net banking, UPI
 * and wallets through the unipay gateway (which must report the payment PAID), makes the order
 * body a cash order is placed with, and runs wallet requests.
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(application: Application, private val paymentRepository: PaymentRepository) : AndroidViewModel(application) {

    /** Fetches the outlet's payment methods and stores them where the payment screen reads them. */
    fun fetchPaymentMethods(outletId: Int): LiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        // viewModelScope runs on the main thread, so value can be set directly. If the model is
        // cleared first, the scope is cancelled and the LiveData never gets a value.
        viewModelScope.launch {
            done.value = try {
                val reply = paymentRepository.getPaymentOptions(outletId)
                // The TypeToken keeps the element type, so Gson builds PaymentMethod objects
                // rather than maps; any parse failure lands in the catch and yields false.
                val methods: ArrayList<PaymentMethod> = Gson().fromJson(reply.getAsJsonArray("payment_methods"),
                    object : TypeToken<ArrayList<PaymentMethod>>() {}.type)
                PaymentMethodUtils.savePaymentMethods(getApplication(), methods)
                true
            } catch (e: Exception) {
                false
            }
        }
        return done
    }

    /** Pays [request] with [paymentOptionCode] through the gateway. */
    fun pay(request: PaymentRequest, paymentOptionCode: String): LiveData<PaymentResponse> {
        val result = MutableLiveData<PaymentResponse>()
        viewModelScope.launch {
            result.value = try {
                payThroughGateway(request, paymentOptionCode)
            } catch (e: Exception) {
                // No transaction id is reported on an exception, even if initiate had succeeded; a
                // null message becomes "Payment failed".
                PaymentResponse(request.paymentMethodName, null, StatusEnum.FAILURE_CODE.code, e.message ?: "Payment failed")
            }
        }
        return result
    }

    /** A wallet request ("link", "balance", "unlink", "add_money") for [walletCode]. */
    fun walletRequest(walletCode: String, requestType: String, amount: String?): LiveData<LinkWalletResponse> {
        val result = MutableLiveData<LinkWalletResponse>()
        viewModelScope.launch {
            result.value = try {
                // A null amount is sent as "amount": null rather than left out.
                val reply = paymentRepository.unipay(walletCode, requestType, JsonObject().apply { addProperty("amount", amount) })
                val meta = meta(reply)
                val data = reply.getAsJsonObject("data")
                // A reported error or a missing "data" object gives balance "-999" and the failure
                // code. A data object without "balance" throws below and ends in the catch.
                if (meta.isError || data == null) {
                    LinkWalletResponse("-999", StatusEnum.FAILURE_CODE.code, meta.message, null)
                } else {
                    LinkWalletResponse(data.get("balance").asString, StatusEnum.SUCCESS_CODE.code, meta.message, data)
                }
            } catch (e: Exception) {
                LinkWalletResponse("-999", StatusEnum.FAILURE_CODE.code, e.message, null)
            }
        }
        return result
    }

    /** Starts the payment on the gateway, then asks it whether the payment was made. */
    private suspend fun payThroughGateway(request: PaymentRequest, paymentOptionCode: String): PaymentResponse {
        // A null gateway, when the request has no option, is sent as JSON null.
        val gateway = request.paymentOption?.gateway
        val started = paymentRepository.unipay(gateway, "initiate", orderOf(request).apply {
            addProperty("payment_option_code", paymentOptionCode)
        })
        if (meta(started).isError) return PaymentResponse(request.paymentMethodName, null, StatusEnum.FAILURE_CODE.code, meta(started).message)
        // A successful initiate reply without data.transaction_id throws here, and pay() turns
        // that into a failure response.
        val transactionId = started.getAsJsonObject("data").get("transaction_id").asString
        val status = paymentRepository.unipay(gateway, "status", JsonObject().apply { addProperty("transaction_id", transactionId) })
        val data = status.getAsJsonObject("data")
        // The comparison is case-sensitive. Example: status "PAID" with no meta error gives the
        // success code; "PENDING" or "paid" give the failure code, while the transaction id is
        // still returned.
        val paid = !meta(status).isError && data?.get("status")?.asString == "PAID"
        return PaymentResponse(request.paymentMethodName, transactionId,
            if (paid) StatusEnum.SUCCESS_CODE.code else StatusEnum.FAILURE_CODE.code,
            data?.get("message")?.asString ?: meta(status).message)
    }

    /** The order as the backend takes it (a cash order's body, a gateway payment's payload). */
    fun orderOf(request: PaymentRequest) = JsonObject().apply {
        addProperty("payment_method", request.paymentMethodName)
        addProperty("payment_method_code", request.paymentMethodCode)
        addProperty("payment_option_id", request.paymentOption?.id)
        addProperty("amount", request.payableAmount)
        addProperty("currency_redeem", request.isCurrencyReedemed)
        addProperty("address_id", request.address?.id)
        addProperty("outlet_id", request.outlet?.id)
        addProperty("outlet_service_type", request.outletServiceType)
        addProperty("coupon_code", request.couponCode)
        addProperty("order_time", request.orderTime)
        addProperty("source_id", request.sourceId)
        addProperty("remarks", request.remarks)
        addProperty("pre_order", request.isPreOrder)
        addProperty("brand", request.brand)
    }

    /**
     * A reply without "meta" gives a default Meta(), so isError and message then take its
     * defaults.
     */
    private fun meta(reply: JsonObject): Meta = Gson().fromJson(reply.getAsJsonObject("meta"), Meta::class.java) ?: Meta()
}
