// Stands in for the backend's order services (order confirmation status and cancel, tracking,
// order details, feedback, refunds, the customer's orders by page): the orders' state, kept in
// memory by BackendStandIn's server and mirrored to the Firebase Realtime Database stand-in at
// orders/<tracking_id> ({"s": state, "ss": sub-state}), where the app follows the live status.
package com.galtatia.backend

import com.google.firebase.database.FirebaseDatabase
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

object OrderStandIn {

    /** Live states in the order of an order's life; FAILED and CANCELLED end it early. */
    val STATES = listOf("PENDING", "SUCCESS", "PREPARING", "DISPATCHED", "DELIVERED", "FAILED", "CANCELLED")

    class Order(val trackingId: String, var status: String, val initiatedAt: Long, val refundable: Boolean) {
        var lastPolledAt = 0L
        var rating: Int? = null
    }

    val orders = ConcurrentHashMap<String, Order>()

    /** A pending order is confirmed once this many seconds have passed since it was placed. */
    @Volatile var confirmAfterSeconds = 10L

    /** Status polls of one order closer together than this are answered 429. */
    @Volatile var minPollIntervalMillis = 2000L

    /** Orders in the customer's history, answered [PAGE_SIZE] a page. */
    @Volatile var historySize = 12
    const val PAGE_SIZE = 5

    fun reset() {
        orders.clear()
        confirmAfterSeconds = 10L
        minPollIntervalMillis = 2000L
        historySize = 12
    }

    /** Places an order (as checkout does): PENDING, placed [secondsAgo] seconds ago. */
    fun place(trackingId: String, refundable: Boolean = false, secondsAgo: Long = 0): Order =
        Order(trackingId, "PENDING", System.currentTimeMillis() / 1000 - secondsAgo, refundable).also {
            orders[trackingId] = it
            mirror(it)
        }

    /** Moves an order to [status] and tells the live-status listeners. */
    fun move(trackingId: String, status: String) {
        val order = orders[trackingId] ?: place(trackingId)
        order.status = status
        mirror(order)
    }

    private fun mirror(order: Order) {
        FirebaseDatabase.getInstance().getReference("orders/${order.trackingId}")
            .setValue(mapOf("s" to STATES.indexOf(order.status).toLong(), "ss" to 0L))
    }

