/*
 * Drives the payment screen end to end under Robolectric against BackendStandIn. checkoutToPayment
 * signs in as ASHA, saves an address and clicks from Home through a menu and the cart to the
 * PaymentInfoActivity the cart starts; placeCashOrder and applyCoupon build on it. Each hop reads
 * the activity the previous one started through open, and settle drains the main looper while
 * replies arrive. Before each test BackendStandIn is started and reset, and afterwards leftover
 * screens, the preorder time, the address and the session are cleared so static state does not
 * leak into the next test. Assertions read what the screen shows, what BackendStandIn received and
 * the orders held by PaymentRoutes and OrderStandIn.
 */
package com.galtatia.payment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.ActivityCoupon
import com.galtatia.activities.CartActivity
import com.galtatia.activities.PreOrderActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.OrderStandIn
import com.galtatia.backend.PaymentRoutes
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.closeScreensLeftOpen
import com.galtatia.fragments.launchHome
import com.galtatia.models.customer.Address
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.google.gson.Gson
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

/** The stand-in's test customer Asha Rao, whose session sign-in names by this customer token. */
const val ASHA = "cust-9876543210"

/**
 * Thirty rounds of idling the main looper with a 30 ms sleep between them, about 0.9 s in all, let
 * work posted from other threads after an earlier idle still run; a single idle would return
 * before such callbacks were queued.
 */
private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

/**
 * Takes the next activity that from started and asserts its class, so a wrong hop fails here and
 * not at a later findViewById. It then builds the activity through setup with that same intent so
 * it sees the caller's extras, and settles.
 */
private fun <T : Activity> open(from: Activity, type: Class<T>): T =
    Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity.also { assertEquals(type.name, it.component!!.className) })
        .setup().get().also { settle() }

/**
 * The payment screen as a user reaches it: signed in as [ASHA] with a saved home address, from the launcher's Home the
 * Mealful Rolls tile, two Chicken Tikka Rolls from its menu, the cart ([inCart] may pick a coupon or a later slot there)
 * and its "Make Payment".
 */
fun checkoutToPayment(inCart: (CartActivity) -> Unit = {}): PaymentInfoActivity {
    val app = RuntimeEnvironment.getApplication()
    // The token is issued by BackendStandIn for ASHA, so orders and lookups on the backend side
    // are tied to that customer; the user data saved next has an empty linked_wallets list.
    SessionHelper.sessionToken = BackendStandIn.issueToken(customer = ASHA)
    SessionHelper.userLoggedIn = true
    AppSettings.setValue(app, AppSettings.PREF_USER_DATA, """{"id": 101, "name": "Asha Rao", "phone_no": "9876543210", "linked_wallets": []}""")
    // This address's token home-1 is what the cash test later expects as the placed order's
    // address_token.
    AddressUtil.setAddress(Gson().fromJson("""{"id": 5, "address_type": "Home", "address_line": "12 MG Road", "token": "home-1",
        "lat": "12.9784", "lon": "77.6408", "formatted_locality": "Koramangala"}""", Address::class.java))
    val main = launchHome()
    // Child 1 of the restaurants list is the tile the doc comment names, so reordering Home's list
    // changes which menu this reaches.
    main.findViewById<RecyclerView>(R.id.restaurants)!!.getChildAt(1).performClick()
    val menu = open(main, CategoryNavigatorActivity::class.java)
    // The menu activity's last fragment holds the category grid, and its first child opens the
    // product list read below.
    menu.supportFragmentManager.fragments.last().requireView().findViewById<ViewGroup>(R.id.categories_gridLayout)!!.getChildAt(0).performClick()
    settle()
    val products = menu.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
    // Only rows the RecyclerView has laid out are searched, so the roll must be within the first
    // screenful at the configured screen size, or first throws.
    val roll = (0 until products.childCount).map { products.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text_name)?.text == "Chicken Tikka Roll" }
    // Two adds, each followed by a settle, give quantity 2. The cash test later expects this line
    // at 169 each, plus a free item, for 3 items and ₹355 in all.
    repeat(2) { roll.findViewById<View>(R.id.button_add)!!.performClick(); settle() }
    menu.findViewById<View>(R.id.btn_checkout)!!.performClick()
    val cart = open(menu, CartActivity::class.java)
    // inCart runs before Make Payment, so a coupon or slot chosen there is part of the checkout
    // the payment screen receives.
    inCart(cart)
    cart.findViewById<View>(R.id.button_payment)!!.performClick()
    settle()
    // What the screens before it started and the test did not open (the launch's feedback screen) is left behind.
    return open(cart, PaymentInfoActivity::class.java).also { shadowOf(it).clearNextStartedActivities() }
}

