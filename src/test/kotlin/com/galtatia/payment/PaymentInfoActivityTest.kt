package com.galtatia.payment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.backend.PaymentRoutes
import com.galtatia.models.customer.Address
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.google.gson.Gson
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 1-4: the payment screen as the cart's checkout opens it (Navigator.paymentActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaymentInfoActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        // What sign-in, the outlet and the cart's checkout leave behind.
        AppSettings.setValue(app, AppSettings.PREF_USER_DATA, """{"id": 101, "name": "Asha Rao", "phone_no": "9876543210"}""")
        AppSettings.setValue(app, AppSettings.PREF_SOUTLET, """{"id": 1, "open": true, "active": true}""")
        AddressUtil.setAddress(Gson().fromJson("""{"id": 5, "address_type": "home", "address_line": "12 MG Road", "lat": "12.9716", "lon": "77.5946"}""", Address::class.java))
        cart("")
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        Constants.preorder_time = null
        AddressUtil.setAddress(null)
        BackendStandIn.stop()
    }

    private fun cart(coupon: String) = AppSettings.setValue(app, AppSettings.PREF_CART_PAYABLES,
        """{"items": [{"quantity": 1}], "no_of_items": 1, "total_payable": 249, "bill_details": [], "outlet_service_charges": []$coupon}""")

    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    private fun openPayment(): PaymentInfoActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigator.paymentActivity(main, false)
        return Robolectric.buildActivity(PaymentInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString().startsWith(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun PaymentInfoActivity.pay(option: String?) {
        option?.let { find(window.decorView, it)!!.performClick(); settle() }
        findViewById<View>(R.id.linear_pay_cash)!!.performClick()
        settle()
    }

    private fun dialogShows(text: String) = find(ShadowDialog.getLatestDialog().window!!.decorView, text) != null
    private fun sent(path: String) = BackendStandIn.received.any { it.path == path }
    private fun opened(screen: PaymentInfoActivity) = shadowOf(screen).nextStartedActivity?.component?.className

    @Test
    fun cashPlacesTheOrderClearsTheCartAndOpensConfirmation() {
        val screen = openPayment()
        assertTrue(find(screen.window.decorView, "Net Banking") != null && find(screen.window.decorView, "Google Pay") != null)
        screen.pay("Cash on delivery")
        assertEquals(OrderConfirmationActivity::class.java.name, opened(screen))
        val order = PaymentRoutes.orders.values.single()
        assertEquals(order.get("transaction_id").asString, AppSettings.getValue(app, "PREF_ORDER_TRANSACTION_ID", ""))
        assertTrue(com.galtatia.cart.database.CartDatabase(app).readableDatabase.rawQuery("select * from cart_items", null).count == 0)
    }

    @Test
    fun anUnpaidGatewayPaymentStaysWithTheFailureMessage() {
        val screen = openPayment()
        screen.pay("SBI")
        assertTrue(sent("accounts/unipay"))
        assertTrue(dialogShows("Payment not completed"))
        assertNull(opened(screen))
        assertTrue(PaymentRoutes.orders.isEmpty())
    }

    @Test
    fun aPreOrderAsksForConsentAndAgreePaysThroughTheGateway() {
        Constants.preorder_time = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        PaymentRoutes.gatewayPaidForTests = true
        val screen = openPayment()
        screen.pay("HDFC")
        assertTrue(dialogShows("Your order will be prepared"))
        assertTrue(!sent("accounts/unipay"))
        find(ShadowDialog.getLatestDialog().window!!.decorView, "Agree")!!.performClick()
        settle()
        assertEquals(OrderConfirmationActivity::class.java.name, opened(screen))
        assertEquals(1, PaymentRoutes.orders.size)
    }

    @Test
    fun noMethodOrOneTheCouponExcludesShowsTheMessageAndSendsNothing() {
        cart(""", "discount_applied": true, "payment_methods": ["Cash"]""")
        val screen = openPayment()
        val before = BackendStandIn.received.size
        screen.pay(null)
        assertEquals("Please select an option for payment", ShadowToast.getTextOfLatestToast())
        screen.pay("SBI")
        assertTrue(dialogShows(screen.getString(R.string.msg_coupon_invalid, "Net Banking")))
        assertEquals(before, BackendStandIn.received.size)
        assertNull(opened(screen))
    }

    @Test
    fun anAddedCardIsNormalisedNamedByItsSchemeAndKeptForTheNextPayment() {
        val screen = openPayment()
        find(screen.window.decorView, "+ Add new card")!!.performClick()
        settle()
        mapOf(R.id.edit_card_number to "4111 1111-1111 1111", R.id.edit_card_name to "Asha Rao",
            R.id.edit_card_month to "12", R.id.edit_card_year to "2030").forEach { (id, text) -> screen.findViewById<EditText>(id)!!.setText(text) }
        screen.findViewById<View>(R.id.button_save_card)!!.performClick()
        settle()
        assertTrue((find(screen.window.decorView, "XXXX XXXX XXXX 1111  VISA") as RadioButton).isChecked)
        assertTrue(AppSettings.getValue(app, "PREF_TEMP_CARD", "")!!.contains("\"card_number\":\"4111111111111111\""))
        // The next payment: checkout opens the payment screen again.
        val next = Robolectric.buildActivity(PaymentInfoActivity::class.java, screen.intent).setup().get().also { settle() }
        assertTrue(find(next.window.decorView, "XXXX XXXX XXXX 1111  VISA") != null)
    }
}
