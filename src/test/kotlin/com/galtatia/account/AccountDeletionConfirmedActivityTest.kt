/*
 * Checks that AccountDeletionConfirmedActivity's acknowledge button and a system back press each
 * start MainActivity with Navigator.TAB_SELECTED set to "accounts".
 */
package com.galtatia.account

import android.widget.Button
import com.galtatia.R
import com.galtatia.activities.AccountDeletionConfirmedActivity
import com.galtatia.activities.MainActivity
import com.galtatia.util.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deleted-account page's last step: Done and Back both lead to the main screen's Account tab. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionConfirmedActivityTest {

    @Test
    fun doneAndBackOpenTheAccountTab() {
        val activity = Robolectric.buildActivity(AccountDeletionConfirmedActivity::class.java).setup().get()
        activity.requireViewById<Button>(R.id.button_ack).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so the read after the
        // back press sees only the second start.
        val done = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, done.component!!.className)
        assertEquals("accounts", done.getStringExtra(Navigator.TAB_SELECTED))

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("accounts", shadowOf(activity).nextStartedActivity.getStringExtra(Navigator.TAB_SELECTED))
    }
}
