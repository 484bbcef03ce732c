/*
 * Serves outlet timings JSON through BackendStandIn.answer and checks what OutletTimingsRepository
 * derives from it after refreshOutletTimings. timings builds the reply from the open flag and the
 * business start and end times a test chooses, with the other fields fixed. The repository's
 * answers are read as soon as the refresh call returns, with no looper idling in between.
 */
package com.galtatia.outletTimings

import com.galtatia.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** Deliver now or later (job 5): what the cart's buttons rest on, from the outlet timings the backend serves. */
@RunWith(RobolectricTestRunner::class)
class OutletTimingsRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * The string template puts open unquoted as a JSON boolean and the times as quoted strings.
     */
    private fun timings(open: Boolean, start: String, end: String) = """{"meta": {"code": 200},
        "appBrandOutletTimings": {"active": true, "dflt": false, "open": $open, "preOrderAvailable": true,
        "outletTimings": {"startOfBusiness": "$start", "endOfBusiness": "$end"}}}"""

    @Test
    fun closedOutletOffersOnlyPreorderFromItsStartTime() {
        // Times far ahead keep the outlet closed; preorder stays available and delivery starts at
        // the business start, shown in 12-hour form.
        BackendStandIn.answer("catalog/catalog/v1/outlets/timings", timings(false, "2099-01-01 07:00:00", "2099-01-01 23:00:00"))
        OutletTimingsRepository.refreshOutletTimings("12.9", "77.6", arrayListOf(1, 2), WeakReference(context))
        assertFalse(OutletTimingsRepository.isAppOutletOpen())
        assertTrue(OutletTimingsRepository.isPreOrderAvailable())
        assertEquals("07:00 AM", OutletTimingsRepository.getDeliveryStartTime().uppercase())
        assertFalse(OutletTimingsRepository.checkForCOB())
        val request = BackendStandIn.received.last { it.path == "catalog/catalog/v1/outlets/timings" }
        // Both the percent-encoded and the raw comma are accepted for the brand id list in the
        // query.
        assertTrue(request.query!!.contains("brand_ids=1%2C2") || request.query!!.contains("brand_ids=1,2"))
    }

    @Test
    fun openOutletClosingWithinHalfAnHourShowsTheClosingTimer() {
        // Times use the default locale and time zone. The outlet opened an hour ago (3 600 000 ms)
        // and closes in ten minutes (600 000 ms), inside the half-hour window, so the closing
        // timer shows.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        val now = System.currentTimeMillis()
        BackendStandIn.answer("catalog/catalog/v1/outlets/timings", timings(true, format.format(now - 3_600_000), format.format(now + 600_000)))
        OutletTimingsRepository.refreshOutletTimings("12.9", "77.6", arrayListOf(1), WeakReference(context))
        assertTrue(OutletTimingsRepository.isAppOutletOpen())
        assertTrue(OutletTimingsRepository.showAppOutletClosingTimer())
    }
}
