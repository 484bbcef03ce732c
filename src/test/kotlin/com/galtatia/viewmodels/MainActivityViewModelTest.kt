/*
 * Tests MainActivityViewModel, built with real repositories, against BackendStandIn for a
 * signed-in customer, with a saved location, the delivery service type and outlet 1 in settings.
 * Bottom-strip data is fetched and then rendered through NavigationStripHandler on a bare
 * ComponentActivity, and the listener records each strip button's action and tracking id. Other
 * tests cover the signed-out case sending nothing, credits and landing PSLA, and pip banners. The
 * await extension observes forever and polls up to 200 times, 25 ms apart, until done accepts the
 * value, and otherwise returns whatever value is there.
 */
package com.galtatia.viewmodels

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.bottomStripDetails.NavigationStripAdapter
import com.galtatia.bottomStripDetails.NavigationStripHandler
import androidx.lifecycle.LiveData
import com.fr.settings.AppSettings
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.catalog.CatalogRepository
import com.galtatia.credits.CreditsRepository
import com.galtatia.models.customer.Address
import com.galtatia.network.NetworkMonitor
import com.galtatia.psla.PslaRepository
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home's view model against the backend stand-in: bottom strip, running order, credits, PSLA, banners. */
@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: MainActivityViewModel

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        SessionHelper.userLoggedIn = true
        AddressUtil.setAddress(Address().apply { lat = "12.9716"; lon = "77.5946" })
        AppSettings.setValue(app, "PREF_SERVICE_TYPE", "delivery")
        AppSettings.setValue(app, "PREF_OUTLET_ID", "1")
        viewModel = MainActivityViewModel(app, CustomerRepository(app, NetworkMonitor(app)), BottomStripRepository(),
            PslaRepository(), CreditsRepository(app), CatalogRepository(app))
    }

    @After
    fun tearDown() { closeScreensLeftOpen(); BackendStandIn.stop() }

    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        // The empty observer makes the LiveData active, so values are delivered while polling.
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(25)
        }
        return value
    }

    private fun paths() = BackendStandIn.received.map { it.path }

    @Test
    fun bottomStripShowsTheServersCardsAndFollowsTheRunningOrder() {
        viewModel.refreshBottomStripData()
        val strips = viewModel.bottomStripData.await { it != null }!!
        // The three strips arrive in the order tracking, cart, feedback.
        assertEquals(listOf("tracking", "cart", "feedback"), strips.map { it.button.actionType })
        assertEquals("TRK9002", strips[0].button.params["tracking_id"])
        assertTrue(viewModel.isRunningOrdersPresent())
        // The running-order data is the orders/ path built from the tracking strip's id.
        assertEquals("orders/TRK9002", viewModel.getRunningOrderStripData())

        // The home's strip: a card per server strip (the cart card only while the cart has
        // items); each button reports its action and params, as onBottomStripClick routes them.
        val taps = mutableListOf<Pair<NavigationStripHandler.ActionType?, String?>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val handler = NavigationStripHandler(activity, object : NavigationStripAdapter.NavigationStripListener {
            override fun onCancelClick() {}
            override fun onBottomStripClick(actionType: String, params: HashMap<String, String>) {
                taps += NavigationStripHandler.ActionType.fromValue(actionType) to params["tracking_id"]
            }
        })
        // The first argument changes how many cards show: 0 gives two of the three strips, while 2
        // gives all three, which are clicked below.
        assertEquals(2, (handler.getRecyclerView(0, strips) as RecyclerView).adapter!!.itemCount)
        val strip = handler.getRecyclerView(2, strips) as RecyclerView
        // The strip is attached to a window so that scrolling lays it out and view holders exist.
        activity.setContentView(strip)
        for (i in 0 until 3) {
            strip.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            strip.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.strip_button)!!.performClick()
        }
        // Handler callbacks are removed so nothing it posted runs after the test.
        handler.removeNavigationHandlerCallbacks()
        assertEquals(listOf(NavigationStripHandler.ActionType.TRACKING to "TRK9002", NavigationStripHandler.ActionType.CART to null,
            NavigationStripHandler.ActionType.FEEDBACK to "TRK9001"), taps)
    }

    @Test
    fun signedOutCustomersGetNoStripAndNoCredits() {
        SessionHelper.userLoggedIn = false
        viewModel.refreshBottomStripData()
        viewModel.getCustomerCredits(false)
        // await { false } never succeeds, so it polls all 200 rounds, about 5 s, before paths is
        // checked. This gives any request time to appear.
        viewModel.bottomStripData.await { false }
        assertEquals(emptyList<String>(), paths())
        assertFalse(viewModel.isRunningOrdersPresent())
    }

    @Test
    fun headerGetsCreditsAndThePromisedTimeForDelivery() {
        viewModel.getCustomerCredits(true)
        // Credits arrive as 150, and the request is signed with the session token.
        assertEquals(150, viewModel.getCustomerCreditsLiveData().await { it != null })
        assertEquals("Bearer ${SessionHelper.sessionToken}", BackendStandIn.received.last().headers["Authorization"])

        viewModel.fetchLandingPslaData(true)
        val psla = viewModel.getLandingPslaResponse().await { it != null }!!
        assertEquals("32 mins", psla.psla)
        // The per-key map is keyed by string ids, and "2" has its own promised time.
        assertEquals("40 mins", psla.data["2"]!!.psla)
        assertTrue(BackendStandIn.received.last().query!!.contains("service_type=delivery"))

        // A closed outlet clears the promised time, and take-away has none.
        viewModel.fetchLandingPslaData(false)
        // false clears the promised time, and so does take_away. Across the three calls only one
        // landing_psla request is sent.
        assertNull(viewModel.getLandingPslaResponse().await { it == null })
        AppSettings.setValue(app, "PREF_SERVICE_TYPE", "take_away")
        viewModel.fetchLandingPslaData(true)
        assertNull(viewModel.getLandingPslaResponse().await { it == null })
        assertEquals(1, paths().count { it == "catalog/v2/outlets/landing_psla" })
    }

    @Test
    fun pipBannersOfTheRequestedTypeArrive() {
        viewModel.getBannersBasedOnType("", listOf("pip"))
        val pip = viewModel.getPipBanners().await { it != null }!!
        assertEquals(listOf(501), pip.map { it.id })
        // Polls up to 100 times, 50 ms apart, for the latest request with a types= query. The list
        // is sent as a URL-encoded JSON array holding "pip".
        val asked = (1..100).firstNotNullOfOrNull { BackendStandIn.received.lastOrNull { it.query?.contains("types=") == true } ?: null.also { Thread.sleep(50) } }
        assertTrue(asked!!.query!!.contains("types=%5B%22pip%22%5D"))
    }
}
