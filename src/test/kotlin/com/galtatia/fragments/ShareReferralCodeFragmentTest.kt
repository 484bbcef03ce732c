/*
 * Drives the Refer & Earn tab from the launcher twice in one test: first signed out, then signed
 * in, against a BackendStandIn reset before each test. Signed out, the tab starts sign-in for a
 * result, and cancelling it leaves the main screen on Home. Signed in, SessionHelper and the saved
 * user data are seeded before relaunching, and the test polls until the referral code arrives.
 * Screens opened through launchHome collect in screens; tearDown closes them and clears the shared
 * login flag.
 */
package com.galtatia.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.LoginActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Refer & Earn tab from the launcher: signed out it asks to sign in; signed in the code, share options and sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareReferralCodeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() { closeScreensLeftOpen(); BackendStandIn.stop(); SessionHelper.userLoggedIn = false }

    /**
     * Runs ten rounds that advance the paused main looper by 50 ms and sleep 20 ms of real time,
     * so replies from network threads can be posted and then run.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Launches the home without waiting for it to load, then taps the refer tab. The screen
     * returned is the main screen, so later lookups of the code and share views go through it.
     */
    private fun referTab(): Activity {
        val main = launchHome(screens, loaded = false)
        main.findViewById<View>(R.id.navigation_refer)!!.performClick()
        settle()
        return main
    }

    @Test
    fun signedOutAsksToSignInBackGoesHomeSignedInShowsCodeAndShare() {
        val signedOut = referTab()
        val login = shadowOf(signedOut).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // Back from sign-in: the main screen shows Home and asks no more.
        screens.last().pause().stop().restart()
        shadowOf(signedOut).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        screens.last().resume()
        settle()
        assertTrue((signedOut as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
        // Drains every remaining started-for-result intent until the shadow returns null, and
        // requires that none of them targets sign-in again.
        assertTrue(generateSequence { shadowOf(signedOut).nextStartedActivityForResult }.none { it.intent.component == login.intent.component })

        SessionHelper.sessionToken = BackendStandIn.issueToken()
        SessionHelper.userLoggedIn = true
        AppSettings.setValue(app, AppSettings.PREF_USER_DATA, """{"id": 101, "name": "Asha Rao", "phone_no": "9876543210"}""")
        val main = referTab()
        val code = main.findViewById<TextView>(R.id.text_referral_code)!!
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, since the code is filled in only after the backend replies.
        while (code.text.isEmpty() && System.currentTimeMillis() < deadline) settle()
        assertEquals("ASHA101", code.text.toString())
        val asked = listOf("api/v2/customer/profile", "api/v1/customer/refer_and_earn")
        // Filtering to these two paths ignores other requests but still checks that the profile
        // was asked for before the referral data.
        assertEquals(asked, BackendStandIn.received.map { it.path }.filter { it in asked })
        val options = main.findViewById<LinearLayout>(R.id.layout_share_options)!!
        assertEquals(listOf("WhatsApp", "Messages", "More"), (0 until options.childCount).map { (options.getChildAt(it) as Button).text.toString() })

        main.findViewById<View>(R.id.button_share)!!.performClick()
        settle()
        val fragment = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_container) as ShareReferralCodeFragment
        assertTrue(fragment.isBottomSheetExpanded)
        // Back while the sheet is open must only collapse it; the screen must not finish.
        @Suppress("DEPRECATION") main.onBackPressed()
        settle()
        assertFalse(fragment.isBottomSheetExpanded)
        assertFalse(main.isFinishing)
    }
}
