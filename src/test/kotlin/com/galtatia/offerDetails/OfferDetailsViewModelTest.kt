package com.galtatia.offerDetails

import android.os.Looper
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * EatClub job's rule against the stand-in: the outlet's pass offer the home and the cart ask
 * for (passes on sale, the customer's pass stage); a reset clears what is shown so that the cart
 * asks again, while the menu keeps the cached offer.
 */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsViewModelTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun offerIsFetchedForTheOutletAndReset() {
        val viewModel = OfferDetailsViewModel(OfferDetailsModule.providePassInfoRepository(RuntimeEnvironment.getApplication()))
        viewModel.fetchOfferDetails(null)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.offerResponse.value == null) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val offer = viewModel.offerResponse.value!!
        assertEquals(listOf(9001, 9002, 9003), offer.allPasses.map { it.product_id })
        assertEquals("near-expiry", offer.customerPassDetails.stage)
        assertEquals(3, offer.customerPassDetails.daysLeft)
        assertEquals("app_id=1&outlet_id=1", BackendStandIn.received.first { it.path == "cart/pass/get_pass_info" }.query!!.substringBefore("&ver"))

        viewModel.resetOfferRepo()
        assertNull(viewModel.offerResponse.value)
        assertEquals(offer, viewModel.getCachedOfferDetails())
    }
}
