/*
 * Fetches the outlet for a saved location through ApiManager and parses the reply with
 * ParseOutletData, then checks the outlet's structure and its banners' actions. The listener
 * stores the code and body of whichever callback fires into reply, which the test waits on while
 * idling the main looper. Gson reads the reply into NearbyOutletRequest, getOutletFromOutletV2
 * converts its outlet, and parseData builds the outlet the checks use. Banners are then added from
 * the raw JSON, and LinksHandler turns banner taps into intents read from a ComponentActivity.
 */
package com.galtatia.parser

import android.os.Looper
import androidx.activity.ComponentActivity
import com.galtatia.activities.MainActivity
import com.galtatia.supersaver.LinksHandler
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.models.NearbyOutletRequest
import com.galtatia.models.customer.Address
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's outlet for the saved location, fetched from the stand-in and parsed as the home parses it; its banners' taps. */
@RunWith(RobolectricTestRunner::class)
class ParseOutletDataTest {

    /**
     * Stays null until one of the listener's callbacks fires.
     */
    private var reply: Pair<Int, String>? = null

    private val listener = object : OkHttpTaskListener {
        override fun onTaskComplete(task: OkHttpTask, result: String, code: Int, url: String) {
            reply = code to result
        }

        override fun noAvailableInternetConnection(message: String, requestCode: Int) {
            // Going offline is recorded with the request code and the text "offline", which the
            // code check below would reject.
            reply = requestCode to "offline"
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
        // These coordinates are the lat and lon the query below must begin with.
        AddressUtil.setAddress(Address().apply { lat = "12.9352"; lon = "77.6245" })
    }

    @After
    fun tearDown() { closeScreensLeftOpen(); BackendStandIn.stop() }

    @Test
    fun outletOfTheSavedLocationIsStructuredWithImagesProductsAndBannerActions() {
        ApiManager.fetchNearbyOutlet(listener, null, "1", "delivery")
        // Up to 200 rounds of 25 ms; return@repeat ends only the current round and skips its
        // sleep, so once reply is set the remaining rounds just idle.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (reply != null) return@repeat
            Thread.sleep(25)
        }
        val (code, result) = reply!!
        assertEquals(1010, code)
        // single() also requires that exactly one request reached BackendStandIn.
        val query = BackendStandIn.received.single().query!!
        assertTrue(query, query.startsWith("lat=12.9352&lon=77.6245&outlet_id=1&service_type=delivery"))

        // As HomeFragment.handleCatalogResponse reads the reply.
        val request = Gson().fromJson(result, NearbyOutletRequest::class.java)
        assertEquals(200, request.meta.code)
        // request.outlet is replaced by its converted form before parseData reads it, and
        // banner_actions is taken from that converted outlet.
        request.outlet = ParseOutletData.getOutletFromOutletV2(request.outlet, "xhdpi", true)
        val sOutlet = ParseOutletData.parseData(request.outlet)
        ParseOutletData.handleBannersResponse(JSONObject(result).getJSONObject("outlet"), sOutlet, request.outlet.banner_actions, "xhdpi", true)

        assertEquals(1, sOutlet.id)
        assertTrue(sOutlet.isOpen && sOutlet.isActive && !sOutlet.isDflt)
        assertEquals(listOf("Box8", "Mealful Rolls", "EatClub"), sOutlet.memberships.map { it.name })
        // Each category id is paired with its product ids in order. Products per category are 2,
        // 2, 3 and 3, which adds up to the 10 entries of productMap.
        assertEquals(listOf(101 to listOf(1001, 1002), 102 to listOf(1003, 1004), 103 to listOf(1005, 1006, 1007), 104 to listOf(9001, 9002, 9003)),
            sOutlet.categories.map { c -> c.id to c.products.map { it.id } })
        assertFalse(sOutlet.categories[2].isSaleable)
        // The image URL joins the asset base, the density passed in, and the category id.
        assertEquals(Constants.ENDPOINT_ASSET_BASE_URL + "square/xhdpi/category/101", sOutlet.categories[0].image)
        assertEquals(10, sOutlet.productMap.size)
        assertEquals(2, sOutlet.outlet_timings.size)
        assertEquals(listOf(1, 2), sOutlet.layouts.toList())

        val banners = sOutlet.cctBanners
        assertEquals(listOf(201, 202, 203), banners.main_banners.map { it.id })
        assertEquals("category_link" to "102", banners.main_banners[0].override_action.let { it.at to it.al })
        assertEquals(null, banners.main_banners[1].override_action)
        assertEquals("deep_link", banners.landing_feature[0].override_action.at)
        // Sizes of the other banner groups, in the order listed.
        assertEquals(listOf(1, 1, 2, 2, 1), listOf(banners.main_promotional_card, banners.promotional_leaderboard,
            banners.icon_banners, banners.landing_feature, banners.landing_woym_grid).map { it.size })
        assertEquals(2, request.nearby.size)

        // Banner taps route by their override action, as the home hands them to LinksHandler.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        fun opened() = shadowOf(activity).nextStartedActivity
        // A category_link banner opens CategoryNavigatorActivity with the category from its al
        // value and brand id 1.
        LinksHandler.onBannerClick(activity, banners.main_banners[0])
        opened().let {
            assertEquals("com.galtatia.categoryAndMenu.CategoryNavigatorActivity", it.component!!.className)
            assertEquals(102, it.getIntExtra("categoryId", -1))
            assertEquals(1, it.getIntExtra("brandId", -1))
        }
        // The first icon banner's action routes to category 101.
        LinksHandler.onSuperSaverItemClick(activity, sOutlet, banners.icon_banners[0].override_action)
        assertEquals(101, opened().getIntExtra("categoryId", -1))
        // The deep link banner opens MainActivity with the link as its data.
        LinksHandler.onBannerClick(activity, banners.landing_feature[0])
        opened().let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertEquals("https://box8.in/refer", it.dataString)
        }
        // A banner with no override action starts no activity, so opened() returns null.
        LinksHandler.onBannerClick(activity, banners.main_banners[1])
        assertEquals(null, opened())
        // A menu link resolves to the code "meals" among the parsed categories.
        assertEquals("meals", LinksHandler.getCategoryCode(sOutlet.categories, "https://box8.in/menu/meals"))
    }
}
