/*
 * Exercises LinkedWalletActivity over the payment methods that checkoutToPayment's payment screen
 * loaded, against BackendStandIn and the wallet map in PaymentRoutes. Each test builds the wallets
 * screen from an intent that has the payment screen as its context. settle then gives network
 * replies time to land. tearDown closes leftover screens and clears the address and session
 * globals, so the next test starts signed out with no address.
 */
package com.galtatia.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.PaymentRoutes
import com.galtatia.closeScreensLeftOpen
import com.galtatia.payment.checkoutToPayment
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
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

/** The linked-wallets screen over the payment methods the payment screen fetched, against the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
class LinkedWalletActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        AddressUtil.setAddress(null)
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    /**
     * Runs 30 rounds of main-looper idling with a 30 ms sleep, about 0.9 s in all. This is a fixed
     * count rather than a condition, so a reply slower than that reaches the assertions late and
     * they fail.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /** The payment screen as the cart's checkout opens it (it stores the outlet's methods), then the wallets screen. */
    private fun openWallets(): LinkedWalletActivity {
        // The payment screen is used as the Intent's context; the wallets screen reads the methods
        // that screen stored.
        val payment = checkoutToPayment()
        return Robolectric.buildActivity(LinkedWalletActivity::class.java, Intent(payment, LinkedWalletActivity::class.java))
            .setup().get().also { settle() }
    }

    private fun LinkedWalletActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Every tap is followed by settle, so the request it sends has been answered before the next
     * line checks the screen.
     */
    private fun LinkedWalletActivity.tap(id: Int) { findViewById<View>(id)!!.performClick(); settle() }

    @Test
    fun linkSeeTheBalanceAddMoneyAndUnlink() {
        var wallets = openWallets()
        // Before linking, Paytm offers LINK and the Airtel Pay card is on screen.
        assertEquals("LINK", wallets.text(R.id.text_link_paytm))
        assertTrue(wallets.findViewById<View>(R.id.card_view_airtelPay)!!.isShown)
        // Linking flips the button to UNLINK and shows the wallet's balance and the linked phone,
        // formatted with a space after the country code and after five digits.
        wallets.tap(R.id.text_link_paytm)
        assertEquals("UNLINK", wallets.text(R.id.text_link_paytm))
        assertEquals("₹ 500.0", wallets.text(R.id.text_paytm_wallet_amount))
        assertEquals("+91 98765 43210", wallets.text(R.id.text_paytm_linked_phone))

        // Opened again, the linked wallet's balance is fetched; adding money tops it up.
        wallets = Robolectric.buildActivity(LinkedWalletActivity::class.java, wallets.intent).setup().get().also { settle() }
        // The rebuilt screen has no state from the first one, so the 500.0 shown here comes from a
        // fresh balance fetch for the linked wallet.
        assertEquals("₹ 500.0", wallets.text(R.id.text_paytm_wallet_amount))
        // Adding money raises the balance by 100, from 500.0 to 600.0. The screen, the dialog and
        // PaymentRoutes must all agree on the new value.
        wallets.tap(R.id.button_add_money_wallet)
        assertEquals("₹ 600.0", wallets.text(R.id.text_paytm_wallet_amount))
        val shown = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case,
        // anywhere under the dialog's decor view.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(shown, "New Wallet Balance: 600.0", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        // A delta of 0.0 demands the stored balance be exactly 600.0.
        assertEquals(600.0, PaymentRoutes.wallets["WAL101"]!!, 0.0)

        // Unlinking hides the balance layout and must leave no wallet in PaymentRoutes.
        wallets.tap(R.id.text_link_paytm)
        assertEquals("LINK", wallets.text(R.id.text_link_paytm))
        assertTrue(!wallets.findViewById<View>(R.id.layout_wallet_balance_paytm)!!.isShown)
        assertTrue(PaymentRoutes.wallets.isEmpty())
    }

    @Test
    fun aLinkAnsweredAfterTheScreenIsRecreatedShowsTheWalletLinked() {
        // The controller is kept rather than its activity, because recreate is called on it below.
        val screen = Robolectric.buildActivity(LinkedWalletActivity::class.java, Intent(checkoutToPayment(), LinkedWalletActivity::class.java)).setup()
        settle()
        // A crash in the app's coroutines is kept here rather than ending the test JVM (Crashlytics' handler exits it).
        val crashes = mutableListOf<Throwable>()
        // The current default handler is saved so the finally block can put it back even if the
        // tap or recreate throws.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Rotated while the link is on its way: the restored request fragment sends it again to the new screen.
            screen.get().findViewById<View>(R.id.text_link_paytm)!!.performClick()
            // recreate runs while the link request is still unanswered, so its reply must reach
            // the new activity instance.
            screen.recreate()
            settle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
        // An empty list joins to "", so this passes only when nothing was caught; otherwise the
        // failure message lists the crashes.
        assertEquals("", crashes.joinToString())
        // screen.get() now returns the recreated activity, which must show the wallet as linked
        // with its balance.
        assertEquals("UNLINK", screen.get().text(R.id.text_link_paytm))
        assertEquals("₹ 500.0", screen.get().text(R.id.text_paytm_wallet_amount))
    }
}
