/*
 * Drives OrderConfirmationViewModel against BackendStandIn and checks the replies that its status
 * polls and cancel calls publish. Before each test, setUp starts and resets the backend, removes
 * the poll interval limit, signs in as ASHA, and then builds the view model from
 * OrderConfirmationModule's repository. tearDown clears the token and stops the backend, so no
 * session or server state carries into the next test. The poll and cancel helpers call the view
 * model and then run the main looper through await until the matching LiveData holds a new object.
 * That way each check sees the reply to its own call, not an earlier one.
 */
package com.galtatia.orderconfirmation

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.OrderStandIn
import com.galtatia.payment.ASHA
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rules the confirmation screen rests on, through its view model against the backend
 * stand-in: the status it polls (PENDING, then SUCCESS or FAILED), 429 when polled too fast, and
 * the cancel replies (200 cancelled, 201 already accepted, 400 not cancellable).
 */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmationViewModelTest {

    /**
     * Rebuilt in setUp for each test, after the session token is already in place.
     */
    private lateinit var viewModel: OrderConfirmationViewModel

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        BackendStandIn.reset()
        // Zero lets back-to-back polls within one test go through; pollingTooFastGets429 raises it
        // so that a second poll is refused.
        OrderStandIn.minPollIntervalMillis = 0
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = ASHA)
        viewModel = OrderConfirmationViewModel(OrderConfirmationModule.provideAsyncOrderProcessingRepository())
    }

    @After
    fun tearDown() {
        SessionHelper.sessionToken = null
        BackendStandIn.stop()
    }

    /** Runs the main looper until [data] holds a value other than [before]. */
    private fun <T : Any> await(data: LiveData<T?>, before: T?): T {
        // The wait is bounded by ten seconds of wall time, not looper time; past that, check
        // throws IllegalStateException with "no reply".
        val deadline = System.currentTimeMillis() + 10_000
        // Comparing by identity with before means a reply equal in content to the last one still
        // ends the wait, as long as it is a new object; a null value keeps waiting.
        while (data.value == null || data.value === before) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            // idle runs whatever is queued on the main looper, such as LiveData updates posted
            // from other threads; the sleep gives background work time to post.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    /**
     * The current value is captured before the call, so await only returns a reply newer than it.
     */
    private fun poll(trackingId: String) =
        viewModel.orderStatus.value.let { viewModel.fetchOrderStatus(trackingId, "M-$trackingId"); await(viewModel.orderStatus, it) }

    /**
     * Same pattern as poll: the previous cancel reply is captured so that await skips it.
     */
    private fun cancel(trackingId: String) =
        viewModel.cancelOrder.value.let { viewModel.cancelOrder(trackingId); await(viewModel.cancelOrder, it) }

    @Test
    fun cashOrderIsPendingThenSucceeds() {
        OrderStandIn.place("TRK1", ASHA, refundable = false)
        val pending = poll("TRK1")
        assertEquals(200, pending.meta.code)
        assertEquals("PENDING", pending.data.status)
        assertEquals(false, pending.data.isIs_refundable)
        assertEquals(listOf(30, 90), pending.data.pending_screen_ttl)

        // Zero seconds lets the next poll see the order as confirmed, so the second poll of TRK1
        // returns SUCCESS.
        OrderStandIn.confirmAfterSeconds = 0
        assertEquals("SUCCESS", poll("TRK1").data.status)
    }

    @Test
    fun pollingTooFastGets429() {
        // With a 60-second minimum, the first poll is answered with 200 and starts the interval,
        // so the immediate second poll gets 429.
        OrderStandIn.minPollIntervalMillis = 60_000
        OrderStandIn.place("TRK3", ASHA)
        assertEquals(200, poll("TRK3").meta.code)
        val tooFast = poll("TRK3")
        assertEquals(429, tooFast.meta.code)
    }

    @Test
    fun cancelWhilePendingThenTooLateThenUnknown() {
        OrderStandIn.place("TRK4", ASHA, refundable = true)
        // A refundable order that is still pending cancels with 200, and its next poll reports
        // CANCELLED.
        assertEquals(200, cancel("TRK4").code)
        assertEquals("CANCELLED", poll("TRK4").data.status)

        OrderStandIn.place("TRK5", ASHA)
        // Moving TRK5 to SUCCESS before cancelling turns the cancel reply into 201, while an id
        // that was never placed gets 400.
        OrderStandIn.move("TRK5", "SUCCESS")
        assertEquals(201, cancel("TRK5").code)

        assertEquals(400, cancel("NO-SUCH-ORDER").code)
    }
}
