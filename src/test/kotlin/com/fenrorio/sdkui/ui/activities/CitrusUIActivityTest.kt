/*
 * Robolectric tests that start CitrusUIActivity with the email, mobile, amount and flow extras
 * built by intent, then check the fragments it shows. Each test sets up a fresh activity.
 * Fragments are looked up by tag in the support fragment manager: "0" for the amount step and "5"
 * for payment options.
 */
package com.fenrorio.sdkui.ui.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.fenrorio.sdkui.R
import com.fenrorio.sdkui.ui.fragments.AmountFragment
import com.fenrorio.sdkui.ui.fragments.PaymentOptionsFragment
import com.fenrorio.sdkui.ui.utils.ThemeFlowConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Citrus UI kit started with the amount flow's extras. */
@RunWith(RobolectricTestRunner::class)
class CitrusUIActivityTest {

    private fun intent(amount: String) = Intent(RuntimeEnvironment.getApplication(), CitrusUIActivity::class.java)
        .putExtra("key_email", "payer@example.com")
        .putExtra("key_mobile", "9800000000")
        .putExtra("key_amount", amount)
        .putExtra("key_flow", ThemeFlowConstants.AMOUNT_FLOW)

    @Test
    fun theAmountFlowShowsTheAmountStep() {
        val activity = Robolectric.buildActivity(CitrusUIActivity::class.java, intent("249")).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("0")
        assertTrue(fragment is AmountFragment)
        // An amount passed as "249" is expected to appear as "249.00", so the amount step shows
        // two decimals.
        assertEquals("249.00", fragment!!.requireView().findViewById<EditText>(R.id.citrus_edit_amount)!!.text.toString())
    }

    @Test
    fun anUnparsableAmountFailsTheStart() {
        // The amount is parsed during setup, so text that is not a number fails with
        // NumberFormatException out of setup itself.
        assertThrows(NumberFormatException::class.java) {
            Robolectric.buildActivity(CitrusUIActivity::class.java, intent("two hundred")).setup()
        }
    }

    @Test
    fun proceedOnTheAmountStepShowsThePaymentOptions() {
        val activity = Robolectric.buildActivity(CitrusUIActivity::class.java, intent("249")).setup().get()
        val amountStep = activity.supportFragmentManager.findFragmentByTag("0")!!
        // The proceed tap is made on the shown view, and the payment options step is looked up
        // right after it.
        amountStep.requireView().findViewById<View>(R.id.citrus_button_proceed)!!.performClick()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("5") is PaymentOptionsFragment)
    }
}
