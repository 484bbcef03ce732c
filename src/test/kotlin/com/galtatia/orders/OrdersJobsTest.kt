/*
 * Exercises the view models and the adapter behind the Orders tab, feedback and refunds without
 * opening their screens, all against BackendStandIn. setUp signs ASHA in and stores outlet id 1 in
 * AppSettings; tearDown signs out and stops the backend. viewModel() assembles
 * MainActivityViewModel from newly built repositories on each call. The await extension observes a
 * LiveData and idles the main looper until a predicate on its value holds. Order results are then
 * fed into CustomerOrdersAdapter, and the tests read the bound rows and the intents their clicks
 * start.
 */
package com.galtatia.orders

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.adapters.CustomerOrdersAdapter
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.backend.OrderStandIn
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.catalog.CatalogRepository
import com.galtatia.credits.CreditsRepository
import com.galtatia.network.NetworkMonitor
import com.galtatia.ordertracking.ActivityOrderDetails
import com.galtatia.ordertracking.TrackOrderActivity
import com.galtatia.payment.ASHA
import com.galtatia.psla.PslaRepository
import com.galtatia.refunds.RefundsModule
import com.galtatia.refunds.RefundsViewModel
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.galtatia.viewmodels.MainActivityViewModel
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Orders tab paging and rows, feedback from the home strip, refunds: against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = ASHA)
        SessionHelper.userLoggedIn = true
        AppSettings.setValue(app, "PREF_OUTLET_ID", "1")
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    private fun viewModel() = MainActivityViewModel(app, CustomerRepository(app, NetworkMonitor(app)), BottomStripRepository(),
        PslaRepository(), CreditsRepository(app), CatalogRepository(app))

    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        // An empty observer keeps the LiveData active, since LiveData derived with switchMap or
        // MediatorLiveData only updates while it is observed.
        observeForever { }
        // At most 400 rounds of about 25 ms each, roughly 10 seconds. If done never holds, the
        // last value is returned rather than failing, and the caller's assertion reports it.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(25)
        }
        return value
    }

    @Test
    fun ordersTabPagesUntilTheLastPageThenStops() {
        OrderStandIn.place("TRK77", ASHA)
        val viewModel = viewModel()
        val sizes = mutableListOf<Int>()
        // Keeps requesting until the view model's page drops to 0. Each round waits for the list
        // to grow past its last recorded size.
        while (viewModel.page != 0) {
            val before = sizes.lastOrNull() ?: 0
            viewModel.getCustomerOrders(1)
            // Waiting for a size larger than before skips the old list the LiveData still holds
            // from the previous page.
            sizes += viewModel.customerOrdersLiveData.await { (it?.size ?: 0) > before }!!.size
        }
        // The placed order and the customer's 6 past ones, in pages of 5 and 2.
        assertEquals(listOf(5, 7), sizes)
        val orders = viewModel.customerOrdersLiveData.value!!
        // Seven distinct transaction ids show that the second page appended new orders, not
        // repeats of the first.
        assertEquals(7, orders.map { it.transaction_id }.toSet().size)

        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val adapter = CustomerOrdersAdapter(activity)
        adapter.setOrders(orders)
        val parent = FrameLayout(activity)
        // Row 0 is the just-placed TRK77, still pending, and tapping it starts tracking.
        val running = adapter.createViewHolder(parent, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Pending", running.itemView.requireViewById<TextView>(R.id.text_order_status).text.toString())
        running.itemView.performClick()
        assertEquals(TrackOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Row 2 is a delivered past order with two item lines, and tapping it opens the details
        // screen for TRK9001.
        val past = adapter.createViewHolder(parent, adapter.getItemViewType(2)).also { adapter.bindViewHolder(it, 2) }
        assertEquals("Delivered", past.itemView.requireViewById<TextView>(R.id.text_order_status).text.toString())
        assertEquals("1 x Chicken Tikka Roll, 2 x Gulab Jamun", past.itemView.requireViewById<TextView>(R.id.text_order_items).text.toString())
        past.itemView.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityOrderDetails::class.java.name, details.component!!.className)
        assertEquals("TRK9001", details.getStringExtra("tracking_id"))
    }

    @Test
    fun eachCustomerSeesOnlyTheirOwnOrdersANewOneOrASignedOutUserNone() {
        // Each pair is the customer a token is issued for and the order ids it must see; a null
        // customer gets an empty list.
        for ((customer, ids) in listOf("cust-9876543211" to listOf("TRK8700"), "cust-5550000000" to emptyList(), null to emptyList())) {
            SessionHelper.sessionToken = BackendStandIn.issueToken(customer = customer)
            val viewModel = viewModel()
            viewModel.getCustomerOrders(1)
            // Only the first non-null value is awaited, so an empty list counts as the answer.
            assertEquals(ids, viewModel.customerOrdersLiveData.await { it != null }!!.map { it.transaction_id })
        }
    }

    @Test
    fun ratingAnOrderRemovesTheHomeStripsFeedbackCard() {
        val strips = BottomStripRepository()
        // The view model is given the same BottomStripRepository that is read afterwards, so its
        // refresh after feedback is what gets checked.
        val viewModel = OrderFeedbackActivityViewModel(app, strips)
        viewModel.submitFeedback("TRK9001", 4)
        assertEquals(true, viewModel.feedbackSubmitted.await { it != null })
        val cards = strips.bottomStripData.await { it != null }!!
        // The feedback card is gone while other cards remain, so the strips were reloaded rather
        // than cleared.
        assertFalse(cards.any { it.button.actionType == "feedback" })
        assertTrue(cards.isNotEmpty())
    }

    @Test
    fun refundsListTheRefundOfACancelledPaidOrder() {
        // Cancelling a refundable TRK55 adds a refund, listed before TRK8990, which BackendStandIn
        // holds after reset.
        OrderStandIn.place("TRK55", ASHA, refundable = true)
        OrderStandIn.move("TRK55", "CANCELLED")
        val viewModel = RefundsViewModel(RefundsModule.provideRefundsRepository(app))
        viewModel.fetchRefunds()
        val refunds = viewModel.refunds.await { it != null }!!
        assertEquals(listOf("TRK55", "TRK8990"), refunds.map { it.asJsonObject["tracking_id"].asString })
    }
}
