/*
 * Runs the sign-in jobs through LoginActivity opened from MainActivity's Account tab, with
 * BackendStandIn recording each request. setUp clears the session and the repository singleton,
 * opens MainActivity, taps the Account tab and then the profile row, and builds LoginActivity from
 * the intent that MainActivity started. MainActivity stays alive, so signedIn can check that the
 * tab shows the customer afterwards. The tests cover phone and OTP sign-in, sign-up, terms, the
 * resend timer and Google sign-in. await polls the main looper for up to 10 s.
 */
package com.galtatia.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.repositories.AccountsRepository
import com.galtatia.session.SessionHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The sign-in jobs, through LoginActivity as the Account tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Kept as a controller so signedIn can pause and resume MainActivity to refresh the Account
     * tab.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var login: LoginActivity

    @Before
    fun openLoginFromTheAccountTab() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        // AccountsRepository is a JVM-wide singleton: a reply of an earlier test, kept on its LiveData or posted
        // late, would reach this test's view model as the answer to its own request. Each test starts a new one.
        AccountsRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.navigation_account)!!.performClick()
        // The idle lets the Account fragment appear, since relative_profile is only found once it
        // is shown.
        idle()
        main.get().findViewById<View>(R.id.relative_profile)!!.performClick()
        // While signed out, tapping the profile row starts LoginActivity; its intent is taken
        // here.
        val intent = shadowOf(main.get()).nextStartedActivity
        login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
    }

    @After
    fun stop() { closeScreensLeftOpen(); BackendStandIn.stop() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun view(id: Int): View = login.findViewById<View>(id)!!
    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)
    /**
     * The idle runs work that is already posted, but does not wait for network replies; tests that
     * need a reply use await.
     */
    private fun tap(id: Int) = view(id).performClick().also { idle() }
    private fun received(path: String) = BackendStandIn.received.filter { it.path == path }

    /**
     * Unlike a throwing timeout, this loops until the condition holds or 10 s pass. It then
     * asserts the condition once more, so a timeout fails as an AssertionError.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertTrue(condition())
    }

    private fun continueWith(phone: String) {
        type(R.id.edit_phone_number, phone)
        tap(R.id.button_continue)
    }

    private fun submitOtp(otp: String) {
        type(R.id.edit_otp, otp)
        tap(R.id.button_submit)
    }

    private fun onOtpScreen() = await { login.findViewById<View>(R.id.edit_otp)?.isShown == true }

    /** Signed in: login closes with OK, later calls carry the session token, the Account tab shows the customer. */
    private fun signedIn(name: String) {
        // Finishing is what the sign-in reply leads to, so waiting for it also waits for that
        // reply.
        await { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The last details call must carry the token the app stored from the OTP reply, so the
        // token has to be saved before details are fetched.
        val details = received("api/v2/customer/details").last()
        assertEquals("Bearer ${SessionHelper.sessionToken}", details.headers["Authorization"])
        // Pausing and resuming makes the Account tab rebind with the signed-in customer.
        main.pause().resume()
        idle()
        val customer = main.get().findViewById<View>(R.id.relative_profile)!!.findViewWithTag<TextView>("customer")
        assertTrue(customer.text.toString(), customer.text.contains(name))
    }

    @Test
    fun existingNumberSignsInWithTheRightOtpOnly() {
        continueWith("9876543211")
        onOtpScreen()
        // A five-digit OTP is rejected on the device with a toast, and no sign_in_otp request is
        // sent.
        submitOtp("12345")
        assertEquals("Please enter a valid otp", ShadowToast.getTextOfLatestToast())
        assertTrue(received("accounts/customers/sign_in_otp").isEmpty())
        // This six-digit OTP is sent, but the backend refuses it. Login shows the error and stays
        // open, so the next attempt can be made on the same screen.
        submitOtp("000000")
        await { ShadowToast.getTextOfLatestToast() == "Incorrect OTP, please try again" }
        assertFalse(login.isFinishing)
        submitOtp("234567")
        signedIn("Ravi Kumar")
    }

    @Test
    fun newNumberSignsUpThenSignsInWithTheOtp() {
        // This number is unknown to the backend, so continuing leads to the sign-up form with name
        // and email.
        continueWith("9123456780")
        await { login.findViewById<View>(R.id.edit_email)?.isShown == true }
        type(R.id.edit_phone_name, "Neha Jain")
        type(R.id.edit_email, "neha@example.com")
        tap(R.id.button_continue)
        onOtpScreen()
        // Exactly one sign_up request is sent, and it carries the typed email.
        assertTrue(received("accounts/customers/sign_up").single().body.contains("neha@example.com"))
        submitOtp("345678")
        signedIn("Neha Jain")
    }

    @Test
    fun invalidPhoneShowsTheErrorAndSendsNothing() {
        // The request count is taken before continuing, so any request the invalid number caused
        // would raise it.
        val sent = BackendStandIn.received.size
        continueWith("12345")
        assertEquals("Please enter a valid phone number", (view(R.id.edit_phone_number) as EditText).error)
        // Sleeping 200 ms and then idling gives any background request time to be recorded before
        // the count is compared.
        Thread.sleep(200)
        idle()
        assertEquals(sent, BackendStandIn.received.size)
    }

    @Test
    fun termsComeFromTheBackendAndCloseLeavesLogin() {
        tap(R.id.terms_and_conditions)
        // The terms text arrives from the backend, so this waits for the reply rather than
        // checking right after the tap.
        await { login.findViewById<TextView>(R.id.text_terms)?.text?.contains("Terms and Conditions") == true }
        assertTrue(received("api/brands/1/terms_and_condition").isNotEmpty())
        // Closing the terms goes back to the phone form and must not finish Login.
        tap(R.id.close_terms)
        assertTrue(view(R.id.button_continue).isShown)
        assertFalse(login.isFinishing)
    }

    @Test
    fun resendIsOfferedAfterThirtySeconds() {
        continueWith("9876543211")
        onOtpScreen()
        val timer = login.findViewById<TextView>(R.id.otp_timer)!!
        val resend = login.findViewById<ViewGroup>(R.id.login_otp_request_buttons)!!
        // Either 29 or 30 is accepted, because the first tick may already have run when the text
        // is read.
        assertTrue(timer.text.toString(), timer.text.matches(Regex("Resend OTP in (29|30)s")))
        assertFalse(resend.isShown)
        // idleFor moves the looper clock 31 s ahead, past the 30 s countdown, without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertFalse(timer.isShown)
        assertTrue(resend.isShown)
        // The first OTP was not sent through generate_otp, so the request awaited after the tap
        // can only come from the resend.
        assertTrue(received("accounts/customers/generate_otp").isEmpty())
        resend.getChildAt(0).performClick()
        await { received("accounts/customers/generate_otp").isNotEmpty() }
    }

    /** What Google's sign-in screen hands back for an account with [idToken]. */
    private fun googleResult(idToken: String, email: String): Intent {
        // Builds a signed-in Google account whose expiry is one hour from now, in epoch seconds,
        // carrying the given id token and email.
        val account = GoogleSignInAccount.zaa("1", idToken, email, "Google User", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "obfuscated", emptySet<Scope>())
        // These are the extra keys that Google's sign-in result is read from, so the login's
        // result handler sees a successful sign-in.
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    private fun signInWithGoogle(idToken: String, email: String) {
        tap(R.id.login_google)
        val request = shadowOf(login).nextStartedActivityForResult
        // The Google sign-in screen must be started for result with request code 111.
        assertEquals(111, request.requestCode)
        // receiveResult hands the made-up reply to the login as if Google's screen had returned
        // it.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, googleResult(idToken, email))
    }

    @Test
    fun googleAccountUnknownGoesToEmailSignUpKnownSignsIn() {
        // An id token the backend does not know leads to email sign-up, with the email from the
        // Google account already filled in.
        signInWithGoogle("google-id-token-new", "new@example.com")
        await { login.findViewById<EditText>(R.id.edit_email)?.isShown == true }
        assertEquals("new@example.com", (view(R.id.edit_email) as EditText).text.toString())
        // Back leaves the sign-up form but keeps Login open, so the second Google sign-in runs on
        // the same screen.
        login.onBackPressedDispatcher.onBackPressed()
        idle()
        signInWithGoogle("google-id-token-known", "asha@example.com")
        signedIn("Asha Rao")
    }
}
