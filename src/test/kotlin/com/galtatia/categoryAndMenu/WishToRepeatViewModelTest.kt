/*
 * Checks WishToRepeatViewModel built over a CustomerRepository and NetworkMonitor that talk to
 * BackendStandIn. sOutlet is set before getOrderHistoryRecommendations because the request carries
 * the outlet's brand and outlet ids. The result arrives later, so the test polls the main looper
 * until wishToRepeatItems is filled. It then feeds a cart list to updateItemsCountBasedOnCart and
 * reads each card's count.
 */
package com.galtatia.categoryAndMenu

import android.os.Looper
import com.galtatia.backend.BackendStandIn
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.network.NetworkMonitor
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The brand page's wish-to-repeat cards: the brand's products from the order history, with cart counts. */
@RunWith(RobolectricTestRunner::class)
class WishToRepeatViewModelTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun cardsAreTheOutletsProductsFromTheOrderHistory() {
        val app = RuntimeEnvironment.getApplication()
        val outlet = Gson().fromJson(BrandOutletTestData.load("2").outletData, SOutlet::class.java)
        val viewModel = WishToRepeatViewModel(app, CustomerRepository(app, NetworkMonitor(app)))
        viewModel.sOutlet = outlet
        viewModel.getOrderHistoryRecommendations()
        // Waits for at most five seconds. Each pass idles the main looper so posted results are
        // applied, then sleeps so background work can go on; if the time runs out, the list stays
        // empty and the assertions fail.
        val end = System.currentTimeMillis() + 5000
        while (viewModel.wishToRepeatItems.value.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Chicken Tikka Roll", "Sweet Lassi"), viewModel.wishToRepeatItems.value.map { it.productName })
        assertEquals("Ordered 4 times", viewModel.wishToRepeatItems.value[0].tags[0].label)
        // The brand and outlet ids in the query come from the outlet set above.
        assertTrue(BackendStandIn.received.last().query!!.startsWith("brand_id=2&outlet_id=101"))

        // apply sets quantity 2 on the outlet's own product 2002 and passes it as the whole cart.
        // Chicken Tikka Roll (2002) gets 2, and Sweet Lassi, which is not in that list, gets 0.
        viewModel.updateItemsCountBasedOnCart(listOf(outlet.productMap[2002]!!.apply { quantity = 2 }))
        assertEquals(listOf(2, 0), viewModel.wishToRepeatItems.value.map { it.cartQuantity })
    }
}