/** A cash order of the cart, as [checkoutToPayment] reaches payment: the confirmation screen's intent the payment opens. */
fun placeCashOrder(): android.content.Intent {
    val payment = checkoutToPayment()
    // The cash method's one option, "Cash on delivery".
    payment.findViewById<RecyclerView>(R.id.payment_methods)!!.findViewHolderForAdapterPosition(1)!!.itemView
        .findViewById<View>(R.id.radio_option)!!.performClick()
    // linear_pay_cash pays with whichever option is checked. With cash checked it places the order
    // and starts the confirmation screen, whose intent is returned.
    payment.findViewById<View>(R.id.linear_pay_cash)!!.performClick()
    settle()
    // Robolectric removes the intent from its queue once read, so callers get it only from this
    // return value.
    return shadowOf(payment).nextStartedActivity
}

/** In the cart: the coupon [at] of the coupon list applied. */
fun applyCoupon(cart: CartActivity, at: Int) {
    // The cart opens the coupon list, and applying one settles back in the cart.
    cart.findViewById<View>(R.id.layout_apply_coupon)!!.performClick()
    val coupons = open(cart, ActivityCoupon::class.java)
    // at indexes the laid-out children of layout_coupons, so 1 is the second coupon shown.
    coupons.findViewById<ViewGroup>(R.id.layout_coupons)!!.getChildAt(at).findViewById<View>(R.id.button_apply)!!.performClick()
    settle()
}

