package com.galtatia.views

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.session.SessionHelper
import com.galtatia.util.ApiManager
import com.galtatia.util.Util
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

/**
 * Refer & Earn job's rules (the tab itself needs the main screen's Hilt component): for a signed-in
 * customer without a referral code the customer is fetched first, then the refer-and-earn data;
 * the view shows the code and the server's share options; the share sheet opens and back's
 * collapse closes it. The fragment here makes the requests as ShareReferralCodeFragment does.
 */
@RunWith(RobolectricTestRunner::class)
class ReferAndEarnViewTest {

    class ReferHost : Fragment(), OkHttpTaskListener {
        lateinit var view: ReferAndEarnView
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.activity_share_referral_code, container, false)

        override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
            view = root.findViewById(R.id.refer_and_earn_view)!!
            view.init()
            if (Util.getCustomer(activity).referral_code == null) ApiManager.getCustomerDetails(this) else ApiManager.getReferAndEarnData(this)
        }

        override fun onTaskComplete(task: OkHttpTask, result: String, code: Int, extra: String) = view.handleNetworkResponse(task, result, code, extra)
        override fun noAvailableInternetConnection(message: String, requestCode: Int) = view.handleNetworkFailure()
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
        AppSettings.setValue(context, AppSettings.PREF_USER_DATA, """{"id": 101, "name": "Asha Rao", "phone_no": "9876543210"}""")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun referralCodeShareOptionsAndSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.main_container })
        val host = ReferHost()
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, host).commitNow()

        val code = activity.requireViewById<TextView>(R.id.text_referral_code)
        val deadline = System.currentTimeMillis() + 10_000
        while (code.text.isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no referral code" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("ASHA101", code.text.toString())
        assertEquals("ASHA101", Util.getCustomer(activity).referral_code)
        assertEquals(listOf("api/v2/customer/profile", "api/v1/customer/refer_and_earn"),
            BackendStandIn.received.map { it.path }.filter { it.startsWith("api/v") })
        val options = activity.requireViewById<LinearLayout>(R.id.layout_share_options)
        assertEquals(listOf("WhatsApp", "Messages", "More"), (0 until options.childCount).map { (options.getChildAt(it) as Button).text.toString() })

        activity.requireViewById<View>(R.id.button_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.view.isBottomSheetExpanded)
        host.view.collpaseReferAndEarnView()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(host.view.isBottomSheetExpanded)
    }
}
