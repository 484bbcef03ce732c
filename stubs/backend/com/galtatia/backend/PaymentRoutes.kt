// Stands in for the backend's order and payment-gateway endpoints (routes of BackendStandIn): cash
// orders, the unipay gateway (payments answer unpaid unless a test sets gatewayPaidForTests) and
// linked wallets kept in memory. An order is placed from the cart the customer checked out.
package com.galtatia.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * GET cart/order/validate answers 207 (consent) for a pre-order, else 200.
 * POST cart/orders places an order of the checked-out cart (CartRoutes): kept by transaction id (GET
 * cart/orders?transaction_id= reads it back) and placed with OrderStandIn for the request's customer,
 * whose status the confirmation screen polls.
 * POST accounts/unipay {"gateway", "request_type", "payload"}: "initiate" starts a gateway payment,
 * "status" reports it PAID (and places its order) only when a test set [gatewayPaidForTests], else
 * UNPAID; "link", "balance", "unlink", "add_money" work on the linked wallets (balance "-999" when
 * not linked).
 */
object PaymentRoutes {

    /** For tests only: true makes gateway payments come back paid. */
    @Volatile
    var gatewayPaidForTests = false

    private const val NOT_LINKED = "-999"
    private const val LINK_BALANCE = 500.0
    private const val TOP_UP = 100.0
    private val serial = AtomicInteger(1000)
    val orders = ConcurrentHashMap<String, JsonObject>()
    private val payments = ConcurrentHashMap<String, JsonObject>()
    val wallets = ConcurrentHashMap<String, Double>()

    fun reset() {
        gatewayPaidForTests = false
        orders.clear()
        payments.clear()
        wallets.clear()
    }

    /**
     * Validates the order about to be paid: a pre-order (one with an order_time) needs the
     * customer's consent first (meta code 207), any other order is valid (200).
     */
    fun validate(r: BackendStandIn.Request): BackendStandIn.Answer {
        val preorder = r.query.orEmpty().split("&").any { it.startsWith("order_time=") && it.length > "order_time=".length }
        return if (preorder) answer(200, "data", null, "Your order will be prepared for the time you picked. Pay now?", code = 207)
        else answer(200, "data", null, "Order is valid")
    }

    fun orders(r: BackendStandIn.Request): BackendStandIn.Answer? = when (r.method) {
        "POST" -> placeOrder(r, JsonParser.parseString(r.body.ifBlank { "{}" }).asJsonObject)
        "GET" -> {
            val id = r.query?.split("&")?.firstOrNull { it.startsWith("transaction_id=") }?.substringAfter("=")
            orders[id]?.let { answer(200, "order", it) } ?: answer(404, "message", null, "No such order")
        }
        else -> null
    }

    fun unipay(r: BackendStandIn.Request): BackendStandIn.Answer {
        val request = JsonParser.parseString(r.body.ifBlank { "{}" }).asJsonObject
        val gateway = request.get("gateway")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val payload = request.getAsJsonObject("payload") ?: JsonObject()
        return when (request.get("request_type")?.asString) {
            "initiate" -> {
                val id = "TXN" + serial.incrementAndGet()
                payments[id] = payload
                answer(200, "data", JsonObject().apply {
                    addProperty("transaction_id", id)
                    addProperty("status", "PENDING")
                })
            }
            "status" -> {
                val id = payload.get("transaction_id")?.asString
                val payment = payments[id] ?: return answer(404, "data", null, "No such payment")
                val paid = gatewayPaidForTests
                if (paid && !orders.containsKey(id)) placeOrder(r, payment, id!!, refundable = true)
                answer(200, "data", JsonObject().apply {
                    addProperty("transaction_id", id)
                    addProperty("status", if (paid) "PAID" else "UNPAID")
                    addProperty("message", if (paid) "Payment successful" else "Payment not completed")
                })
            }
            "link" -> wallet(gateway) { wallets.putIfAbsent(gateway, LINK_BALANCE) }
            "balance" -> wallet(gateway) {}
            "unlink" -> wallet(gateway) { wallets.remove(gateway) }
            "add_money" -> {
                if (!wallets.containsKey(gateway)) return answer(200, "data", null, "Wallet not linked", code = 400)
                // The wallet's own add-money page picks the amount; the stand-in's user tops up ₹100.
                val amount = payload.get("amount")?.takeUnless { it.isJsonNull }?.asString?.toDoubleOrNull() ?: TOP_UP
                wallet(gateway) { wallets.computeIfPresent(gateway) { _, b -> b + amount } }
            }
            else -> answer(400, "data", null, "Unknown request_type")
        }
    }

    private fun wallet(code: String, change: () -> Unit): BackendStandIn.Answer {
        change()
        return answer(200, "data", JsonObject().apply {
            addProperty("wallet_code", code)
            addProperty("balance", wallets[code]?.toString() ?: NOT_LINKED)
        })
    }

    /**
     * Places the order of the cart [r]'s customer checked out: its items, bill (paid partly with
     * credits when [order], what the app sent, redeems them), service type and address; a paid
     * gateway payment is [refundable].
     */
    private fun placeOrder(r: BackendStandIn.Request, order: JsonObject, id: String = "TXN" + serial.incrementAndGet(),
                           refundable: Boolean = false): BackendStandIn.Answer {
        val customer = BackendStandIn.customerOf(r) ?: return answer(401, "message", null, "Please sign in")
        val cart = CartRoutes.pricedCart(r)
        val charges = cart["bill_details"].asJsonArray.flatMap { it.asJsonObject["sub_charges"].asJsonArray }
            .associate { it.asJsonObject["type"].asString to it.asJsonObject["amount"].asInt }
        val credits = order["currency_redeem"]?.asBoolean == true
        val details = JsonObject().apply {
            add("items", JsonArray().apply { cart["items"].asJsonArray.map { it.asJsonObject }.forEach { item ->
                add(JsonObject().apply { add("name", item["name"]); add("quantity", item["quantity"]); add("price", item["item_cost"]) })
            } })
            add("bill", JsonObject().apply {
                add("item_total", cart["gross_total"])
                addProperty("delivery_charge", charges["delivery"] ?: 0)
                addProperty("taxes", charges["gst"] ?: 0)
                addProperty("discount", cart["total_saving"].asInt + cart["subscription_saving"].asInt + if (credits) cart["applicable_credit"].asInt else 0)
                add("total", cart[if (credits) "total_payable_with_credit" else "total_payable"])
            })
            addProperty("service_type", CartRoutes.checkout?.get("outlet_service_type")?.asString ?: order["outlet_service_type"]?.asString)
            addProperty("address_token", CartRoutes.checkout?.get("address_token")?.asString)
        }
        val placedOrder = OrderStandIn.place(id, customer, refundable, details = details)
        val placed = JsonObject().apply {
            addProperty("transaction_id", id)
            addProperty("placed_at", OrderStandIn.time(placedOrder.initiatedAt))
            addProperty("dg_message", "")
            addProperty("status", "PLACED")
            add("request", order)
        }
        orders[id] = placed
        return answer(200, "order", placed)
    }

    private fun answer(status: Int, key: String, value: JsonObject?, message: String = "OK", code: Int = status) =
        BackendStandIn.Answer(status, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("code", code)
                addProperty("message", message)
            })
            if (value != null) add(key, value)
        }.toString())
}