    private fun params(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun meta(code: Int, message: String = "OK") = """{"code": $code, "message": "$message"}"""

    private fun ok(data: String) = BackendStandIn.Answer(200, """{"meta": ${meta(200)}, "data": $data}""")

    private fun orderJson(o: Order) =
        """{"tracking_id": "${o.trackingId}", "status": "${o.status}", "is_refundable": ${o.refundable}, "initiated_at": ${o.initiatedAt}, "pending_screen_ttl": [30, 90]}"""

    private fun status(r: BackendStandIn.Request): BackendStandIn.Answer {
        val id = params(r.query)["tracking_id"] ?: return BackendStandIn.Answer(400, """{"meta": ${meta(400, "tracking_id missing")}}""")
        val order = orders[id] ?: place(id)
        val now = System.currentTimeMillis()
        if (now - order.lastPolledAt < minPollIntervalMillis) {
            return BackendStandIn.Answer(429, """{"meta": ${meta(429, "Too many requests")}}""")
        }
        order.lastPolledAt = now
        if (order.status == "PENDING" && now / 1000 - order.initiatedAt >= confirmAfterSeconds) move(id, "SUCCESS")
        return ok(orderJson(order))
    }

    private fun cancel(r: BackendStandIn.Request): BackendStandIn.Answer {
        val order = (params(r.body)["tracking_id"] ?: params(r.query)["tracking_id"])?.let { orders[it] }
        return when (order?.status) {
            "PENDING" -> { move(order.trackingId, "CANCELLED"); BackendStandIn.Answer(200, """{"meta": ${meta(200, "Order cancelled")}}""") }
            "SUCCESS", "PREPARING", "DISPATCHED" -> BackendStandIn.Answer(200, """{"meta": ${meta(201, "Order already accepted")}}""")
            else -> BackendStandIn.Answer(400, """{"meta": ${meta(400, "Order cannot be cancelled")}}""")
        }
    }

    private fun tracking(r: BackendStandIn.Request): BackendStandIn.Answer {
        val id = params(r.query)["tracking_id"] ?: ""
        val order = orders[id] ?: Order(id, "DELIVERED", System.currentTimeMillis() / 1000 - 3600, false)
        val reached = STATES.indexOf(order.status)
        val timeline = listOf("SUCCESS", "PREPARING", "DISPATCHED", "DELIVERED").joinToString(",") {
            """{"status": "$it", "done": ${STATES.indexOf(it) <= reached && reached < 5}}"""
        }
        return ok(
            """{"tracking_id": "$id", "status": "${order.status}", "firebase_key": "orders/$id", "timeline": [$timeline],
               "delivery_otp": "4821", "rider": {"name": "Ravi", "phone": "9000000001"},
               "cancellable": ${order.status == "PENDING"}, "refund": ${if (order.status == "CANCELLED" && order.refundable) """{"amount": 349.0, "status": "INITIATED"}""" else "null"},
               "support": {"chat": true}}"""
        )
    }

    private fun details(r: BackendStandIn.Request): BackendStandIn.Answer {
        val id = params(r.query)["tracking_id"] ?: ""
        val order = orders[id]
        val refund = if (order?.status == "CANCELLED" && order.refundable) """{"amount": 349.0, "status": "INITIATED"}""" else "null"
        return ok(
            """{"tracking_id": "$id", "status": "${order?.status ?: "DELIVERED"}", "placed_at": "2026-12-16 19:30:00", "refund": $refund,
               "items": [{"name": "Paneer Tikka Biryani", "quantity": 1, "price": 249.0}, {"name": "Gulab Jamun", "quantity": 2, "price": 50.0}],
               "bill": {"item_total": 349.0, "delivery_charge": 0.0, "taxes": 17.45, "discount": 17.45, "total": 349.0}}"""
        )
    }

    private fun feedback(r: BackendStandIn.Request): BackendStandIn.Answer {
        val p = params(r.body)
        val id = p["tracking_id"] ?: return BackendStandIn.Answer(400, """{"meta": ${meta(400, "tracking_id missing")}}""")
        val order = orders.getOrPut(id) { Order(id, "DELIVERED", System.currentTimeMillis() / 1000 - 3600, false) }
        order.rating = p["rating"]?.toIntOrNull()
        return ok("""{"tracking_id": "$id", "rating": ${order.rating}}""")
    }

    /** The bottom strip's data file, less the feedback card of an order already rated. */
    private fun bottomStrip(r: BackendStandIn.Request): BackendStandIn.Answer? {
        val rated = orders.values.filter { it.rating != null }.map { it.trackingId }
        if (rated.isEmpty()) return null
        val json = com.google.gson.JsonParser.parseString(java.io.File("stubs/backend/data/api/v2/customer/bottom_strip.json").readText()).asJsonObject
        val strips = json.getAsJsonObject("data").getAsJsonArray("bottom_strip")
        strips.removeAll { it.asJsonObject["strip_type"].asString == "feedback" &&
            it.asJsonObject.getAsJsonObject("button").getAsJsonObject("params")["tracking_id"]?.asString in rated }
        return BackendStandIn.Answer(200, json.toString())
    }

    private fun refunds(r: BackendStandIn.Request): BackendStandIn.Answer {
        val cancelled = orders.values.filter { it.status == "CANCELLED" && it.refundable }
            .joinToString(",") { """{"tracking_id": "${it.trackingId}", "amount": 349.0, "status": "INITIATED", "created_at": "${it.initiatedAt}"}""" }
        val list = listOf("""{"tracking_id": "TRK8990", "amount": 219.0, "status": "COMPLETED", "created_at": "1765000000"}""", cancelled)
            .filter { it.isNotEmpty() }.joinToString(",")
        return ok("[$list]")
    }

    /** The customer's orders, newest first, one page at a time; next_page 0 after the last. */
    private fun customerOrders(r: BackendStandIn.Request): BackendStandIn.Answer {
        val page = params(r.query)["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = (page - 1) * PAGE_SIZE
        val to = minOf(from + PAGE_SIZE, historySize)
        val rows = (from until to).joinToString(",") {
            val id = 9100 + historySize - it
            """{"transaction_id": "TRK$id", "placed_at": "2026-12-${(28 - it).toString().padStart(2, '0')} 19:30:00",
               "order_status": {"status": "delivered", "header": {"text": "Delivered", "subtext": "Enjoy your meal"}},
               "order_details": {"order_service_type": "delivery", "total_payable": ${200 + it * 10},
                 "items": [{"name": "Paneer Tikka Biryani", "quantity": 1, "cost": ${200 + it * 10}.0}]}}"""
        }
        // Orders placed on this stand-in come first on page 1, the running ones among them.
        val placed = if (page > 1) "" else orders.values.sortedByDescending { it.initiatedAt }.joinToString(",") {
            """{"transaction_id": "${it.trackingId}", "placed_at": "${it.initiatedAt}",
               "order_status": {"status": "${it.status.lowercase()}", "header": {"text": "${it.status.lowercase().replaceFirstChar(Char::uppercase)}", "subtext": ""}},
               "order_details": {"total_payable": 349, "items": [{"name": "Paneer Tikka Biryani", "quantity": 1, "cost": 349.0}]}}"""
        }
        val next = if (to < historySize) page + 1 else 0
        return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "OK", "error": false}, "next_page": $next, "customer_orders": [${listOf(placed, rows).filter { it.isNotEmpty() }.joinToString(",")}]}""")
    }

    val routes: Map<String, (BackendStandIn.Request) -> BackendStandIn.Answer?> = mapOf(
        "cart/v1/order/status" to ::status,
        "cart/v1/order/cancel" to ::cancel,
        "api/v1/order/tracking" to ::tracking,
        "api/v1/order/details" to ::details,
        "api/v1/order/feedback" to ::feedback,
        "api/v1/customer/refunds" to ::refunds,
        "api/v2/customer/orders" to ::customerOrders,
        "api/v2/customer/bottom_strip" to ::bottomStrip,
    )
}
