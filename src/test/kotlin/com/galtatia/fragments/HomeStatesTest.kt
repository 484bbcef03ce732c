/*
 * Drives the home through launchHome without waiting for categories, because several states here
 * never show them. Instead the home is settled by idling the main looper in steps of simulated
 * time. setUp saves an address, a delivery service type, outlet id "1" and a customer token before
 * launch. Server meta codes are made by rewriting the nearby stub's first code of 200, or by a
 * body with only meta. BackendStandIn.answer sets what later nearby requests get. Each refresh is
 * a synthesized drag on the swipe layout, followed by counting nearby requests.
 */
package com.galtatia.fragments

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.CartActivity
import com.galtatia.activities.RedirectionToEatclub
import com.galtatia.backend.BackendStandIn
import com.galtatia.categoryAndMenu.BrandOutletTestData
import com.galtatia.cart.CartRepository
import com.galtatia.cart.CartViewModel
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.closeScreensLeftOpen
import com.galtatia.models.customer.Address
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.ordertracking.ActivityOrderFeedback
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.ordertracking.TrackOrderActivity
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Navigator
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The home's bottom strip, server meta codes, no-network retry and pull to refresh, from the launcher with a saved location. */
@RunWith(RobolectricTestRunner::class)
class HomeStatesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val nearby = "catalog/v2/outlets/nearby"

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        AddressUtil.setAddress(Gson().fromJson("""{"lat": "12.9716", "lon": "77.5946", "address_line": "12 MG Road"}""", Address::class.java))
        AppSettings.setValue(app, "PREF_SERVICE_TYPE", "delivery")
        AppSettings.setValue(app, "PREF_OUTLET_ID", "1")
    }

    @After
    fun tearDown() { closeScreensLeftOpen(); BackendStandIn.stop(); SessionHelper.userLoggedIn = false }

    /**
     * Twenty rounds of 50 ms of simulated main-looper time, about one second, each with 20 ms of
     * real sleep so background work can return.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    private fun home(): Activity {
        return launchHome(loaded = false).also { settle() }
    }

    private fun catalogWithMeta(code: Int, withOutlet: Boolean = true, message: String = "Update required"): String {
        val json = File("stubs/backend/data/$nearby.json").readText().replaceFirst("\"code\": 200", "\"code\": $code")
        // Without an outlet the body holds only meta with the given code and message.
        return if (withOutlet) json else """{"meta": {"code": $code, "message": "$message"}}"""
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id)!!.isShown

    /** A pull on the home; Robolectric draws no frames, so the end of the spinner's animation is run by hand. */
    private fun pullToRefresh(main: Activity) {
        val swipe = main.findViewById<ViewGroup>(R.id.swipe_refresh)!!
        val t = SystemClock.uptimeMillis()
        // Every event uses t as both its down time and its event time, at the layout's horizontal
        // middle.
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, swipe.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Seventeen moves, from y 40 to 1000 in steps of 60, then a release at 1000.
        for (y in 40..1000 step 60) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1000f)
        // The spinner is taken as the swipe layout's child that is not the scroll content.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it.id != R.id.scrollview1 }
        // View.onAnimationEnd is protected, so it is reached by reflection and made accessible.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        settle()
    }

    @Test
    fun bottomStripShowsRunningOrderCartAndFeedbackCardsAndEachOpensItsScreen() {
        SessionHelper.userLoggedIn = true
        OrderStatusSnapshotHandler.refreshTransactionDetails = true // as at the app's start (a Kotlin object outlives one test)
        val outlet = Gson().fromJson(BrandOutletTestData.load("2").outletData!!, SOutlet::class.java)
        // A product is put in the cart through a separate CartViewModel before launch, so the
        // home's strip has a cart card.
        CartViewModel(CartRepository(CartRemoteSource(app), CartLocalSource(CartDatabase(app)), app), app).onProductIncrement(outlet.productMap[2002]!!)
        val main = home()
        // Clears what was started during launch, so each tap's nextStartedActivity belongs to that
        // tap.
        shadowOf(main).clearNextStartedActivities()

        val strip = (main.findViewById<ViewGroup>(R.id.navigation_strip_rv)!!.getChildAt(0) as RecyclerView)
        assertTrue(strip.isShown)
        // Each position is scrolled to and settled first, because findViewHolderForAdapterPosition
        // gives null for a card that is not laid out.
        val opened = (0 until strip.adapter!!.itemCount).map { i ->
            strip.scrollToPosition(i)
            settle()
            strip.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.strip_button)!!.performClick()
            shadowOf(main).nextStartedActivity.let { it.component!!.className to it.getStringExtra(Navigator.TRACKING_ID) }
        }
        // The cards in order: the running order opens tracking for TRK9002, the cart opens with no
        // tracking id, and feedback opens for TRK9001.
        assertEquals(listOf(TrackOrderActivity::class.java.name to "TRK9002", CartActivity::class.java.name to null,
            ActivityOrderFeedback::class.java.name to "TRK9001"), opened)
    }

    @Test
    fun metaCodesOnPullToRefreshUpdateDialogsKeepHomeMessageAndRedirect() {
        // Code 602 with an outlet: a dialog whose negative button is Skip, and the home still
        // loads with three tiles.
        BackendStandIn.answer(nearby, catalogWithMeta(602))
        val main = home()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.msg_skip), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.dismiss()
        val tiles = main.findViewById<RecyclerView>(R.id.restaurants)!!.adapter!!
        assertTrue(main.shown(R.id.scrollview1) && tiles.itemCount == 3)

        // 304: nothing changed, the home stays as it was.
        BackendStandIn.answer(nearby, catalogWithMeta(304))
        pullToRefresh(main)
        // Two requests, the launch and this pull, so the pull reached the backend. The same tiles
        // adapter is kept afterwards.
        assertEquals(2, BackendStandIn.received.count { it.path == nearby })
        assertTrue(main.shown(R.id.scrollview1))
        assertSame(tiles, main.findViewById<RecyclerView>(R.id.restaurants)!!.adapter)

        // No outlet: the server's message, or the mandatory update on 601.
        BackendStandIn.answer(nearby, catalogWithMeta(400, withOutlet = false, message = "Not serviceable here"))
        pullToRefresh(main)
        // A meta-only 400 shows the server's message as a toast.
        assertEquals("Not serviceable here", ShadowToast.getTextOfLatestToast())

        BackendStandIn.answer(nearby, catalogWithMeta(601, withOutlet = false))
        pullToRefresh(main)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // On 601 the dialog's negative button is Cancel instead of Skip.
        assertEquals(main.getString(R.string.button_text_cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.dismiss()

        BackendStandIn.answer(nearby, catalogWithMeta(308))
        pullToRefresh(main)
        // Five nearby requests in all: the launch and four pulls. Code 308 starts
        // RedirectionToEatclub and finishes the home.
        assertEquals(5, BackendStandIn.received.count { it.path == nearby })
        assertEquals(RedirectionToEatclub::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun noNetworkShowsRetryWhoseTapReloadsTheHome() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The connected network info is kept before the disconnected one is set, so it can be put
        // back later.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val main = home()
        assertTrue(main.shown(R.id.layout_nonetwork))
        assertFalse(main.shown(R.id.scrollview1))
        // While offline the home makes no nearby request.
        assertEquals(0, BackendStandIn.received.count { it.path == nearby })

        connectivity.setActiveNetworkInfo(online)
        // The tap comes after the network is restored and brings exactly one nearby request and
        // the loaded home.
        main.findViewById<View>(R.id.layout_nonetwork)!!.performClick()
        settle()
        assertFalse(main.shown(R.id.layout_nonetwork))
        assertTrue(main.shown(R.id.scrollview1))
        assertEquals(1, BackendStandIn.received.count { it.path == nearby })
    }
}
