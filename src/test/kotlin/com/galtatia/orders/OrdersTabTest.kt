/*
 * Drives the Orders tab inside MainActivity, as launchHome starts it, and the refunds fragment,
 * all against BackendStandIn. ordersTab taps the navigation item and waits until orders_list has
 * rows. row scrolls to a position and idles so the RecyclerView binds that holder before it is
 * read. until idles the main looper without moving its clock, under a 10-second wall limit.
 * Counting customer/orders requests on BackendStandIn.received shows how many pages the list
 * fetched.
 */
package com.galtatia.orders

import com.galtatia.fragments.launchHome
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.OrderStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.ordertracking.TrackOrderActivity
import com.galtatia.payment.ASHA
import com.galtatia.payment.placeCashOrder
import com.galtatia.refunds.RefundsFragment
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Orders tab from the launcher: the signed-in customer's orders by pages, the order just placed and its tracking; and the refunds screen. */
@RunWith(RobolectricTestRunner::class)
class OrdersTabTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = ASHA)
        SessionHelper.userLoggedIn = true
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun ordersTab(): Pair<MainActivity, RecyclerView> {
        val main = launchHome(loaded = false)
        main.requireViewById<View>(R.id.navigation_orders).performClick()
        // The list may not exist until the tab's content is attached, hence the safe calls
        // defaulting to 0 rows.
        until { (main.findViewById<RecyclerView>(R.id.orders_list)?.adapter?.itemCount ?: 0) > 0 }
        return main to main.requireViewById(R.id.orders_list)
    }

    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the idle after scrolling is needed.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun ordersTabLoadsPagesAsItIsScrolledToTheEnd() {
        val (_, list) = ordersTab()
        val requests = { BackendStandIn.received.count { it.path.endsWith("customer/orders") } }
        // The pause and idle let any extra page request land before counting, so the check shows
        // that only one page was fetched up front.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, OrderStandIn.PAGE_SIZE), listOf(requests(), list.adapter!!.itemCount))
        // Scrolling to the last row makes the list ask for the next page; it reaches 6 rows once
        // that page is added.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        until { list.adapter!!.itemCount == 6 }
        list.scrollToPosition(0)
        // The sixth row exists only after the second page, and the request count confirms exactly
        // two fetches.
        assertEquals("2026-11-28 13:40:00", list.row(5).requireViewById<TextView>(R.id.text_order_date).text.toString())
        assertEquals(2, requests())
    }

    @Test
    fun theOrderJustPlacedOpensTrackingThatFollowsTheStatus() {
        // Placed before the tab opens, so the new order is row 0 of the first page.
        val id = placeCashOrder().getStringExtra("tracking_order_id")!!
        val (main, list) = ordersTab()
        assertEquals("Pending", list.row(0).requireViewById<TextView>(R.id.text_order_status).text.toString())
        assertEquals("2 x Chicken Tikka Roll, 1 x Masala Chaas (free)", list.row(0).requireViewById<TextView>(R.id.text_order_items).text.toString())
        list.row(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TrackOrderActivity::class.java.name, intent.component!!.className)
        val track = Robolectric.buildActivity(TrackOrderActivity::class.java, intent).setup().get()
        val status = track.requireViewById<TextView>(R.id.text_order_status)
        // Each backend move is picked up by the tracking screen's own updates; once DISPATCHED,
        // the delivery OTP view must show the expected digits.
        OrderStandIn.move(id, "PREPARING")
        until { status.text.toString() == "PREPARING" }
        OrderStandIn.move(id, "DISPATCHED")
        until { status.text.toString() == "DISPATCHED" }
        assertTrue(track.requireViewById<TextView>(R.id.text_delivery_otp).text.contains("4821"))
    }

    /** Nothing in the app opens the refunds screen; it is a Hilt fragment, shown here in the main screen. */
    @Test
    fun refundsListTheCustomersRefunds() {
        OrderStandIn.place("TRK55", ASHA, refundable = true)
        OrderStandIn.move("TRK55", "CANCELLED")
        val main = launchHome(loaded = false)
        // commitNow attaches the fragment synchronously, so refunds_list can be looked up right
        // away.
        main.supportFragmentManager.beginTransaction().replace(R.id.main_container, RefundsFragment()).commitNow()
        val rows = main.requireViewById<LinearLayout>(R.id.refunds_list)
        until { rows.childCount == 2 }
        val texts = (0 until 2).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertTrue(texts.toString(), "TRK55" in texts[0] && "INITIATED" in texts[0] && "TRK8990" in texts[1] && "COMPLETED" in texts[1])
        // The empty-state text stays hidden while refund rows are shown.
        assertEquals(View.GONE, main.requireViewById<View>(R.id.text_no_refunds).visibility)
    }
}
