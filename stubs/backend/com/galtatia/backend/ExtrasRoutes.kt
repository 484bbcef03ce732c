// Stands in for the backend's Box8 Money (balance, paged history, terms page), credits, refer-and-earn
// (customer profile with the referral code) and favourites endpoints and the customer's part of data
// files keyed by customer token (routes of BackendStandIn), answered from data/ and, for favourites,
// from in-memory state; each for the customer the request's session names.
package com.galtatia.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object ExtrasRoutes {

    private val DATA = File("stubs/backend/data")

    /** Favourite product ids by customer token; each starts as its list in data/api/v1/customer/favourites.json. */
    private val favourites = ConcurrentHashMap<String, MutableList<Int>>()

    fun reset() {
        favourites.clear()
    }

    /** The favourites of the request's customer; none, and kept nowhere, when signed out. */
    private fun favourites(r: BackendStandIn.Request): MutableList<Int> = BackendStandIn.customerOf(r)?.let { customer ->
        favourites.getOrPut(customer) {
            data("api/v1/customer/favourites.json")["favourites"].asJsonObject[customer]?.asJsonArray?.map { it.asInt }.orEmpty().toMutableList()
        }
    } ?: mutableListOf()

    /**
     * Data file [path] as the request's customer sees it: each field of [fields], keyed there by
     * customer token, becomes that customer's value, else (signed out, or a customer with none) its
     * given value (null: left out).
     */
    fun ofCustomer(path: String, r: BackendStandIn.Request, vararg fields: Pair<String, JsonElement?>): BackendStandIn.Answer {
        val answer = data(path)
        val customer = BackendStandIn.customerOf(r)
        fields.forEach { (field, none) ->
            val value = customer?.let { answer.getAsJsonObject(field)[it] } ?: none
            if (value == null) answer.remove(field) else answer.add(field, value)
        }
        return BackendStandIn.Answer(200, answer.toString())
    }

    /**
     * api/v1/customer/favourites/products?brand_ids=2,3: per brand, its outlet of
     * data/catalog/v2/outlets/brand/<id>.json holding only the favourite products.
     */
    fun favouriteProducts(r: BackendStandIn.Request): BackendStandIn.Answer {
        val ids = favourites(r)
        val outlets = JsonArray()
        r.param("brand_ids")?.replace("%2C", ",")?.split(",")?.forEach { brand ->
            val file = File(DATA, "catalog/v2/outlets/brand/$brand.json")
            if (!file.isFile) return@forEach
            val outlet = JsonParser.parseString(file.readText()).asJsonObject["data"].asJsonObject
            outlet["categories"].asJsonArray.forEach { category ->
                val products = category.asJsonObject["products"].asJsonArray
                val kept = JsonArray().apply { products.filter { it.asJsonObject["id"].asInt in ids }.forEach { add(it) } }
                category.asJsonObject.add("products", kept)
            }
            outlets.add(outlet)
        }
        return BackendStandIn.Answer(200, """{"meta": {"code": 200}, "data": {"outlets": $outlets}}""")
    }

    /** POST api/v1/customer/favourites {"brand_id", "add": [ids], "remove": [ids]}: answers all favourite ids (none, nothing kept, when signed out). */
    fun updateFavourites(r: BackendStandIn.Request): BackendStandIn.Answer {
        val ids = favourites(r)
        if (r.method == "POST" && BackendStandIn.customerOf(r) != null) {
            val body = JsonParser.parseString(r.body).asJsonObject
            body["add"]?.asJsonArray?.forEach { if (it.asInt !in ids) ids += it.asInt }
            body["remove"]?.asJsonArray?.forEach { ids.remove(it.asInt) }
        }
        return BackendStandIn.Answer(200, """{"meta": {"code": 200}, "data": {"favourites": $ids}}""")
    }

    private fun BackendStandIn.Request.param(name: String): String? =
        query?.split("&")?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    private fun data(path: String): JsonObject = JsonParser.parseString(File(DATA, path).readText()).asJsonObject

    /** The Box8 Money of the request's customer in data/api/v2/customer/box8_money_transactions.json; none when signed out. */
    private fun box8Money(r: BackendStandIn.Request): JsonObject =
        BackendStandIn.customerOf(r)?.let { data("api/v2/customer/box8_money_transactions.json")["customers"].asJsonObject[it]?.asJsonObject }
            ?: JsonParser.parseString("""{"currency": {"amount": 0}, "histories": []}""").asJsonObject

    /** The Box8 Money balance of the request's customer: 0 when signed out or a customer with none. */
    fun balance(r: BackendStandIn.Request): Int = box8Money(r)["currency"].asJsonObject["amount"].asInt

    /** api/v2/customer/credits: the balance of the request's customer. */
    fun credits(r: BackendStandIn.Request): BackendStandIn.Answer =
        BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "OK"}, "data": {"credits": ${balance(r)}}}""")

    /**
     * api/v2/customer/box8_money_transactions?page=N: the request's customer's balance and page N
     * (from 1) of their history in data/api/v2/customer/box8_money_transactions.json, page_size rows
     * a page; next_page is 0 on the last page.
     */
    fun box8MoneyTransactions(r: BackendStandIn.Request): BackendStandIn.Answer {
        val all = data("api/v2/customer/box8_money_transactions.json")
        val size = all["page_size"].asInt
        val money = box8Money(r)
        val histories = money["histories"].asJsonArray
        val page = r.param("page")?.toIntOrNull() ?: 1
        val from = (page - 1) * size
        val rows = JsonArray().apply { (from until minOf(from + size, histories.size())).forEach { add(histories[it]) } }
        val answer = JsonObject().apply {
            add("meta", all["meta"])
            add("currency", money["currency"])
            add("histories", rows)
            addProperty("next_page", if (from + size < histories.size()) page + 1 else 0)
        }
        return BackendStandIn.Answer(200, answer.toString())
    }

    /** api/box8_money/terms: the terms page the credits screen shows, data/api/box8_money/terms.html. */
    fun box8MoneyTerms(r: BackendStandIn.Request): BackendStandIn.Answer =
        BackendStandIn.Answer(200, File(DATA, "api/box8_money/terms.html").readText(), "text/html; charset=utf-8")

    /**
     * api/v2/customer/profile?customer_id=N: the customer of data/accounts/test_customers.json with
     * that id, with its referral code from data/api/v2/customer/referral_codes.json.
     */
    fun customerProfile(r: BackendStandIn.Request): BackendStandIn.Answer {
        val id = r.param("customer_id")
        val customer = data("accounts/test_customers.json")["customers"].asJsonObject.entrySet()
            .map { it.value.asJsonObject }.firstOrNull { it["id"].asString == id }
            ?: return BackendStandIn.Answer(200, """{"meta": {"code": 404, "error": true, "message": "No such customer"}}""")
        customer.add("referral_code", data("api/v2/customer/referral_codes.json")[id])
        return BackendStandIn.Answer(200, """{"meta": {"code": 200}, "data": {"customer": $customer}}""")
    }
}
