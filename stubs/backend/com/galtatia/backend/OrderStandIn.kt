// Stands in for the backend's order services (order confirmation status and cancel, tracking,
// order details, feedback, refunds, the customer's orders by page, the home's bottom strip): each
// customer's orders, kept in memory by BackendStandIn's server (the test customers start with their
// past orders of data/api/v2/customer/orders.json); the orders placed since are mirrored to the
// Firebase Realtime Database stand-in at orders/<tracking_id> ({"s": state, "ss": sub-state}), where
// the app follows the live status.
package com.galtatia.backend

import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Every route answers from the orders of the customer the request's session names
 * (BackendStandIn.customerOf): another customer's or an unknown tracking id is not found, and a
 * request with no customer gets no orders.
 */
object OrderStandIn {

    /** Live states in the order of an order's life; FAILED and CANCELLED end it early. */
    val STATES = listOf("PENDING", "SUCCESS", "PREPARING", "DISPATCHED", "DELIVERED", "FAILED", "CANCELLED")
    private val RUNNING = STATES.take(4)
    private val DATA = File("stubs/backend/data")

    /**
     * An order of [customer]. [details] holds what was ordered: "items" [{name, quantity, price}],
     * "bill" {item_total, delivery_charge, taxes, discount, total}, "service_type", "address_token"
     * and, for a refund already made, "refund_status".
     */
    class Order(val trackingId: String, val customer: String, var status: String, val initiatedAt: Long, val refundable: Boolean,
                val details: JsonObject = JsonObject()) {
        var lastPolledAt = 0L
        var rating: Int? = null
    }

    val orders = ConcurrentHashMap<String, Order>()

    /** A pending order is confirmed once this many seconds have passed since it was placed (system property backend.confirmAfterSeconds). */
    @Volatile var confirmAfterSeconds = 10L

    /** Status polls of one order closer together than this are answered 429. */
    @Volatile var minPollIntervalMillis = 2000L

    /** The customer's orders are answered this many a page. */
    const val PAGE_SIZE = 5

    init {
        reset()
    }

    /** Forgets the orders placed since; the test customers have their past orders again. */
    fun reset() {
        orders.clear()
        confirmAfterSeconds = System.getProperty("backend.confirmAfterSeconds", "10").toLong()
        minPollIntervalMillis = 2000L
        JsonParser.parseString(File(DATA, "api/v2/customer/orders.json").readText()).asJsonObject.entrySet().forEach { (customer, past) ->
            past.asJsonArray.map { it.asJsonObject }.forEach {
                val placed = SimpleDateFormat(TIME, Locale.US).parse(it["placed_at"].asString).time / 1000
                orders[it["tracking_id"].asString] = Order(it["tracking_id"].asString, customer, it["status"].asString, placed, it["refundable"]?.asBoolean == true, it)
            }
        }
    }

    private const val TIME = "yyyy-MM-dd HH:mm:ss"

    /** A time as the app shows it, in the form of the data files. */
    fun time(seconds: Long) = SimpleDateFormat(TIME, Locale.US).format(Date(seconds * 1000))

    /** Places an order of [customer] (as checkout does): PENDING, placed [secondsAgo] seconds ago. */
    fun place(trackingId: String, customer: String, refundable: Boolean = false, secondsAgo: Long = 0, details: JsonObject = JsonObject()): Order =
        Order(trackingId, customer, "PENDING", System.currentTimeMillis() / 1000 - secondsAgo, refundable, details).also {
            orders[trackingId] = it
            mirror(it)
        }

    /** Moves an order to [status] and tells the live-status listeners. */
    fun move(trackingId: String, status: String) {
        val order = orders[trackingId] ?: return
        order.status = status
        mirror(order)
    }

    private fun mirror(order: Order) {
        FirebaseDatabase.getInstance().getReference("orders/${order.trackingId}")
            .setValue(mapOf("s" to STATES.indexOf(order.status).toLong(), "ss" to 0L))
    }

    /** The orders of the request's customer, newest first. */
    private fun mine(r: BackendStandIn.Request): List<Order> {
        val customer = BackendStandIn.customerOf(r) ?: return emptyList()
        return orders.values.filter { it.customer == customer }.sortedByDescending { it.initiatedAt }
    }

    private fun find(r: BackendStandIn.Request, trackingId: String?): Order? = mine(r).firstOrNull { it.trackingId == trackingId }

