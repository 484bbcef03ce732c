// Stands in for the backend's cart, coupon, outlet-timings and play-win-repeat endpoints (routes of
// BackendStandIn): the cart is priced from the outlets the app is given (MenuRoutes.outlets).
package com.galtatia.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One cart kept in memory. POST cart/v1/cart {"items": [{"id", "pricable_id", "quantity"}], "tip"}
 * replaces the items and tip; PUT cart/v1/cart {"outlet_id", "outlet_service_type",
 * "address_token", "order_time"} keeps the checkout details; coupons apply/remove set the coupon.
 * Each answers {"meta", "cart"} with the bill: item total, taxes (5%), delivery charge (₹30 under
 * ₹299), tip and coupon lines; credits are offered as applicable_credit.
 * Credits (the Box8 Money balance of the customer the session names, as api/v2/customer/credits) are offered up to the total.
 * EatClub passes (the products of api/customer/valid_passes.json) save 10% on the food; a cart
 * without one is offered that saving as upgrade_subscription_savings.
 */
object CartRoutes {

    private val DATA = File("stubs/backend/data")
    private const val FREE_DELIVERY_ABOVE = 299
    private const val DELIVERY_CHARGE = 30
    /** What an EatClub member saves on the food of a cart. */
    private const val EATCLUB_SAVING_PERCENT = 10

    private var items = JsonArray()
    private var tip = 0
    private var coupon: JsonObject? = null
    private var lockedChoice: String? = null
    /** The checkout details of the last PUT. */
    var checkout: JsonObject? = null
        private set

    fun reset() {
        items = JsonArray()
        tip = 0
        coupon = null
        checkout = null
        lockedChoice = null
    }

    fun cart(r: BackendStandIn.Request): BackendStandIn.Answer {
        val body = r.body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        when (r.method) {
            "POST" -> if (body != null) {
                body.getAsJsonArray("items")?.let { items = it }
                body.get("tip")?.let { tip = it.asString.toIntOrNull() ?: 0 }
            }
            "PUT" -> checkout = body
        }
        return priced(r)
    }

    fun coupons(r: BackendStandIn.Request): BackendStandIn.Answer =
        BackendStandIn.Answer(200, """{"meta": {"code": 200}, "data": ${couponList()}}""")

    fun applyCoupon(r: BackendStandIn.Request): BackendStandIn.Answer {
        val code = JsonParser.parseString(r.body).asJsonObject.get("coupon_code")?.asString
        val found = couponList().map { it.asJsonObject }.firstOrNull { it.get("code").asString.equals(code, true) }
            ?: return BackendStandIn.Answer(200, """{"meta": {"code": 400, "error": true, "message": "Invalid coupon code"}}""")
        if (itemTotal() < found.get("min_order").asInt) {
            return BackendStandIn.Answer(200, """{"meta": {"code": 400, "error": true, "message": "Add items worth ₹${found.get("min_order").asInt} to use this coupon"}}""")
        }
        coupon = found
        return priced(r)
    }

    fun removeCoupon(r: BackendStandIn.Request): BackendStandIn.Answer {
        coupon = null
        return priced(r)
    }

