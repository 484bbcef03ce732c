// Stands in for the backend's outlet menus as the app is given them (the home outlet, the brand pages), which the
// cart is priced from, and for its wish-to-repeat endpoint (a route of BackendStandIn).
package com.galtatia.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object MenuRoutes {

    private val DATA = File("stubs/backend/data")

    /** Each brand page's outlet (data/catalog/v2/outlets/brand), then the home outlet as it is served (a test's answer, else nearby.json). */
    fun outlets(): List<JsonObject> {
        val brands = File(DATA, "catalog/v2/outlets/brand").listFiles().orEmpty().sorted()
            .map { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonObject("data") }
        val home = BackendStandIn.answers["catalog/v2/outlets/nearby"]?.body ?: File(DATA, "catalog/v2/outlets/nearby.json").readText()
        return brands + listOfNotNull(JsonParser.parseString(home).asJsonObject.getAsJsonObject("outlet"))
    }

    /** The outlet's products: the home outlet lists them beside its categories, a brand page under them. */
    fun products(outlet: JsonObject): List<JsonObject> = (outlet.getAsJsonArray("products")?.toList()
        ?: outlet.getAsJsonArray("categories")?.flatMap { it.asJsonObject.getAsJsonArray("products") ?: JsonArray() }.orEmpty())
        .map { it.asJsonObject }

    /** The name the outlet gives the brand: a brand page's brand_name, else the label of the brand's membership. */
    fun brandName(outlet: JsonObject, brandId: Int): String? = outlet.get("brand_name")?.asString
        ?: outlet.getAsJsonArray("memberships")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asInt == brandId }?.get("label")?.asString

    /**
     * api/v2/customer/order_history_recommendations?brand_id=&outlet_id=: the products of the customer's order
     * history (data/api/v2/customer/order_history_recommendations.json, most repeated first) that the outlet has
     * for the brand.
     */
    fun orderHistoryRecommendations(r: BackendStandIn.Request): BackendStandIn.Answer {
        val params = LocationRoutes.query(r)
        val outlet = outlets().firstOrNull { it.get("id").asString == params["outlet_id"] }
        val offered = outlet?.let { o -> products(o).filter { it.get("brand_id").asString == params["brand_id"] }.map { it.get("id").asInt } }.orEmpty()
        val history = JsonParser.parseString(File(DATA, "api/v2/customer/order_history_recommendations.json").readText()).asJsonObject
        val data = JsonArray().apply { history.getAsJsonArray("data").filter { it.asJsonObject.get("product_id").asInt in offered }.forEach { add(it) } }
        return BackendStandIn.Answer(200, """{"meta": {"code": 200, "message": "OK"}, "data": $data}""")
    }
}
