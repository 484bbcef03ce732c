/*
 * Drives the Account tab from end to end through real screens. setUp issues a session token, marks
 * the session signed in and stores one customer's JSON; each test then opens the home screen, taps
 * the account tab and follows started intents with next. Views are reached by id or tag, and
 * Compose content through the semantics trees of every RootForTest under the window. click and
 * type fire the nodes' semantics actions and then settle. Backend effects are read from
 * BackendStandIn.received and AccountRoutes.deleted.
 */
package com.galtatia.account

import com.galtatia.fragments.launchHome
import com.galtatia.fragments.saveHomeLocation
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.LoginActivity
import com.galtatia.backend.AccountRoutes
import com.galtatia.backend.BackendStandIn
import com.galtatia.chatbot.ChatbotRepository
import com.galtatia.closeScreensLeftOpen
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Account tab's jobs, from the launcher with the backend stand-in running, signed in as sign-in leaves it. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        SessionHelper.userLoggedIn = true
        // This stored JSON is what the tab shows as the signed-in customer: the first test expects
        // its name "Asha Rao" in the customer label.
        AppSettings.setValue(RuntimeEnvironment.getApplication(), AppSettings.PREF_USER_DATA,
            """{"id": 101, "name": "Asha Rao", "email": "asha@example.com", "phone_no": "9876543210"}""")
    }

    @After
    fun tearDown() { closeScreensLeftOpen(); BackendStandIn.stop(); SessionHelper.userLoggedIn = false; AddressUtil.setAddress(null) }

    /**
     * Each of the ten rounds advances the main looper's clock by 50 ms, running due tasks, then
     * sleeps 20 ms so background work can post its results: about 500 ms of looper time and 200 ms
     * of wall time in all.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /** Opens what [from] (or the app) started last. */
    private fun next(from: Activity?): Activity {
        // With a null from, the intent comes from the application's shadow, which covers starts
        // made with the application context. Reading an intent consumes it, so each started screen
        // is opened once.
        val intent: Intent = from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { settle() }
    }

    private fun accountTab(): Activity {
        // Settling after the launch and again after the tap lets the tab's content load before
        // tests read views.
        val main = launchHome(loaded = false).also { settle() }
        main.findViewById<View>(R.id.navigation_account)!!.performClick()
        settle()
        return main
    }

    /**
     * The customer label is found by its "customer" view tag, not by an id.
     */
    private fun customerText(main: Activity) = main.window.decorView.findViewWithTag<TextView>("customer").text.toString()

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Walks the view tree depth first and collects every view that is a Compose RootForTest,
        // since one window can host several compose roots.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }).orEmpty()
        // Flattens a semantics subtree in pre-order, with each parent before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Unmerged trees keep each node's own test tag and actions, which merged trees can fold
        // into an ancestor.
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * first throws NoSuchElementException when no node has the tag, so a missing control fails at
     * the lookup.
     */
    private fun node(activity: Activity, tag: String) = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    /**
     * Invokes the node's OnClick semantics action directly instead of dispatching a touch;
     * indexing config throws if the node has no click action.
     */
    private fun click(activity: Activity, tag: String) { node(activity, tag).config[SemanticsActions.OnClick].action!!.invoke(); settle() }
    private fun type(activity: Activity, tag: String, text: String) { node(activity, tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)); settle() }
    /**
     * Collects each node's Text values plus its EditableText, so typed field content counts as
     * shown text.
     */
    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText))).map { it.text } }

    @Test
    fun signedInCustomerThenSignOutOffersSignIn() {
        val main = accountTab()
        assertTrue(customerText(main).contains("Asha Rao"))
        main.findViewById<View>(R.id.signout)!!.performClick()
        assertFalse(SessionHelper.isUserLoggedIn())
        // After sign-out, the customer label shows the sign-in button's text in place of the name.
        assertEquals(main.getString(R.string.button_sign_in), customerText(main))
        assertFalse(main.findViewById<View>(R.id.relative_personal_info)!!.isShown)
    }

    @Test
    fun personalInfoSavedAndShownAfterReopeningInvalidEmailNot() {
        val main = accountTab()
        main.findViewById<View>(R.id.relative_personal_info)!!.performClick()
        val details = next(main)
        // "asha@" has no domain, so the save must be refused with the email warning and send no
        // request whose path contains "personal".
        type(details, "email", "asha@")
        click(details, "save")
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(R.string.msg_warning_email_id)))
        assertFalse(BackendStandIn.received.any { it.path.contains("personal") })

        type(details, "name", "Asha R")
        type(details, "email", "asha.r@example.com")
        type(details, "birthday", "1990-04-21")
        click(details, "save")
        // A request body carrying the new email shows that the second save was sent.
        assertTrue(BackendStandIn.received.any { it.body.contains("asha.r@example.com") })
        main.findViewById<View>(R.id.relative_personal_info)!!.performClick()
        // Reopening the details screen checks that the saved values come back in its fields.
        val again = next(main)
        assertTrue(texts(again).containsAll(listOf("Asha R", "asha.r@example.com", "1990-04-21")))

        // Signed out, signing in again asks for the phone: the save's customer fetch is not taken as a sign-in.
        main.findViewById<View>(R.id.signout)!!.performClick()
        main.findViewById<View>(R.id.relative_profile)!!.performClick()
        val login = next(main)
        assertFalse(login.isFinishing)
        assertFalse(SessionHelper.isUserLoggedIn())
    }

    @Test
    fun deleteAccountConfirmedLeavesSignedOut() {
        val main = accountTab()
        main.findViewById<View>(R.id.relative_personal_info)!!.performClick()
        val details = next(main)
        click(details, "delete_account")
        val delete = next(details)
        // The Yes button counts as visible when its window bounds are not empty and its bottom
        // lies within the decor view's height, meaning it is not laid out below the screen.
        val yesShown = { node(delete, "Yes").boundsInWindow.let { !it.isEmpty && it.bottom <= delete.window.decorView.height } }
        assertFalse(yesShown())
        click(delete, "Delete Account")
        assertTrue("${node(delete, "Yes").boundsInWindow}", yesShown())
        click(delete, "Yes")
        // Deletion finishes asynchronously, so awaitMain pumps the looper until the confirmed
        // title appears.
        awaitMain { texts(delete).contains(delete.getString(R.string.title_account_deletion_confirmed)) }
        // The phone checked here is the one in the user JSON stored by setUp.
        assertTrue(AccountRoutes.deleted.contains("9876543210"))
        assertFalse(SessionHelper.isUserLoggedIn())
        click(delete, "done")
        val after = next(delete)
        assertEquals(after.getString(R.string.button_sign_in), customerText(after))
    }

    @Test
    fun promotionSubscriptionSwitchedOffAndOnIsKept() {
        val main = accountTab()
        main.findViewById<View>(R.id.relative_subscribe)!!.performClick()
        val screen = next(main)
        click(screen, "switch_sms")
        // received.last() is the newest request, so each tap is checked against the request it
        // just sent, with the subscribed flag going false and then true.
        assertTrue(BackendStandIn.received.last().body.contains("\"subscribed\":false"))
        click(screen, "switch_sms")
        assertTrue(BackendStandIn.received.last().body.contains("\"subscribed\":true"))
    }

    @Test
    fun helpFaqAnswerContactUsAndChatBubble() {
        val main = accountTab()
        main.window.decorView.findViewWithTag<View>("help").performClick()
        settle()
        val categories = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_faq)!!
        // The FAQ categories load asynchronously, so the first row is tapped only after the list
        // has children.
        awaitMain { categories.childCount > 0 }
        categories.getChildAt(0).performClick()
        val questions = next(main)
        questions.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_questions)!!.getChildAt(0).performClick()
        val answer = next(questions)
        assertTrue(answer.findViewById<TextView>(R.id.text_answer)!!.text.isNotEmpty())

        val bubble = main.findViewById<View>(R.id.chat_bubble)!!
        assertTrue(bubble.isShown)
        bubble.performClick()
        val chat = next(main)
        @Suppress("DEPRECATION") chat.onBackPressed()
        assertTrue(chat.isFinishing)

        main.findViewById<View>(R.id.contact_us)!!.performClick()
        settle()
        assertTrue(main.findViewById<View>(R.id.contact_call)!!.isShown && main.findViewById<View>(R.id.contact_email)!!.isShown)
    }

    /**
     * From the start, signed out: two customers sign in on the Account tab one after the other; each
     * sees their own credits (Home header), subscriptions (as they left them) and chat ticket (the
     * help's chat bubble), and once signed out none.
     */
    @Test
    fun twoCustomersOneAfterAnotherSeeTheirOwnAndSignedOutNone() {
        // Clearing the token, the flag and the stored user makes this test start signed out.
        // saveHomeLocation runs before launchHome.
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        AppSettings.setValue(RuntimeEnvironment.getApplication(), AppSettings.PREF_USER_DATA, null)
        saveHomeLocation()
        val main = launchHome()
        fun tab(id: Int) { main.findViewById<View>(id)!!.performClick(); settle() }
        fun signIn(phone: String, otp: String) {
            tab(R.id.navigation_account)
            main.findViewById<View>(R.id.relative_profile)!!.performClick()
            // The login screen keeps its own controller so that it can be ended after sign-in.
            val controller = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            val login = controller.get()
            login.findViewById<EditText>(R.id.edit_phone_number)!!.setText(phone)
            login.findViewById<View>(R.id.button_continue)!!.performClick()
            // The OTP field appears only after the phone step finishes asynchronously.
            awaitMain { login.findViewById<View>(R.id.edit_otp)?.isShown == true }
            login.findViewById<EditText>(R.id.edit_otp)!!.setText(otp)
            login.findViewById<View>(R.id.button_submit)!!.performClick()
            awaitMain { login.isFinishing }
            controller.pause().stop().destroy() // as the system ends a finished screen
        }
        fun credits(): String? {
            tab(R.id.navigation_home)
            if (SessionHelper.isUserLoggedIn()) awaitMain { "Credits" in texts(main) }
            // The credits value is read as the text just before the "Credits" label. With no
            // label, indexOf gives -1 and getOrNull(-2) gives null, which is what the signed-out
            // check expects.
            return texts(main).let { shown -> shown.getOrNull(shown.indexOf("Credits") - 1) }
        }
        fun subscribed(switchOff: String? = null): List<String> {
            tab(R.id.navigation_account)
            main.findViewById<View>(R.id.relative_subscribe)!!.performClick()
            val screen = next(main)
            awaitMain { nodes(screen).any { it.config.getOrNull(SemanticsProperties.TestTag) == "switch_sms" } }
            // When switchOff is given, taps that switch and waits until its state reads Off before
            // the On switches are collected.
            switchOff?.let { click(screen, "switch_$it"); awaitMain { node(screen, "switch_$it").config[SemanticsProperties.ToggleableState] == ToggleableState.Off } }
            // Returns the tags, without "switch_", of the switches that are On, in tree order. It
            // then finishes the screen so the next call opens a fresh one.
            return nodes(screen).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
                .map { it.config[SemanticsProperties.TestTag].removePrefix("switch_") }.also { screen.finish() }
        }
        fun chatBubble(): Boolean {
            tab(R.id.navigation_account)
            val tickets = ChatbotRepository.getInstance(main.applicationContext).activeTicketsLiveData
            val before = tickets.value
            main.window.decorView.findViewWithTag<View>("help").performClick()
            // The identity check waits for any new value in the active-tickets LiveData, even an
            // equal one, so the bubble reflects the fetch made for the current session.
            awaitMain { tickets.value !== before }
            // The back press returns from help, so the next helper starts from the tab again.
            return main.findViewById<View>(R.id.chat_bubble)!!.isShown.also { @Suppress("DEPRECATION") main.onBackPressed(); settle() }
        }

        signIn("9876543210", "123456")
        // The first customer has credits "150", sms and email on, and a chat bubble.
        assertEquals(listOf("150", "sms", "email", true), listOf(credits()) + subscribed() + chatBubble())
        // With email switched off, only sms is On when the list is read again.
        assertEquals(listOf("sms"), subscribed(switchOff = "email"))
        tab(R.id.navigation_account)
        main.findViewById<View>(R.id.signout)!!.performClick()
        // Once signed out there is no credits text and no bubble.
        assertEquals(listOf(null, false), listOf(credits(), chatBubble()))

        signIn("9876543211", "234567")
        // The second customer sees their own credits, subscriptions and no bubble, none of the
        // first customer's.
        assertEquals(listOf("40", "email", "whatsapp", false), listOf(credits()) + subscribed() + chatBubble())
    }
}