    /**
     * The timings of the outlet whose area holds lat&lon (data/location/places.json): its
     * business_hours are hours from the time of the run, so that the tests don't depend on the hour;
     * open between them, preorders always taken. Outside every area: the server's message.
     */
    fun outletTimings(r: BackendStandIn.Request): BackendStandIn.Answer {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val now = System.currentTimeMillis()
        val outlet = LocationRoutes.outletAt(r)
            ?: return BackendStandIn.Answer(200, """{"meta": {"code": 400, "error": true, "message": "Sorry, we don't deliver to this location yet"}}""")
        val (start, end) = outlet["business_hours"].asJsonArray.map { now + it.asLong * 3_600_000 }
        return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "", "heading": "", "icon": "", "allow_refresh": false},
            "appBrandOutletTimings": {"active": true, "dflt": false, "open": ${now in start until end}, "preOrderAvailable": true,
            "outletTimings": {"startOfBusiness": "${format.format(start)}", "endOfBusiness": "${format.format(end)}"}}}""")
    }

    /** The contest from data/api/v1/contest/play_win_repeat.json; a POSTed pick locks it. */
    fun playWinRepeat(r: BackendStandIn.Request): BackendStandIn.Answer {
        if (r.method == "POST") lockedChoice = JsonParser.parseString(r.body).asJsonObject.get("selected_choice")?.asString
        val game = JsonParser.parseString(File(DATA, "api/v1/contest/play_win_repeat.json").readText()).asJsonObject
        lockedChoice?.let { choice ->
            val details = game.getAsJsonObject("data").getAsJsonObject("game_details")
            details.addProperty("is_locked", true)
            details.addProperty("selected_choice", choice)
        }
        return BackendStandIn.Answer(200, game.toString())
    }

    private fun couponList(): JsonArray = JsonParser.parseString(File(DATA, "cart/v1/coupons.json").readText()).asJsonArray

    private fun products(): Map<Long, JsonObject> {
        val byId = HashMap<Long, JsonObject>()
        // The outlets' products as the app is given them, with their brand's name; each priced by its sizes' ids (by its own id
        // without sizes); a free item's size ("fi", shown at its worth) costs nothing.
        MenuRoutes.outlets().flatMap { outlet -> MenuRoutes.products(outlet).map { it.deepCopy().apply { addProperty("brand_name", MenuRoutes.brandName(outlet, get("brand_id").asInt)) } } }.forEach { product ->
            if (!product.has("product_sizes")) byId[product.get("id").asLong] = product
            product.getAsJsonArray("product_sizes")?.forEach { size ->
                val priced = product.deepCopy()
                priced.addProperty("price", if (size.asJsonObject.get("menu_item_type")?.asString == "fi") 0 else size.asJsonObject.get("price").asInt)
                byId[size.asJsonObject.get("id").asLong] = priced
            }
        }
        return byId
    }

    private fun pricedItems(products: Map<Long, JsonObject> = products()): List<JsonObject> {
        return items.mapNotNull { element ->
            val item = element.asJsonObject
            val product = products[item.get("pricable_id").asLong] ?: return@mapNotNull null
            val quantity = item.get("quantity").asInt
            if (quantity <= 0) return@mapNotNull null
            val price = product.get("price").asInt
            JsonObject().apply {
                addProperty("id", item.get("id").asString)
                addProperty("pricable_id", item.get("pricable_id").asLong)
                addProperty("name", product.get("label").asString)
                add("brand_name", product.get("brand_name"))
                addProperty("quantity", quantity)
                addProperty("item_cost", price)
                addProperty("cost", price * quantity)
                addProperty("discounted_cost", price * quantity)
            }
        }
    }

    private fun itemTotal(): Int = pricedItems().sumOf { it.get("cost").asInt }

    private fun discount(itemTotal: Int): Int {
        val c = coupon ?: return 0
        val value = c.get("value").asInt
        val off = if (c.get("type").asString == "percent") itemTotal * value / 100 else value
        return minOf(off, c.get("max_discount")?.asInt ?: off, itemTotal)
    }

    private fun line(type: String, message: String, amount: Int, code: String = "", sub: List<JsonObject> = emptyList()) = JsonObject().apply {
        addProperty("type", type)
        addProperty("code", code)
        addProperty("message", message)
        addProperty("amount", amount)
        add("sub_charges", JsonArray().apply { sub.forEach { add(it) } })
    }

    private fun priced(r: BackendStandIn.Request): BackendStandIn.Answer =
        BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": ""}, "cart": ${pricedCart(r)}}""")

    /** The cart as the cart answer prices it for [r]'s customer (the checked-out cart, for the order placed from it). */
    fun pricedCart(r: BackendStandIn.Request): JsonObject {
        val products = products()
        val priced = pricedItems(products)
        val itemTotal = priced.sumOf { it.get("cost").asInt }
        val taxes = (itemTotal * 0.05).roundToInt()
        val delivery = if (itemTotal in 1 until FREE_DELIVERY_ABOVE) DELIVERY_CHARGE else 0
        val discount = discount(itemTotal)
        val passIds = JsonParser.parseString(File(DATA, "api/customer/valid_passes.json").readText()).asJsonObject
            .getAsJsonArray("all_passes").map { it.asJsonObject.get("product_id").asLong }
        val (passes, food) = priced.partition { products[it.get("pricable_id").asLong]?.get("id")?.asLong in passIds }
        val eatClubSaving = food.sumOf { it.get("cost").asInt } * EATCLUB_SAVING_PERCENT / 100
        val saving = if (passes.isEmpty()) 0 else eatClubSaving
        val bill = mutableListOf(line("item_total", "Item Total", itemTotal))
        bill += line("taxes", "Taxes & Charges", taxes + delivery, sub = listOf(line("gst", "GST", taxes), line("delivery", "Delivery Charge", delivery)))
        if (tip > 0) bill += line("tip", "Rider Tip", tip)
        if (discount > 0) bill += line("coupon", "Coupon ${coupon!!.get("code").asString}", -discount, coupon!!.get("code").asString,
            listOf(line("coupon", coupon!!.get("description").asString, -discount, coupon!!.get("code").asString)))
        if (saving > 0) bill += line("Subscription", "EatClub Savings", -saving, sub = listOf(line("Subscription", "EatClub", saving)))
        val total = itemTotal + taxes + delivery + tip - discount - saving
        val credits = minOf(ExtrasRoutes.balance(r), total)
        return JsonObject().apply {
            add("items", Gson().toJsonTree(priced))
            add("bill_details", Gson().toJsonTree(bill))
            add("outlet_service_charges", JsonArray())
            add("order_psla", Gson().toJsonTree(listOf(30, 40)))
            addProperty("no_of_items", priced.sumOf { it.get("quantity").asInt })
            addProperty("gross_total", itemTotal)
            addProperty("total_payable", total)
            addProperty("applicable_credit", credits)
            addProperty("total_payable_with_credit", total - credits)
            addProperty("total_saving", discount)
            addProperty("total_saving_amount", discount)
            addProperty("discount_applied", discount > 0)
            coupon?.get("payment_methods")?.let { add("payment_methods", it) }
            addProperty("subscription_saving", saving)
            // Without a pass: what one would save on this cart.
            if (passes.isEmpty() && eatClubSaving > 0) add("upgrade_subscription_savings", Gson().toJsonTree(listOf(mapOf("discount" to eatClubSaving))))
        }
    }
}
