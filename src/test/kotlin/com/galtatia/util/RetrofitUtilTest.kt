/*
 * Sends requests from a small OrdersService through RetrofitUtil's interceptor to BackendStandIn,
 * then asserts on the paths, headers and queries received in order. An expired token leads to a
 * refresh and a retry with the new token. A token the backend never issued, or a refused refresh,
 * leads to device registration and a signed-out retry. Other bodies and error codes pass through
 * untouched, and every URL gets ver and platform plus the utm_ pairs of Constants.UTM_QUERY. setUp
 * marks the user signed in and clears UTM_QUERY, so each test starts the same.
 */
package com.galtatia.util

import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/** RetrofitUtil's interceptor against the backend stand-in: token refresh, re-registration, URL suffix. */
@RunWith(RobolectricTestRunner::class)
class RetrofitUtilTest {

    interface OrdersService {
        @GET("orders")
        fun orders(@Header("Authorization") authorization: String): Call<ResponseBody>

        /**
         * This path already carries a query, to show the suffix is joined with & and not with a
         * second question mark.
         */
        @GET("orders?page=2")
        fun page(): Call<ResponseBody>
    }

    private val orders = """{"meta": {"code": 200}, "data": "orders"}"""
    private val service = RetrofitUtil.create(OrdersService::class.java)

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        BackendStandIn.reset()
        // The orders answer is registered under api/orders, while the service asks for orders, so
        // the retrofit base path supplies the api/ prefix.
        BackendStandIn.answer("api/orders", orders)
        SessionHelper.userLoggedIn = true
        Constants.UTM_QUERY = null
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun paths() = BackendStandIn.received.map { it.path }

    /**
     * Sets the session token and also sends it as the Bearer header, so the interceptor sees both
     * in step.
     */
    private fun callWith(token: String): String {
        SessionHelper.sessionToken = token
        return service.orders("Bearer $token").execute().body()!!.string()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRepeatedWithTheNewToken() {
        val expired = BackendStandIn.issueToken(-60)
        assertEquals(orders, callWith(expired))
        // The refreshed token is kept in SessionSingletonData, and the retried request carries it.
        val token = SessionSingletonData.getInstance().authToken
        assertNotEquals(expired, token)
        assertEquals(listOf("api/orders", "accounts/customers/get_refresh_token", "api/orders"), paths())
        assertEquals("Bearer $token", BackendStandIn.received.last().headers["Authorization"])
        // The retry carries the suffix only once.
        assertEquals("ver=225&platform=android", BackendStandIn.received.last().query)
        assertTrue(SessionHelper.isUserLoggedIn())
    }

    @Test
    fun unauthorizedOrRefusedRefreshReRegistersTheDevice() {
        // HTTP 401 for a token the backend never issued.
        assertEquals(orders, callWith("foreign"))
        assertEquals(listOf("api/orders", "accounts/device/register", "api/orders"), paths())
        val unsigned = SessionSingletonData.getInstance().authToken
        assertEquals("Bearer $unsigned", BackendStandIn.received.last().headers["Authorization"])
        // Registering the device leaves the user signed out.
        assertFalse(SessionHelper.isUserLoggedIn())

        // 498, and the refresh answers meta.code 401.
        BackendStandIn.reset()
        BackendStandIn.answer("api/orders", orders)
        BackendStandIn.answer("accounts/customers/get_refresh_token", """{"meta": {"code": 401}}""")
        SessionHelper.userLoggedIn = true
        assertEquals(orders, callWith(BackendStandIn.issueToken(-60)))
        // A meta.code of 401 in the refresh reply leads on to registration before the retry.
        assertEquals(listOf("api/orders", "accounts/customers/get_refresh_token", "accounts/device/register", "api/orders"), paths())
        assertFalse(SessionHelper.isUserLoggedIn())
    }

    @Test
    fun otherAnswersAreLeftAsTheyWere() {
        val token = BackendStandIn.issueToken()
        // A body that is not JSON comes back exactly as sent.
        BackendStandIn.answer("api/orders", "not json")
        assertEquals("not json", callWith(token))

        val failed = """{"meta": {"code": 500, "message": "down"}}"""
        BackendStandIn.answer("api/orders", failed, 500)
        val response = service.orders("Bearer $token").execute()
        assertEquals(500, response.code())
        assertEquals(failed, response.errorBody()!!.string())
        // Neither call led to a refresh or registration, and the stored token is unchanged.
        assertEquals(listOf("api/orders", "api/orders"), paths())
        assertEquals(token, SessionSingletonData.getInstance().authToken)
    }

    @Test
    fun versionPlatformAndUtmAreAddedToEachUrl() {
        // Only utm_ pairs are added, keeping their order, so ref=x is dropped.
        Constants.UTM_QUERY = "utm_source=push&ref=x&utm_campaign=lunch"
        callWith(BackendStandIn.issueToken())
        service.page().execute()
        val suffix = "ver=225&platform=android&utm_source=push&utm_campaign=lunch"
        // The first query is just the suffix, and page=2 stays ahead of it.
        assertEquals(listOf(suffix, "page=2&$suffix"), BackendStandIn.received.map { it.query })
    }
}