    private fun params(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun meta(code: Int, message: String = "OK") = """{"code": $code, "message": "$message"}"""

    private fun ok(data: String) = BackendStandIn.Answer(200, """{"meta": ${meta(200)}, "data": $data}""")

    private val NOT_FOUND = BackendStandIn.Answer(404, """{"meta": ${meta(404, "No such order")}}""")

    private fun total(o: Order): Double = o.details.getAsJsonObject("bill")?.get("total")?.asDouble ?: 0.0

    /** The refund of a cancelled paid order, else null. */
    private fun refund(o: Order): String? = if (o.status == "CANCELLED" && o.refundable)
        """{"tracking_id": "${o.trackingId}", "amount": ${total(o)}, "status": "${o.details["refund_status"]?.asString ?: "INITIATED"}", "created_at": "${time(o.initiatedAt)}"}""" else null

    private fun orderJson(o: Order) =
        """{"tracking_id": "${o.trackingId}", "status": "${o.status}", "is_refundable": ${o.refundable}, "initiated_at": ${o.initiatedAt}, "pending_screen_ttl": [30, 90]}"""

    private fun status(r: BackendStandIn.Request): BackendStandIn.Answer {
        val id = params(r.query)["tracking_id"] ?: return BackendStandIn.Answer(400, """{"meta": ${meta(400, "tracking_id missing")}}""")
        val order = find(r, id) ?: return NOT_FOUND
        val now = System.currentTimeMillis()
        if (now - order.lastPolledAt < minPollIntervalMillis) {
            return BackendStandIn.Answer(429, """{"meta": ${meta(429, "Too many requests")}}""")
        }
        order.lastPolledAt = now
        if (order.status == "PENDING" && now / 1000 - order.initiatedAt >= confirmAfterSeconds) move(id, "SUCCESS")
        return ok(orderJson(order))
    }

    private fun cancel(r: BackendStandIn.Request): BackendStandIn.Answer {
        val order = find(r, params(r.body)["tracking_id"] ?: params(r.query)["tracking_id"])
        return when (order?.status) {
            "PENDING" -> { move(order.trackingId, "CANCELLED"); BackendStandIn.Answer(200, """{"meta": ${meta(200, "Order cancelled")}}""") }
            "SUCCESS", "PREPARING", "DISPATCHED" -> BackendStandIn.Answer(200, """{"meta": ${meta(201, "Order already accepted")}}""")
            else -> BackendStandIn.Answer(400, """{"meta": ${meta(400, "Order cannot be cancelled")}}""")
        }
    }

    private fun tracking(r: BackendStandIn.Request): BackendStandIn.Answer {
        val order = find(r, params(r.query)["tracking_id"]) ?: return NOT_FOUND
        val reached = STATES.indexOf(order.status)
        val timeline = listOf("SUCCESS", "PREPARING", "DISPATCHED", "DELIVERED").joinToString(",") {
            """{"status": "$it", "done": ${STATES.indexOf(it) <= reached && reached < 5}}"""
        }
        return ok(
            """{"tracking_id": "${order.trackingId}", "status": "${order.status}", "firebase_key": "orders/${order.trackingId}", "timeline": [$timeline],
               "delivery_otp": "4821", "rider": {"name": "Ravi", "phone": "9000000001"},
               "cancellable": ${order.status == "PENDING"}, "refund": ${refund(order)}, "support": {"chat": true}}"""
        )
    }

    private fun details(r: BackendStandIn.Request): BackendStandIn.Answer {
        val order = find(r, params(r.query)["tracking_id"]) ?: return NOT_FOUND
        return ok(
            """{"tracking_id": "${order.trackingId}", "status": "${order.status}", "placed_at": "${time(order.initiatedAt)}", "refund": ${refund(order)},
               "items": ${order.details["items"]}, "bill": ${order.details["bill"]}}"""
        )
    }

    private fun feedback(r: BackendStandIn.Request): BackendStandIn.Answer {
        val p = params(r.body)
        val order = find(r, p["tracking_id"]) ?: return NOT_FOUND
        order.rating = p["rating"]?.toIntOrNull()
        return ok("""{"tracking_id": "${order.trackingId}", "rating": ${order.rating}}""")
    }

    /**
     * The home's strips of data/api/v2/customer/bottom_strip.json for the customer's orders: tracking
     * of the newest running order, the cart, and feedback on the last delivered order until it is rated.
     */
    private fun bottomStrip(r: BackendStandIn.Request): BackendStandIn.Answer {
        val mine = mine(r)
        val running = mine.firstOrNull { it.status in RUNNING }?.trackingId.orEmpty()
        val unrated = mine.firstOrNull { it.status == "DELIVERED" }?.takeIf { it.rating == null }?.trackingId.orEmpty()
        val json = JsonParser.parseString(File(DATA, "api/v2/customer/bottom_strip.json").readText()
            .replace("{{running}}", running).replace("{{unrated}}", unrated)).asJsonObject
        val data = json.getAsJsonObject("data")
        data.addProperty("running_order", if (running.isEmpty()) "" else "orders/$running")
        data.getAsJsonArray("bottom_strip").removeAll { strip -> BackendStandIn.customerOf(r) == null ||
            strip.asJsonObject.getAsJsonObject("button").getAsJsonObject("params")["tracking_id"]?.asString == "" }
        return BackendStandIn.Answer(200, json.toString())
    }

    private fun refunds(r: BackendStandIn.Request): BackendStandIn.Answer = ok("[${mine(r).mapNotNull(::refund).joinToString(",")}]")

    /** The customer's orders, newest first, one page at a time; next_page 0 after the last. */
    private fun customerOrders(r: BackendStandIn.Request): BackendStandIn.Answer {
        val mine = mine(r)
        val page = params(r.query)["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val rows = mine.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).joinToString(",") { o ->
            val status = o.status.lowercase()
            val items = o.details.getAsJsonArray("items")?.joinToString(",") {
                val item = it.asJsonObject
                """{"name": "${item["name"].asString}", "quantity": ${item["quantity"].asInt}, "cost": ${item["quantity"].asInt * item["price"].asDouble}}"""
            }.orEmpty()
            """{"transaction_id": "${o.trackingId}", "placed_at": "${time(o.initiatedAt)}",
               "order_status": {"status": "$status", "header": {"text": "${status.replaceFirstChar(Char::uppercase)}", "subtext": ""}},
               "order_details": {"order_service_type": "${o.details["service_type"]?.asString.orEmpty()}", "total_payable": ${total(o).toInt()}, "items": [$items]}}"""
        }
        val next = if (page * PAGE_SIZE < mine.size) page + 1 else 0
        return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "OK", "error": false}, "next_page": $next, "customer_orders": [$rows]}""")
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
