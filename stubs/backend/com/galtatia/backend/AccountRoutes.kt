// Stands in for the backend's account endpoints (profile update, account deletion, promotion
// subscriptions), keeping what is posted in memory, subscriptions for the customer the request's session
// names. Routes of BackendStandIn.
package com.galtatia.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object AccountRoutes {

    /** Profile edits (name, email, customer_info) by phone number. */
    private val profiles = ConcurrentHashMap<String, JsonObject>()
    /** Phone numbers whose account was deleted. */
    val deleted: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Promotion subscriptions by customer token, then type, over data/api/v2/customer/promotion_subscriptions.json. */
    private val subscriptions = ConcurrentHashMap<String, ConcurrentHashMap<String, Boolean>>()

    fun reset() {
        profiles.clear()
        deleted.clear()
        subscriptions.clear()
    }

    private fun json(text: String): JsonObject = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject

    fun personalInfo(r: BackendStandIn.Request): BackendStandIn.Answer {
        val body = json(r.body)
        val phone = body["phone_no"]?.asString ?: return BackendStandIn.Answer(200, """{"meta": {"code": 400, "message": "Phone number missing"}}""")
        profiles[phone] = body
        return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "Profile updated"}, "customer_token": "cust-$phone"}""")
    }

    /** The stored customer with the profile edits made since; null once the account is deleted. */
    fun customer(customer: String): String? {
        val c = json(customer)
        val phone = c["phone_no"]?.asString ?: return customer
        if (phone in deleted) return null
        profiles[phone]?.let { edit ->
            listOf("name", "email", "customer_info").forEach { key -> edit[key]?.let { c.add(key, it) } }
        }
        return c.toString()
    }

    fun deleteAccount(r: BackendStandIn.Request): BackendStandIn.Answer {
        val phone = json(r.body)["phone_no"]?.asString
            ?: return BackendStandIn.Answer(200, """{"meta": {"code": 400, "message": "Phone number missing"}}""")
        deleted += phone
        return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "Your account has been deleted"}}""")
    }

    /**
     * The request's customer's subscriptions: each type of the data file, subscribed where the
     * customer's "subscribed" list there names it, as switched since; none when signed out.
     */
    fun promotionSubscriptions(r: BackendStandIn.Request): BackendStandIn.Answer {
        val customer = BackendStandIn.customerOf(r)
            ?: return BackendStandIn.Answer(200, if (r.method == "PUT") """{"meta": {"code": 401, "message": "Unauthorized"}}"""
                else """{"meta": {"code": 200}, "data": {"subscriptions": []}}""")
        val switched = subscriptions.getOrPut(customer) { ConcurrentHashMap() }
        if (r.method == "PUT") {
            val body = json(r.body)
            switched[body["type"].asString] = body["subscribed"].asBoolean
            return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "Saved"}}""")
        }
        val answer = json(File("stubs/backend/data/api/v2/customer/promotion_subscriptions.json").readText())
        val subscribed = answer.remove("subscribed").asJsonObject[customer]?.asJsonArray?.map { it.asString }.orEmpty()
        answer.getAsJsonObject("data").getAsJsonArray("subscriptions").forEach { s ->
            val o = s.asJsonObject
            o.addProperty("subscribed", switched[o["type"].asString] ?: (o["type"].asString in subscribed))
        }
        return BackendStandIn.Answer(200, answer.toString())
    }
}
