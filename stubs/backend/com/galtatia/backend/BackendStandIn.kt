// Stands in for the app's backend (the accounts, catalog, cart, asset and default API services that
// util.Constants' base URLs name): a small HTTP server on 127.0.0.1 (port: backend.port), run by the tests and by
// the program's start.
package com.galtatia.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Answers a request by its path (without the leading "/", e.g. "accounts/device/register"), in
 * this order:
 * 1. a Bearer token that has expired gets meta.code 498, one this server did not issue HTTP 401
 *    (except on [TOKEN_PATHS], which hand out tokens);
 * 2. an answer a test set with [answer];
 * 3. a route in [routes] (code, for answers that depend on the request or on state);
 * 4. an image under `assets/`: `data/assets/<type>/<id>.png` (the last two parts of the path);
 *    a data file `data/<path>.<METHOD>.json` or `data/<path>.json` under stubs/backend; "{{token}}"
 *    in it becomes a newly issued token;
 * 5. what was posted to the path: a POST/PUT body is kept and answered back, a GET lists what was
 *    posted there; else HTTP 404.
 * New endpoints: add a data file, or a route when the answer depends on the request.
 * Data files are read from the working directory, the project dir under `mvn test`. The port is
 * fixed (Constants' base URLs name it), so one server runs per machine: tests start it in @Before
 * and stop it in @After, since each Robolectric sandbox loads its own copy of this object.
 */
object BackendStandIn {

    /** The port util.Constants points at: the system property backend.port (set by the build), else 8765. */
    val PORT: Int = System.getProperty("backend.port", "8765").toInt()
    private val DATA = File("stubs/backend/data")
    private val TOKEN_PATHS = setOf("accounts/customers/get_refresh_token", "accounts/device/register")
    private const val META_498 = """{"meta": {"code": 498, "message": "Session expired"}}"""
    private const val META_401 = """{"meta": {"code": 401, "message": "Unauthorized"}}"""

    /** One request as it reached the server. */
    data class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String) {
        val bearer: String? get() = headers["Authorization"]?.removePrefix("Bearer ")
    }

    class Answer(val status: Int, val body: String, val type: String = "application/json; charset=utf-8", val bytes: ByteArray = body.toByteArray())

    /** Every request received since the last [reset], oldest first. */
    val received = CopyOnWriteArrayList<Request>()
    private val posted = ConcurrentHashMap<String, MutableList<String>>()
    internal val answers = ConcurrentHashMap<String, Answer>()
    private val issued = ConcurrentHashMap.newKeySet<String>()
    /** The customer token each signed-in session's token belongs to. */
    private val sessions = ConcurrentHashMap<String, String>()
    private val serial = AtomicInteger()
    private var server: HttpServer? = null

    private val routes: Map<String, (Request) -> Answer?> = mapOf<String, (Request) -> Answer?>(
        // A refresh needs a token this server issued, expired or not.
        "accounts/customers/get_refresh_token" to { r: Request -> if (r.bearer in issued) null else Answer(200, META_401) },
        "cart/v1/cart" to CartRoutes::cart,
        "cart/v1/coupons" to CartRoutes::coupons,
        "cart/v1/coupons/apply" to CartRoutes::applyCoupon,
        "cart/v1/coupons/remove" to CartRoutes::removeCoupon,
        "catalog/catalog/v1/outlets/timings" to CartRoutes::outletTimings,
        "api/v1/contest/play_win_repeat" to CartRoutes::playWinRepeat,
        "api/v2/customer/box8_money_transactions" to ExtrasRoutes::box8MoneyTransactions,
        "api/box8_money/terms" to ExtrasRoutes::box8MoneyTerms,
        "api/v2/customer/profile" to ExtrasRoutes::customerProfile,
        "api/v1/customer/favourites/products" to ExtrasRoutes::favouriteProducts,
        "api/v1/customer/favourites" to ExtrasRoutes::updateFavourites,
        "api/v2/customer/credits" to ExtrasRoutes::credits,
        // Data files whose customer part is keyed by customer token.
        "api/third_party/yellow_ai/ticket" to { r -> ExtrasRoutes.ofCustomer("api/third_party/yellow_ai/ticket.json", r, "tickets" to JsonArray()) },
        "cart/pass/get_pass_info" to { r -> ExtrasRoutes.ofCustomer("cart/pass/get_pass_info.json", r, "customer_pass_details" to null) },
        "api/customer/valid_passes" to { r -> ExtrasRoutes.ofCustomer("api/customer/valid_passes.json", r, "purchased_passes" to JsonArray()) },
        "api/customer/get_autocomplete_query" to LocationRoutes::autocomplete,
        "api/v2/customer/get_reverse_geocode" to LocationRoutes::reverseGeocode,
        "api/v2/customer_address" to LocationRoutes::customerAddress,
        "catalog/catalog/v1/outlets/inside" to LocationRoutes::outletsInside,
        "cart/order/validate" to PaymentRoutes::validate,
        "cart/orders" to PaymentRoutes::orders,
        "accounts/unipay" to PaymentRoutes::unipay,
        // Sign-in: phones, OTPs, Google id tokens and customers of data/accounts/test_customers.json;
        // a number not listed is new (202 until it has signed up) and signs in with new_customer_otp.
        "accounts/customers/phone_status" to { r ->
            val phone = r.param("phone_no")
            val status = testCustomers()["phones"].asJsonObject[phone]?.asJsonObject?.get("status")?.asInt
                ?: if (posted["accounts/customers/sign_up"]?.any { json(it)["phone_no"]?.asString == phone } == true) 201 else 202
            Answer(200, """{"meta": {"code": $status, "message": "Phone status"}}""")
        },
        "accounts/customers/sign_in_otp" to { r -> signIn(r) },
        "accounts/customers/google_login" to { r ->
            val customerToken = testCustomers()["google_id_tokens"].asJsonObject[json(r.body)["id_token"]?.asString ?: ""]?.asString
            if (customerToken == null) Answer(200, """{"meta": {"code": 405, "message": "Please sign up"}}""")
            else Answer(200, """{"meta": {"code": 200}, "auth_token": "${issueToken(customer = customerToken)}", "customer_token": "$customerToken"}""")
        },
        "api/v2/customer/details" to { r ->
            val token = r.param("customer_token")
            val customer = (testCustomers()["customers"].asJsonObject[token]?.toString()
                ?: posted["accounts/customers/sign_up"]?.lastOrNull { "cust-" + json(it)["phone_no"]?.asString == token })
                ?.let { AccountRoutes.customer(it) }
            if (customer == null) Answer(200, """{"meta": {"code": 404, "error": true, "message": "No such customer"}}""")
            else Answer(200, """{"meta": {"code": 200}, "data": {"customer": $customer}}""")
        },
        // A brand's outlet, from data/catalog/v2/outlets/brand/<brand_id>.json (its image links on this run's port).
        "catalog/v2/outlets/brand" to { r ->
            val brandId = r.query?.split("&")?.firstOrNull { it.startsWith("brand_id=") }?.substringAfter("=")
            File(DATA, "catalog/v2/outlets/brand/$brandId.json").takeIf { it.isFile }?.let { Answer(200, it.readText().replace("127.0.0.1:8765", "127.0.0.1:$PORT")) }
        },
        "api/v2/customer/order_history_recommendations" to MenuRoutes::orderHistoryRecommendations,
        "api/v2/customer/personal_info" to AccountRoutes::personalInfo,
        "api/v2/customer/delete_account" to AccountRoutes::deleteAccount,
        "api/v2/customer/promotion_subscriptions" to AccountRoutes::promotionSubscriptions,
    ) + OrderStandIn.routes

    @Synchronized
    fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            executor = Executors.newCachedThreadPool()
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets what was received, posted, issued and set with [answer]. */
    fun reset() {
        received.clear()
        posted.clear()
        answers.clear()
        issued.clear()
        sessions.clear()
        LocationRoutes.reset()
        AccountRoutes.reset()
        OrderStandIn.reset()
        CartRoutes.reset()
        PaymentRoutes.reset()
        ExtrasRoutes.reset()
    }

    /** Makes [path] answer [body] with HTTP [status] from now on, whatever the method. */
    fun answer(path: String, body: String, status: Int = 200) {
        answers[path] = Answer(status, body)
    }

    /**
     * A JWT-shaped token this server accepts until [ttlSeconds] from now (negative: already expired),
     * the session of [customer] (a customer token) or of a device nobody signed in on.
     */
    fun issueToken(ttlSeconds: Long = 3600, customer: String? = null): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val exp = System.currentTimeMillis() / 1000 + ttlSeconds
        val payload = """{"exp": $exp, "jti": "${serial.incrementAndGet()}"}"""
        val token = encoder.encodeToString("""{"alg": "none"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toByteArray()) + ".stand-in"
        issued += token
        if (customer != null) sessions[token] = customer
        return token
    }

    /** The customer token of the session [r] carries; null when nobody is signed in. */
    fun customerOf(r: Request): String? = r.bearer?.let { sessions[it] }

    private fun handle(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.path.removePrefix("/"),
            exchange.requestURI.rawQuery,
            exchange.requestHeaders.mapValues { it.value.first() },
            exchange.requestBody.readBytes().toString(Charsets.UTF_8),
        )
        received += request
        val answer = try {
            answerTo(request)
        } catch (e: Exception) {
            Answer(500, """{"meta": {"code": 500, "message": "${e.javaClass.simpleName}"}}""")
        }
        val bytes = answer.bytes
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answerTo(r: Request): Answer {
        val bearer = r.bearer
        if (bearer != null && r.path !in TOKEN_PATHS) {
            if (isExpired(bearer)) return Answer(200, META_498)
            if (bearer !in issued) return Answer(401, META_401)
        }
        answers[r.path]?.let { return it }
        routes[r.path]?.invoke(r)?.let { return it }
        // An image, assets/<shape>/<dpi>/<type>/<id> (or assets/<type>/<id>.png): data/assets/<type>/<id>.png at any shape and density.
        if (r.path.startsWith("assets/")) File(DATA, "assets/" + r.path.split('/').takeLast(2).joinToString("/").removeSuffix(".png") + ".png")
            .takeIf { it.isFile }?.let { return Answer(200, "", "image/png", it.readBytes()) }
        val file = File(DATA, "${r.path}.${r.method}.json").takeIf { it.isFile } ?: File(DATA, "${r.path}.json")
        if (file.isFile) return Answer(200, file.readText().replace("{{token}}", issueToken(customer = customerOf(r))))
        return when (r.method) {
            "POST", "PUT" -> {
                posted.getOrPut(r.path) { CopyOnWriteArrayList() } += r.body
                Answer(200, """{"meta": {"code": 200}, "data": ${r.body.ifBlank { "null" }}}""")
            }
            "GET" -> posted[r.path]?.let { Answer(200, """{"meta": {"code": 200}, "data": [${it.joinToString(",")}]}""") }
                ?: Answer(404, """{"meta": {"code": 404, "message": "Not found"}}""")
            else -> Answer(404, """{"meta": {"code": 404, "message": "Not found"}}""")
        }
    }

    private fun testCustomers(): JsonObject = json(File(DATA, "accounts/test_customers.json").readText())

    private fun json(text: String): JsonObject = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject

    private fun Request.param(name: String): String? =
        query?.split("&")?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    /** A listed phone signs in with its OTP, a signed-up one with new_customer_otp. */
    private fun signIn(r: Request): Answer {
        val body = json(r.body)
        val phone = body["phone_no"]?.asString ?: ""
        val data = testCustomers()
        val listed = data["phones"].asJsonObject[phone]?.asJsonObject
        val otp = listed?.get("otp")?.asString
            ?: data["new_customer_otp"].asString.takeIf { posted["accounts/customers/sign_up"]?.any { json(it)["phone_no"]?.asString == phone } == true }
        if (otp == null || body["otp"]?.asString != otp)
            return Answer(200, """{"meta": {"code": 400, "error": true, "message": "Incorrect OTP, please try again"}}""")
        val customerToken = listed?.get("customer_token")?.asString ?: "cust-$phone"
        return Answer(200, """{"meta": {"code": 200}, "auth_token": "${issueToken(customer = customerToken)}", "customer_token": "$customerToken"}""")
    }

    private fun isExpired(token: String): Boolean = try {
        val payload = String(Base64.getUrlDecoder().decode(token.split(".")[1]))
        Regex("\"exp\":\\s*(-?\\d+)").find(payload)!!.groupValues[1].toLong() * 1000 <= System.currentTimeMillis()
    } catch (e: Exception) {
        false
    }
}
