// Stands in for the backend's Box8 Money (balance, paged history, terms page), refer-and-earn
// (customer profile with the referral code) and favourites endpoints (routes of BackendStandIn),
// answered from data/ and, for favourites, from in-memory state.
package com.galtatia.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object ExtrasRoutes {

    private val DATA = File("stubs/backend/data")

    /** The customer's favourite product ids; starts as data/api/v1/customer/favourites.json. */
    private var favourites: MutableList<Int>? = null

    fun reset() {
        favourites = null
    }

    private fun favourites(): MutableList<Int> = favourites
        ?: data("api/v1/customer/favourites.json")["favourites"].asJsonArray.map { it.asInt }.toMutableList().also { favourites = it }

    /**
     * api/v1/customer/favourites/products?brand_ids=2,3: per brand, its outlet of
     * data/catalog/v2/outlets/brand/<id>.json holding only the favourite products.
     */
    fun favouriteProducts(r: BackendStandIn.Request): BackendStandIn.Answer {
        val ids = favourites()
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

    /** POST api/v1/customer/favourites {"brand_id", "add": [ids], "remove": [ids]}: answers all favourite ids. */
    fun updateFavourites(r: BackendStandIn.Request): BackendStandIn.Answer {
        val ids = favourites()
        if (r.method == "POST") {
            val body = JsonParser.parseString(r.body).asJsonObject
            body["add"]?.asJsonArray?.forEach { if (it.asInt !in ids) ids += it.asInt }
            body["remove"]?.asJsonArray?.forEach { ids.remove(it.asInt) }
        }
        return BackendStandIn.Answer(200, """{"meta": {"code": 200}, "data": {"favourites": $ids}}""")
    }

    private fun BackendStandIn.Request.param(name: String): String? =
        query?.split("&")?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    private fun data(path: String): JsonObject = JsonParser.parseString(File(DATA, path).readText()).asJsonObject

    /**
     * api/v2/customer/box8_money_transactions?page=N: the balance and page N (from 1) of the
     * history of data/api/v2/customer/box8_money_transactions.json, page_size rows a page;
     * next_page is 0 on the last page.
     */
    fun box8MoneyTransactions(r: BackendStandIn.Request): BackendStandIn.Answer {
        val all = data("api/v2/customer/box8_money_transactions.json")
        val size = all["page_size"].asInt
        val histories = all["histories"].asJsonArray
        val page = r.param("page")?.toIntOrNull() ?: 1
        val from = (page - 1) * size
        val rows = JsonArray().apply { (from until minOf(from + size, histories.size())).forEach { add(histories[it]) } }
        val answer = JsonObject().apply {
            add("meta", all["meta"])
            add("currency", all["currency"])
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
