package com.galtatia.viewmodels

import android.content.Intent
import android.os.Looper
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.network.NetworkMonitor
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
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

/** Rules of sign-in the screen tests (activities.LoginJobsTest) don't reach: phone status 200, the Google result. */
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
        viewModel = AccountsViewModel(app, BottomStripRepository(), CustomerRepository(app, NetworkMonitor(app)))
        viewModel.action.observeForever { actions += it }
        viewModel.toastLiveData.observeForever { }
        actions.clear()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun signedIn() {
        await { actions.lastOrNull() == 4 }
        assertTrue(SessionHelper.isUserLoggedIn())
        // The customer is fetched with the session token the sign-in returned.
        val details = BackendStandIn.received.last { it.path == "api/v2/customer/details" }
        assertEquals("Bearer ${SessionHelper.sessionToken}", details.headers["Authorization"])
    }

    @Test
    fun numberWithPasswordGetsAnOtpAtOnce() {
        viewModel.checkPhoneStatus("9876543210")
        await { actions.lastOrNull() == 3 }
        assertEquals(R.string.login_with_password, viewModel.otpScreenTextId)
        assertTrue(BackendStandIn.received.any { it.path == "accounts/customers/generate_otp" })
    }

    private fun googleResult(idToken: String, email: String): Intent {
        val account = GoogleSignInAccount.zaa("1", idToken, email, "Google User", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "obfuscated", emptySet<com.google.android.gms.common.api.Scope>())
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    @Test
    fun googleSignInOfAKnownAccountSignsInAndOfAnUnknownOneGoesToEmailSignUp() {
        viewModel.googleSignInClient = GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN)
        viewModel.handleGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(googleResult("google-id-token-known", "asha@example.com")))
        signedIn()

        actions.clear()
        viewModel.handleGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(googleResult("google-id-token-new", "new@example.com")))
        await { actions.lastOrNull() == 2 }
        assertTrue(viewModel.isEmailSignUp)
        assertEquals("new@example.com", viewModel.email)
    }

}
