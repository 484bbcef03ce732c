/*
 * Checks one path of AccountsViewModel.checkPhoneStatus against BackendStandIn: for the number in
 * the test, action 3 is emitted, the OTP screen text is login_with_password and an OTP is
 * requested straight away. setUp clears the session, nulls AccountsRepository's static instance
 * field by reflection, and builds the view model with real repositories. It observes action and
 * toastLiveData forever so both stay active, and collects every action value into actions.
 */
package com.galtatia.viewmodels

import android.os.Looper
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.network.NetworkMonitor
import com.galtatia.repositories.AccountsRepository
import com.galtatia.repositories.CustomerRepository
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

/** Rules of sign-in the screen tests (activities.LoginJobsTest) don't reach: phone status 200. */
@RunWith(RobolectricTestRunner::class)
class AccountsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: AccountsViewModel
    private val actions = mutableListOf<Int>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        // Clears AccountsRepository's private static instance field, so no instance from an
        // earlier test stays in it.
        AccountsRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        viewModel = AccountsViewModel(app, BottomStripRepository(), CustomerRepository(app, NetworkMonitor(app)))
        viewModel.action.observeForever { actions += it }
        // An empty observer keeps toastLiveData active, so its updates are still processed.
        viewModel.toastLiveData.observeForever { }
        // Anything emitted while observing began is dropped, so only actions from the test are
        // seen.
        actions.clear()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Polls for up to 10 s and then asserts the condition, so a timeout fails as an assertion.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun numberWithPasswordGetsAnOtpAtOnce() {
        viewModel.checkPhoneStatus("9876543210")
        // Waits for the latest collected action to equal 3.
        await { actions.lastOrNull() == 3 }
        assertEquals(R.string.login_with_password, viewModel.otpScreenTextId)
        // The generate_otp request is sent without any further call from the test.
        assertTrue(BackendStandIn.received.any { it.path == "accounts/customers/generate_otp" })
    }
}
