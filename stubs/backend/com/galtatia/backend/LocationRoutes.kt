// Stands in for the backend's location and address endpoints (autocomplete, reverse geocode, outlet
// serviceability, saved addresses), answering from data/location/places.json and in-memory
// addresses. Routes of BackendStandIn.
package com.galtatia.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.cos
import kotlin.math.hypot

object LocationRoutes {

    private val places: JsonObject by lazy {
        JsonParser.parseString(File("stubs/backend/data/location/places.json").readText()).asJsonObject
    }

    /** Saved addresses by id, kept until [reset]. */
    val addresses = ConcurrentHashMap<Int, JsonObject>()
    private val nextId = AtomicInteger(1)

    fun reset() {
        addresses.clear()
        nextId.set(1)
    }

    fun query(r: BackendStandIn.Request): Map<String, String> = r.query.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun ok(extra: JsonObject.() -> Unit): BackendStandIn.Answer =
        BackendStandIn.Answer(200, JsonObject().apply { add("meta", meta(200, null)); extra() }.toString())

    private fun meta(code: Int, message: String?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("error", code !in 200..299)
        if (message != null) addProperty("message", message)
    }

    private fun error(code: Int, message: String) =
        BackendStandIn.Answer(200, JsonObject().apply { add("meta", meta(code, message)) }.toString())

    private fun placeList() = places.getAsJsonArray("places").map { it.asJsonObject }

    /** Kilometres between two points, flat-earth (good enough within a city). */
    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double) =
        hypot(lat1 - lat2, (lng1 - lng2) * cos(Math.toRadians(lat1))) * 111.2

    private fun geocode(place: JsonObject) = JsonObject().apply {
        add("location", JsonObject().apply { addProperty("lat", place["lat"].asString); addProperty("lng", place["lng"].asString) })
        addProperty("formatted_address", place["formatted_address"].asString)
        addProperty("place_id", place["place_id"].asString)
    }

    /** customer/get_autocomplete_query?input=: places whose name or address contains the input. */
    fun autocomplete(r: BackendStandIn.Request): BackendStandIn.Answer {
        val input = query(r)["input"].orEmpty().trim().lowercase()
        val predictions = JsonArray()
        placeList().filter { input.isNotEmpty() && it["formatted_address"].asString.lowercase().contains(input) }.forEach { p ->
            predictions.add(JsonObject().apply {
                addProperty("full_text", p["formatted_address"].asString)
                addProperty("place_id", p["place_id"].asString)
                add("place_types", JsonArray().apply { add("GEOCODE") })
                add("structure_formatting", JsonObject().apply {
                    addProperty("main_text", p["main_text"].asString)
                    addProperty("secondary_text", p["secondary_text"].asString)
                })
            })
        }
        return ok { add("data", JsonObject().apply { add("predictions", predictions) }) }
    }

    /** v2/customer/get_reverse_geocode by place_id, or by lat&lng (the nearest known place). */
    fun reverseGeocode(r: BackendStandIn.Request): BackendStandIn.Answer {
        val q = query(r)
        val place = q["place_id"]?.let { id -> placeList().firstOrNull { it["place_id"].asString == id } }
            ?: run {
                val lat = q["lat"]?.toDoubleOrNull() ?: return error(400, "Location not found")
                val lng = q["lng"]?.toDoubleOrNull() ?: return error(400, "Location not found")
                placeList().minByOrNull { km(lat, lng, it["lat"].asDouble, it["lng"].asDouble) }!!
                    .let { geo -> geo.deepCopy().apply { addProperty("lat", lat.toString()); addProperty("lng", lng.toString()) } }
            }
        return ok {
            add("data", JsonObject().apply {
                add("geocode_info", JsonArray().apply { add(geocode(place)) })
                if (q["address_format"] == "true") add("address_fields", addressFields)
            })
        }
    }

    /** The address form's rows, sent with a reverse geocode that asks for the address format. */
    private val addressFields: JsonArray
        get() = JsonArray().apply {
            listOf(
                listOf("address_line", "House / flat / floor", "e.g. 12, 3rd floor", true, null),
                listOf("address_type", "Save as", "Home, Work or Other", true, "Home"),
                listOf("tag", "Name this address", "e.g. Mom's place", false, null),
            ).forEach { (key, heading, placeholder, required, default) ->
                add(JsonObject().apply {
                    addProperty("key", key as String)
                    addProperty("heading_text", heading as String)
                    addProperty("placeholder_text", placeholder as String)
                    addProperty("required", required as Boolean)
                    if (default != null) addProperty("default_text", default as String)
                })
            }
        }

    /** The outlet of data/location/places.json whose area holds the request's lat&lon; null outside every area. */
    fun outletAt(r: BackendStandIn.Request): JsonObject? {
        val q = query(r)
        val lat = q["lat"]?.toDoubleOrNull() ?: 0.0
        val lon = q["lon"]?.toDoubleOrNull() ?: 0.0
        return places.getAsJsonArray("outlets").map { it.asJsonObject }
            .firstOrNull { km(lat, lon, it["lat"].asDouble, it["lng"].asDouble) <= it["radius_km"].asDouble }
    }

    /** catalog/v1/outlets/inside?lat&lon: 200 inside an outlet's area, else the server's message. */
    fun outletsInside(r: BackendStandIn.Request): BackendStandIn.Answer =
        if (outletAt(r) != null) ok {} else error(400, "Sorry, we don't deliver to this location yet")

    /** v2/customer_address: GET lists, POST adds, PUT ?id= updates, DELETE ?id= removes. */
    fun customerAddress(r: BackendStandIn.Request): BackendStandIn.Answer {
        val id = query(r)["id"]?.toIntOrNull()
        return when (r.method) {
            "GET" -> ok { add("customer_addresses", JsonArray().apply { addresses.toSortedMap().values.forEach { add(it) } }) }
            "POST" -> {
                val address = JsonParser.parseString(r.body).asJsonObject
                val newId = nextId.getAndIncrement()
                address.addProperty("id", newId)
                // The token a cart's checkout names the address by.
                address.addProperty("token", "address-$newId")
                addresses[newId] = address
                ok { add("customer_address", address) }
            }
            "PUT" -> {
                if (id == null || !addresses.containsKey(id)) return error(404, "Address not found")
                val address = JsonParser.parseString(r.body).asJsonObject
                address.addProperty("id", id)
                addresses[id] = address
                ok { add("customer_address", address) }
            }
            "DELETE" -> {
                if (id == null || addresses.remove(id) == null) return error(404, "Address not found")
                BackendStandIn.Answer(200, JsonObject().apply { add("meta", meta(200, "Address deleted")) }.toString())
            }
            else -> error(405, "Method not allowed")
        }
    }
}