/** The payment screen as the cart's checkout opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaymentInfoActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starting and then resetting gives each test BackendStandIn's initial data and an empty
        // received log, which the before/after request counts depend on.
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        // The later-slot choice in the pre-order test sets preorder_time. It is cleared so later
        // tests deliver now.
        Constants.preorder_time = null
        AddressUtil.setAddress(null)
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    /**
     * Depth-first search for the first TextView whose text starts with text, so a prefix such as
     * "Payment not completed" matches a longer message. RadioButton is a TextView, so option rows
     * match too.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString().startsWith(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** The payment option row showing [text], the list scrolled to it. */
    private fun PaymentInfoActivity.option(text: String): View {
        val methods = findViewById<RecyclerView>(R.id.payment_methods)!!
        // The RecyclerView holds views only for visible rows, so each position is scrolled to and
        // the looper idled before searching; firstNotNullOf throws if no row ever shows the text.
        return (0 until methods.adapter!!.itemCount).firstNotNullOf {
            methods.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            find(methods, text)
        }
    }

    private fun PaymentInfoActivity.pay(option: String?) {
        // A null option keeps the current choice and only presses pay. Tests use this to check the
        // no-choice message, or to pay with a card that is already checked.
        option?.let { option(it).performClick(); settle() }
        findViewById<View>(R.id.linear_pay_cash)!!.performClick()
        settle()
    }

    /**
     * Searches only the latest dialog Robolectric recorded, so an earlier dialog's text is not
     * seen.
     */
    private fun dialogShows(text: String) = find(ShadowDialog.getLatestDialog().window!!.decorView, text) != null
    private fun sent(path: String) = BackendStandIn.received.any { it.path == path }
    /**
     * Reading nextStartedActivity consumes it, so each call reports only starts that happened
     * since the previous read.
     */
    private fun opened(screen: PaymentInfoActivity) = shadowOf(screen).nextStartedActivity?.component?.className

    @Test
    fun cashPlacesTheCartsOrderClearsTheCartAndOpensConfirmation() {
        val screen = checkoutToPayment()
        // ₹355 and 3 items come from the two rolls added in checkoutToPayment plus the free item
        // listed in the order below.
        assertEquals("₹355", screen.findViewById<TextView>(R.id.total_payable)!!.text.toString())
        assertEquals("(3 items)", screen.findViewById<TextView>(R.id.cart_item_count)!!.text.toString())
        screen.pay("Cash on delivery")
        assertEquals(OrderConfirmationActivity::class.java.name, opened(screen))
        // single() asserts that exactly one order reached PaymentRoutes. Its transaction_id keys
        // OrderStandIn.orders and must also have been saved under PREF_ORDER_TRANSACTION_ID.
        val id = PaymentRoutes.orders.values.single().get("transaction_id").asString
        assertEquals(id, AppSettings.getValue(app, "PREF_ORDER_TRANSACTION_ID", ""))
        val order = OrderStandIn.orders[id]!!
        assertEquals(ASHA, order.customer)
        assertEquals("""[{"name":"Chicken Tikka Roll","quantity":2,"price":169},{"name":"Masala Chaas (free)","quantity":1,"price":0}]""", order.details["items"].toString())
        assertEquals(355, order.details["bill"].asJsonObject["total"].asInt)
        assertEquals("home-1", order.details["address_token"].asString)
        // An empty cart_items table shows the cart was cleared after the cash order.
        assertTrue(com.galtatia.cart.database.CartDatabase(app).readableDatabase.rawQuery("select * from cart_items", null).count == 0)
    }

    @Test
    fun anUnpaidGatewayPaymentByBankOrUpiAppStaysWithTheFailureMessage() {
        val screen = checkoutToPayment()
        // A net-banking option goes through accounts/unipay; the payment is not completed here, so
        // the failure dialog shows and no order is placed.
        screen.pay("SBI")
        assertTrue(sent("accounts/unipay"))
        assertTrue(dialogShows("Payment not completed"))

        // PhonePe picked from all UPI options comes back checked, and is paid.
        screen.option(screen.getString(R.string.text_view_all_upi)).performClick()
        // The UPI list is built from the intent the payment screen started, and its second row is
        // clicked. Its result code is then fed back through receiveResult as the system would on
        // finishing, with no data intent.
        val request = shadowOf(screen).nextStartedActivity
        val upi = Robolectric.buildActivity(UpiListActivity::class.java, request).setup().get()
        upi.findViewById<RecyclerView>(R.id.upiOptionsListView)!!.getChildAt(1).performClick()
        shadowOf(screen).receiveResult(request, shadowOf(upi).resultCode, null)
        settle()
        assertTrue((screen.option("PhonePe") as RadioButton).isChecked)
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast())
        assertNull(opened(screen))
        // Neither attempt placed an order or opened another screen.
        assertTrue(PaymentRoutes.orders.isEmpty())
    }

    @Test
    fun aPreOrderAsksForConsentAndAgreePaysThroughTheGateway() {
        // Makes the gateway report the payment as done, so after consent the order is placed.
        PaymentRoutes.gatewayPaidForTests = true
        val screen = checkoutToPayment { cart ->
            cart.findViewById<View>(R.id.text_deliver_now_or_later)!!.performClick()
            val slots = open(cart, PreOrderActivity::class.java).findViewById<RecyclerView>(R.id.list_time_slots)!!
            // Picking the first time slot makes the checkout a later delivery.
            slots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linear_details)!!.performClick()
            settle()
        }
        screen.pay("HDFC")
        // For a later slot the consent dialog comes first, and nothing has been sent to
        // accounts/unipay; only Agree goes on to pay.
        assertTrue(dialogShows("Your order will be prepared"))
        assertTrue(!sent("accounts/unipay"))
        find(ShadowDialog.getLatestDialog().window!!.decorView, "Agree")!!.performClick()
        settle()
        assertEquals(OrderConfirmationActivity::class.java.name, opened(screen))
        assertEquals(1, PaymentRoutes.orders.size)
    }

    @Test
    fun noMethodOrOneTheCouponExcludesShowsTheMessageAndSendsNothing() {
        // The second coupon in the list excludes net banking, as the message checked below says.
        val screen = checkoutToPayment { applyCoupon(it, 1) }
        val before = BackendStandIn.received.size
        // With no option checked, pay only shows a toast.
        screen.pay(null)
        assertEquals("Please select an option for payment", ShadowToast.getTextOfLatestToast())
        screen.pay("SBI")
        assertTrue(dialogShows(screen.getString(R.string.msg_coupon_invalid, "Net Banking")))
        // Neither the missing choice nor the excluded method sent any request.
        assertEquals(before, BackendStandIn.received.size)
        assertNull(opened(screen))
    }

    @Test
    fun anAddedCardIsNormalisedNamedByItsSchemeKeptForTheNextPaymentAndPaidUnpaid() {
        val screen = checkoutToPayment()
        screen.option("+ Add new card").performClick()
        settle()
        // The number mixes spaces and a hyphen. Saving normalises it to 16 digits, stores it in
        // PREF_TEMP_CARD, and the row shows only the last four digits with the scheme name.
        mapOf(R.id.edit_card_number to "4111 1111-1111 1111", R.id.edit_card_name to "Asha Rao",
            R.id.edit_card_month to "12", R.id.edit_card_year to "2030").forEach { (id, text) -> screen.findViewById<EditText>(id)!!.setText(text) }
        screen.findViewById<View>(R.id.button_save_card)!!.performClick()
        settle()
        assertTrue((find(screen.window.decorView, "XXXX XXXX XXXX 1111  VISA") as RadioButton).isChecked)
        assertTrue(AppSettings.getValue(app, "PREF_TEMP_CARD", "")!!.contains("\"card_number\":\"4111111111111111\""))
        // The next payment: checkout opens the payment screen again.
        val next = Robolectric.buildActivity(PaymentInfoActivity::class.java, screen.intent).setup().get().also { settle() }
        assertTrue(find(next.window.decorView, "XXXX XXXX XXXX 1111  VISA") != null)
        // pay(null) pays with the added card still checked, and the gateway leaves it unpaid.
        screen.pay(null)
        assertTrue(dialogShows("Payment not completed"))
    }
}
