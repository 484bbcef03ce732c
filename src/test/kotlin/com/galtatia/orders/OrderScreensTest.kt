/*
 * Opens the order screens with Robolectric the way the app reaches them and follows them while
 * BackendStandIn answers. open calls a Navigator method from a bare activity, takes the intent it
 * started and builds that activity. confirmation stores the tracking id in AppSettings first, and
 * cashOrderConfirmation builds the screen from the intent placeCashOrder returns. until moves the
 * main looper's clock forward in steps and sleeps between checks, so screen timers fire and
 * network replies arrive. setUp keeps orders pending and polls unthrottled with ASHA signed in;
 * tearDown closes leftover screens and signs out before stopping the backend.
 */
package com.galtatia.orders

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.backend.OrderStandIn
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.ordertracking.TrackOrderActivity
import com.galtatia.payment.ASHA
import com.galtatia.payment.placeCashOrder
import com.galtatia.session.SessionHelper
import com.galtatia.util.Navigator
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/** The order screens as the app opens them (after a cash payment, or the intents Navigator builds), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Never set up; it only serves as the starter activity whose started intents open reads.
     */
    private val from = Robolectric.buildActivity(Activity::class.java).get()

    @Before
    fun setUp() {
        // Robolectric creates no manifest ContentProvider; on a device this one starts the Facebook SDK.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        BackendStandIn.start()
        BackendStandIn.reset()
        OrderStandIn.minPollIntervalMillis = 0
        // Orders stay pending unless a test moves them, so every status change below happens only
        // when the test asks for it.
        OrderStandIn.confirmAfterSeconds = 1000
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

    /** Opens the screen [navigate] starts from a plain activity. */
    private fun open(navigate: (Activity) -> Unit): Activity {
        // nextStartedActivity removes the intent from the shadow's queue, so each call to open
        // consumes exactly the intent navigate started. The activity class is loaded from the
        // component name, so whichever screen the Navigator chose gets built.
        navigate(from)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Lets the app work (advancing its clock by [step]) until [done]. */
    private fun until(step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idleFor moves the looper clock forward by step and runs whatever becomes due, so
            // delayed posts such as timers fire without real waiting; the sleep lets replies come
            // back between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    /**
     * True only when the view and all its ancestors are visible and attached, and its text matches
     * exactly.
     */
    private fun Activity.shows(id: Int, text: String) = requireViewById<TextView>(id).let { it.isShown && it.text.toString() == text }
    /**
     * Peeking leaves the intent in the queue, unlike nextStartedActivity, so the same intent can
     * be read several times.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()
    /**
     * Counts the status requests BackendStandIn has received, which tells a test when the screen
     * has polled again.
     */
    private fun polls() = BackendStandIn.received.count { it.path.endsWith("order/status") }

    private fun confirmation(trackingId: String): Activity {
        // Stored before opening; the screen's polls then concern this tracking id, as the TRK2
        // failure case shows.
        AppSettings.setValue(app, "PREF_ORDER_TRANSACTION_ID", trackingId)
        return open { Navigator.orderConfirmedActivity(it, true, "") }
    }

    /** The confirmation screen a cash payment of the cart opens, and the order's tracking id. */
    private fun cashOrderConfirmation(): Pair<Activity, String> {
        val intent = placeCashOrder()
        // The tracking id comes from the same intent's tracking_order_id extra, so later backend
        // moves target the order this screen polls.
        return Robolectric.buildActivity(OrderConfirmationActivity::class.java, intent).setup().get() to intent.getStringExtra("tracking_order_id")!!
    }

    @Test
    fun cashOrderIsConfirmedThenTrackedWithItsDetailsOrFailsWithGoToHomepage() {
        val (screen, id) = cashOrderConfirmation()
        // Waits for the pending description to appear before the pending header is checked.
        until { screen.text(R.id.descriptionTextView).startsWith("It may take up to") }
        assertEquals("Sit tight, the kitchen is confirming your order", screen.text(R.id.headerTextView))
        // The backend change is what the screen's next poll picks up to switch to the confirmed
        // header.
        OrderStandIn.move(id, "SUCCESS")
        until { screen.shows(R.id.headerTextView, "Order confirmed!") }
        // Robolectric's window never reports itself visible to the Lottie drawable, as a device's does.
        screen.requireViewById<com.airbnb.lottie.LottieAnimationView>(R.id.animationView).drawable.setVisible(true, false)
        // After the animation is allowed to run, the test waits for the screen to start
        // TrackOrderActivity.
        until { started(screen) != null }
        assertEquals(TrackOrderActivity::class.java.name, started(screen)!!.component!!.className)
        val track = Robolectric.buildActivity(TrackOrderActivity::class.java, started(screen)).setup().get()
        // The tracking screen fetches on its own and must show SUCCESS for the same order.
        until { track.text(R.id.text_order_status) == "SUCCESS" }
        val details = open { Navigator.orderDetailsFromHome(it, id) }
        until { details.requireViewById<android.view.ViewGroup>(R.id.order_detail_view).childCount > 0 }
        // Each child of order_detail_view is read as a TextView; the first row must name the item
        // line and the last must contain 355.
        val rows = details.requireViewById<android.view.ViewGroup>(R.id.order_detail_view).let { v ->
            (0 until v.childCount).map { (v.getChildAt(it) as TextView).text.toString() }
        }
        assertTrue(rows.toString(), rows.first().startsWith("2 x Chicken Tikka Roll") && rows.last().contains("355"))

        // TRK2 is placed and failed on the backend before its screen opens, so the screen's polls
        // only ever see FAILED.
        OrderStandIn.place("TRK2", ASHA)
        OrderStandIn.move("TRK2", "FAILED")
        val failed = confirmation("TRK2")
        until { failed.shows(R.id.headerTextView, "We could not confirm your order") }
        assertTrue(failed.shows(R.id.firstCTA, "Go to homepage"))
        failed.requireViewById<View>(R.id.firstCTA).performClick()
        // performClick runs the handler synchronously, so the MainActivity intent is already
        // queued without idling.
        assertEquals(MainActivity::class.java.name, started(failed)!!.component!!.className)
    }

    /** A pending order's confirmation past its first phase, where the user taps cancel: the dialog that asks. */
    private fun askToCancel(screen: Activity): Pair<Activity, AlertDialog> {
        // One-second steps let the screen's timers pass the first phase. Each round sleeps 20 ms,
        // so the 10-second deadline allows about 500 rounds, or up to roughly 500 seconds of
        // screen time, for the cancel button to show.
        until(Duration.ofSeconds(1)) { screen.shows(R.id.secondCTA, "Cancel order and refund") }
        screen.requireViewById<View>(R.id.secondCTA).performClick()
        // getLatestDialog returns the most recently shown dialog, which the click has just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to cancel this order?", dialog.requireViewById<TextView>(android.R.id.message).text)
        return screen to dialog
    }

    private fun askToCancel(trackingId: String): Pair<Activity, AlertDialog> {
        // Placing the order 40 seconds back means less clock advancing is needed before the cancel
        // button shows.
        OrderStandIn.place(trackingId, ASHA, refundable = true, secondsAgo = 40)
        return askToCancel(confirmation(trackingId))
    }

    @Test
    fun cancelAndRefundAsksThenCancelsOffersTrackingOrResumes() {
        val (screen, dialog) = askToCancel(cashOrderConfirmation().first)
        // Confirming sends the cancel request; the screen then shows the cancelled header with a
        // homepage button, and the backend log holds an order/cancel request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { screen.shows(R.id.headerTextView, "Your order has been cancelled") }
        assertTrue(screen.shows(R.id.firstCTA, "Go to homepage"))
        assertTrue(BackendStandIn.received.any { it.path.endsWith("order/cancel") })

        val (_, ask) = askToCancel("TRK5")
        // The status changes only after the dialog is up, so the cancel arrives after acceptance.
        // The screen then replaces ask with a second dialog whose positive button reads Track now.
        OrderStandIn.orders["TRK5"]!!.status = "SUCCESS"
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { ShadowDialog.getLatestDialog() !== ask }
        val trackNow = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Track now", trackNow.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        val (_, no) = askToCancel("TRK6")
        // Declining closes the dialog and the screen resumes polling, which shows up as a status
        // request beyond the count taken before the click.
        val before = polls()
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { polls() > before }
    }

    @Test
    fun trackNowAfterATooLateCancelOpensTrackingFromTheTimerScreen() {
        val (screen, ask) = askToCancel("TRK7")
        // The poll in flight is answered (still pending) before the kitchen accepts the order.
        repeat(3) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }
        OrderStandIn.orders["TRK7"]!!.status = "SUCCESS"
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Duration.ZERO runs only what is due now, so the screen's clock stays still while the new
        // dialog appears and imageView can be checked on the same screen.
        until(Duration.ZERO) { ShadowDialog.getLatestDialog() !== ask }
        assertTrue(screen.requireViewById<View>(R.id.imageView).isShown)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling after the Track now tap lets anything it posts run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TrackOrderActivity::class.java.name, started(screen)?.component?.className)
        assertEquals("TRK7", started(screen)!!.getStringExtra(Navigator.TRACKING_ID))
    }

    @Test
    fun feedbackIsRatedAndSent() {
        // The screen is opened for TRK9001 and rated 4. once it finishes, the backend's record of
        // that order must hold the rating.
        val screen = open { Navigator.orderFeedbackFromHome(it, "TRK9001") }
        screen.requireViewById<RatingBar>(R.id.rating_bar).rating = 4f
        screen.requireViewById<View>(R.id.button_submit).performClick()
        until { screen.isFinishing }
        assertEquals(4, OrderStandIn.orders["TRK9001"]!!.rating)
    }
}
