/*
 * Drives the credits screen through Robolectric against BackendStandIn, which records every
 * request it gets. setUp starts the server with a clean state and gives SessionHelper a token for
 * one customer. Each test then opens a bare host Activity, lets Navigator.moveToActivityCredits
 * start the screen, and rebuilds Box8MoneyTerms from the intent that was captured. Replies come
 * back on other threads, so every wait goes through until, which keeps pumping the main looper
 * until the screen shows the expected state.
 */
package com.galtatia.activities

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.util.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Credits job, opened as the home header's credits badge opens it: the balance, the history
 * page by page (25 rows in pages of 10, in order) and the terms toggle.
 */
@RunWith(RobolectricTestRunner::class)
class Box8MoneyTermsTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        // reset comes after start so that requests and state left by an earlier test are cleared
        // before this test sends anything.
        BackendStandIn.reset()
        // The token is set before any screen is built, so every request the screen sends already
        // carries it.
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Checks the condition before each round, so a condition that is already true returns without
     * idling. Each round runs the main-looper tasks that are due and sleeps 10 ms so replies from
     * background threads can be posted. After 10 s, check throws an IllegalStateException whose
     * message is `what`.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun balanceHistoryPagesAndTermsToggle() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.moveToActivityCredits(host)
        // nextStartedActivity removes and returns the intent the host started, so the screen gets
        // exactly the extras Navigator put on it.
        val intent = shadowOf(host).nextStartedActivity
        // visible() attaches a window, so the RecyclerView lays out and binds rows; scrolling only
        // triggers page loads if rows are bound.
        val activity = Robolectric.buildActivity(Box8MoneyTerms::class.java, intent).setup().visible().get()
        val list = activity.requireViewById<RecyclerView>(R.id.list_transactions)

        // Ten rows means the first page has arrived.
        until("first page") { list.adapter?.itemCount == 10 }
        assertEquals("Your Box8 Money: 150", activity.requireViewById<TextView>(R.id.text_box8_amount).text.toString())

        // Each time the last row is in view the next page is asked for, until next_page is 0.
        for (rows in listOf(20, 25)) {
            // Scrolls to the current last row: 9 on the first round, then 19. The waits expect 20
            // rows, then 25.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            until("$rows rows") { list.adapter?.itemCount == rows }
        }
        // Scrolling to the last of the 25 rows again, after next_page is 0, must not ask for a
        // fourth page.
        list.scrollToPosition(24)
        shadowOf(Looper.getMainLooper()).idle()
        // The first query parameter of each history call is its page. distinct folds repeated
        // calls for the same page, so the check covers the order and the set of pages asked for.
        val pages = BackendStandIn.received.filter { it.path == "api/v2/customer/box8_money_transactions" }
            .map { it.query!!.split("&").first() }.distinct()
        assertEquals(listOf("page=1", "page=2", "page=3"), pages)

        // Rows keep the server's order across pages: row 10 is the first of page 2.
        list.scrollToPosition(10)
        shadowOf(Looper.getMainLooper()).idle()
        // The holder exists only once row 10 is laid out, which is why the scroll and idle come
        // first.
        val row10 = list.findViewHolderForAdapterPosition(10)!!.itemView
        // substringBefore drops whatever the row shows after " - ", leaving only the reason.
        assertEquals("Referral reward", row10.requireViewById<TextView>(R.id.text_reason).text.toString().substringBefore(" - "))

        // The info button shows the terms page once the list has collapsed; tapped again it hides it.
        val terms = activity.requireViewById<WebView>(R.id.webview1)
        activity.requireViewById<View>(R.id.text_edit).performClick()
        // Advancing the clock by one second lets the collapse and any delayed posts finish before
        // the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, terms.visibility)
        // lastLoadedUrl comes from Robolectric's WebView shadow. The terms page is built on the
        // server's local base URL.
        assertEquals("http://127.0.0.1:${BackendStandIn.PORT}/api/box8_money/terms", shadowOf(terms).lastLoadedUrl)
        activity.requireViewById<View>(R.id.text_edit).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.GONE, terms.visibility)
    }

    @Test
    fun retryOnceTheNetworkIsBackLoadsTheHistory() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The current network info is kept so it can be put back after the offline part.
        val network = manager.activeNetworkInfo
        // With no active network, the screen finds no connection and shows its no-network view
        // instead of loading.
        shadowOf(manager).setActiveNetworkInfo(null)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.moveToActivityCredits(host)
        val activity = Robolectric.buildActivity(Box8MoneyTerms::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        val noNetwork = activity.requireViewById<View>(R.id.layout_nonetwork)
        until("no network view") { noNetwork.visibility == View.VISIBLE }

        shadowOf(manager).setActiveNetworkInfo(network)
        // The network comes back before the tap, so the retry that the tap starts can load the
        // first page.
        noNetwork.performClick()
        until("first page") { activity.requireViewById<RecyclerView>(R.id.list_transactions).adapter?.itemCount == 10 }
        assertEquals(View.GONE, noNetwork.visibility)
    }
}
