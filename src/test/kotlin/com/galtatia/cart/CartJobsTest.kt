/*
 * Runs cart scenarios on CartActivity against BackendStandIn. setUp issues a token, sets a
 * locality-only address and calls launchHome so an outlet is saved, then adds product 1001 twice
 * through a CartViewModel, the way the menu adds items. open builds the cart. settle lets replies
 * arrive, and tap refuses views that are hidden or disabled. The tests cover bill lines, credits,
 * checkout gating, the service-type reset, tips, coupons, delivery slots, upsell and EatClub
 * passes. tearDown clears the preorder time and outlet timings, which are globals shared by all
 * tests.
 */
package com.galtatia.cart

import com.galtatia.fragments.launchHome
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.ActivityCoupon
import com.galtatia.activities.CartActivity
import com.galtatia.activities.PreOrderActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.CartRoutes
import com.galtatia.backend.LocationRoutes
import com.galtatia.closeScreensLeftOpen
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.location.AddressActivity
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.models.customer.Address
import com.galtatia.models.outletStructured.OutletServiceTypeDetail
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.payment.PaymentInfoActivity
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.session.SessionHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The cart's jobs on CartActivity as Navigator.activityCart opens it, two Masala Dosas of the outlet the home loaded added as its menu adds them. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var cart: ActivityController<CartActivity>

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        // A token is issued, but userLoggedIn stays false, so the cart treats the user as signed
        // out until a test sets it.
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        SessionHelper.userLoggedIn = false
        OutletUtils.setOutletServiceTypeDetail(OutletServiceTypeDetail())
        // A user in the cart always has a delivery location; the home loads its outlet there.
        AddressUtil.setAddress(Address().apply { isOnlyLocality = true; lat = "12.97"; lon = "77.64" })
        launchHome()
        // Built on the app context, so it writes to the same cart the CartActivity later reads.
        val menu = CartViewModel(CartRepository(CartRemoteSource(app), CartLocalSource(CartDatabase(app)), app), app)
        // getSavedOutlet reads the outlet that launchHome stored; the !! fails here if the home
        // did not save it. Two increments give the item a quantity of 2.
        repeat(2) { menu.onProductIncrement(Util.getSavedOutlet(app)!!.productMap[1001]!!) }
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        BackendStandIn.stop()
        Constants.preorder_time = null
        OutletTimingsRepository.appBrandOutletTimings = null
    }

    private fun open(): CartActivity {
        cart = Robolectric.buildActivity(CartActivity::class.java, Intent(app, CartActivity::class.java)).setup()
        settle()
        return cart.get()
    }

    /**
     * Each of the 40 rounds moves the looper clock 40 ms and sleeps 40 ms of real time, about 1.6
     * s in all. This runs delayed tasks and lets background replies land.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        Thread.sleep(40)
    }

    private fun tap(view: View) {
        // Tapping a hidden or disabled view would hide a broken screen, so it fails with the view
        // named in the message.
        assertTrue("$view can't be tapped", view.isShown && view.isEnabled)
        view.performClick()
        settle()
    }
    private fun tap(id: Int) = tap(cart.get().findViewById<View>(id)!!)

    /**
     * Collects every TextView's text depth-first, each followed by a newline. A bill label and its
     * value then read as, for example, "Item Total\n₹238".
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    private fun bill() = texts(cart.get().findViewById(R.id.layout_bill_details)!!)

    /**
     * Returns view `id` inside the row at adapter position `at` of list `list`.
     */
    private fun row(list: Int, id: Int, at: Int = 0) = cart.get().findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(id)!!

    private fun <T : Activity> started(type: Class<T>): T {
        // Takes the next intent the cart started, checks its class and builds that screen from it.
        val intent = shadowOf(cart.get()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** "Add Address" in the cart: the form is filled and saved, and its result goes back to the cart. */
    private fun addAddressFromTheCart() {
        tap(R.id.button_payment)
        val form = started(AddressActivity::class.java)
        // The first field of the address form gets "Flat 4" before the form is saved.
        form.findViewById<RecyclerView>(R.id.recycler_fields)!!.getChildAt(0).findViewById<TextView>(R.id.field_value)!!.text = "Flat 4"
        form.findViewById<View>(R.id.button_save)!!.performClick()
        settle()
        // receiveResult matches the form's intent to the request the cart made, so the cart's
        // result handler gets the saved address.
        shadowOf(cart.get()).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        settle()
    }

    /** Signed in, delivering to a saved home address; the stand-in's outlet is open from an hour ago for five more hours. */
    private fun signedInWithAnAddress() {
        SessionHelper.userLoggedIn = true
        // With delivery chosen and a saved address that has a token, checkout needs no Add Address
        // step.
        OutletUtils.setOutletServiceTypeDetail(OutletServiceTypeDetail().apply { isDelivery = true })
        AddressUtil.setAddress(Gson().fromJson("""{"address_line": "12 MG Road", "address_type": "Home", "token": "home-1", "lat": "12.97", "lon": "77.64"}""", Address::class.java))
    }

    @Test
    fun itemsPlusMinusAndRemoveChangeTheBill() {
        open()
        // Two dosas give 238, so each costs 119.
        assertTrue(bill().contains("Item Total\n₹238"))
        // The items come under their brand as the outlet names it.
        assertEquals("Box8", (row(R.id.list_items, R.id.text_cart_name) as TextView).text.toString())
        // Position 1 is the dosa, because position 0 is the brand header. One more dosa makes 3 ×
        // 119 = 357.
        tap(row(R.id.list_items, R.id.button_cart_increment, 1))
        assertTrue(bill().contains("Item Total\n₹357"))
        // Three decrements take the quantity from 3 to 0; the last one removes the item, leaving
        // the empty-cart layout.
        repeat(3) { tap(row(R.id.list_items, R.id.button_cart_decrement, 1)) }
        assertTrue(cart.get().findViewById<View>(R.id.no_cart_layout)!!.isShown)
    }

    @Test
    fun creditsLowerTheTotalPayable() {
        open()
        val total = cart.get().findViewById<TextView>(R.id.text_total_payable)!!
        // Credits lower the payable amount by 150, from 280 to 130.
        assertTrue(total.text.contains("280"))
        tap(R.id.credits_checkbox)
        assertTrue(total.text.toString(), total.text.contains("130"))
    }

    @Test
    fun checkoutAsksToSignInThenForAnAddressThenOpensPayment() {
        open()
        tap(R.id.button_payment)
        // While signed out, checkout opens LoginActivity instead of payment.
        assertEquals("com.galtatia.activities.LoginActivity", shadowOf(cart.get()).nextStartedActivity.component!!.className)

        SessionHelper.userLoggedIn = true
        OutletUtils.setOutletServiceTypeDetail(OutletServiceTypeDetail().apply { isDelivery = true })
        AddressUtil.setAddress(Address().apply { isOnlyLocality = true; lat = "12.97"; lon = "77.64" })
        // Signed in but with only a locality, the checkout button asks for an address.
        open()
        assertEquals("Add Address", cart.get().findViewById<TextView>(R.id.button_payment)!!.text.toString())

        // The address added from the cart is the one the order goes to.
        addAddressFromTheCart()
        tap(R.id.button_payment)
        // The checkout body's address_token must be the token of the only address LocationRoutes
        // saved, that is, the one added from the cart.
        assertEquals(LocationRoutes.addresses.values.single()["token"].asString, CartRoutes.checkout!!.get("address_token").asString)
        assertEquals(PaymentInfoActivity::class.java.name, shadowOf(cart.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAddressForAnotherMenuAsksToResetTheCartAgainAfterRecreationAndBackKeepsTheCatalogsServiceType() {
        // The home's outlet has a menu per service type; it was loaded for none in particular.
        val home = JsonParser.parseString(File("stubs/backend/data/catalog/v2/outlets/nearby.json").readText()).asJsonObject
        // distinct_menus gives the outlet a separate menu per service type.
        home["outlet"].asJsonObject.addProperty("distinct_menus", true)
        BackendStandIn.answer("catalog/v2/outlets/nearby", home.toString())
        launchHome()
        SessionHelper.userLoggedIn = true
        OutletUtils.setOutletServiceTypeDetail(OutletServiceTypeDetail().apply { isDelivery = true })
        AddressUtil.setAddress(Address().apply { isOnlyLocality = true; lat = "12.97"; lon = "77.64" })
        open()
        addAddressFromTheCart()
        // Adding a delivery address set the service type to delivery.
        assertEquals("delivery", AppSettings.getValue(app, "PREF_SERVICE_TYPE", null))
        // After recreation, the cart must show the reset-cart dialog again.
        cart.recreate()
        settle()
        val reset = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.reset_cart_title), reset.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Cancelling acts like back: the service type goes back to none, which is what the home's
        // catalog was loaded for.
        reset.cancel()
        settle()
        assertEquals(null, AppSettings.getValue(app, "PREF_SERVICE_TYPE", null))
    }

    @Test
    fun tipIsAddedAndRemovedOnASecondTap() {
        signedInWithAnAddress()
        open()
        // The same tip amount is tapped twice; the second tap takes the tip off the bill.
        tap(R.id.tip_amount_20)
        assertTrue(bill(), bill().contains("Rider Tip\n₹20"))
        tap(R.id.tip_amount_20)
        assertFalse(bill().contains("Rider Tip"))
    }

    @Test
    fun couponFromTheListIsAppliedAndRemoved() {
        open()
        tap(R.id.layout_apply_coupon)
        val coupons = started(ActivityCoupon::class.java)
        // The first coupon's apply button closes the coupon screen, and the cart shows the coupon
        // in its bill.
        tap(coupons.findViewById<ViewGroup>(R.id.layout_coupons)!!.getChildAt(0).findViewById(R.id.button_apply)!!)
        assertTrue(coupons.isFinishing)
        settle()
        assertTrue(bill(), bill().contains("Coupon FIRST40\n- ₹40"))
        tap(R.id.coupon_remove_button)
        assertFalse(bill(), bill().contains("FIRST40"))
    }

    @Test
    fun deliverLaterShowsThePickedSlot() {
        signedInWithAnAddress()
        open()
        tap(R.id.text_deliver_now_or_later)
        val preorder = started(PreOrderActivity::class.java)
        val slot = preorder.findViewById<RecyclerView>(R.id.list_time_slots)!!.findViewHolderForAdapterPosition(0)!!.itemView
        // For example, "12 : 30 P.M.  -  01 : 00 P.M." becomes "01 : 00 P.M." after the last "-",
        // then "01:00 P.M.", then "01:00". An end of "00:00" is rewritten to "12:00".
        val slotEnd = texts(slot).substringAfterLast("-").trim().replace(" : ", ":").substringBefore(" ")
            .replace(Regex("^00:"), "12:") // the list shows midnight as 00, the cart as 12
        tap(slot.findViewById(R.id.linear_details)!!)
        assertTrue(preorder.isFinishing)
        // Pausing and resuming makes the cart read the picked slot and redraw its ETA.
        cart.pause().resume()
        settle()
        val eta = cart.get().findViewById<TextView>(R.id.text_delivery_eta)!!
        assertTrue("$slotEnd / ${eta.text}", eta.isShown && eta.text.contains(" - $slotEnd"))
    }

    @Test
    fun upsellAddsAProduct() {
        open()
        tap(row(R.id.recycler_upsell, R.id.button_upsell_add))
        // The last cart request must include the upsell product, 1105.
        assertTrue(BackendStandIn.received.last { it.path == "cart/v1/cart" }.body.contains("\"pricable_id\":1105"))
        // The item total grows from 238 to 307, that is by 69.
        assertTrue(bill().contains("Item Total\n₹307"))
    }

    @Test
    fun upsellAddsAnotherProductWhenOneIsAtThePerItemLimit() {
        // The two Masala Dosas are as many as one item may be; the upsell is a different product.
        AppSettings.setValue(app, AppSettings.PREF_MAX_ITEM_QUANTITY, "2")
        // The per-item limit of 2 equals the dosa's quantity, yet adding a different product must
        // still be sent.
        open()
        tap(row(R.id.recycler_upsell, R.id.button_upsell_add))
        assertTrue(BackendStandIn.received.last { it.path == "cart/v1/cart" }.body.contains("\"pricable_id\":1105"))
    }

    @Test
    fun eatClubPassOfferedAddedAndRemoved() {
        // Signed in; the home's outlet holds the EatClub passes.
        SessionHelper.userLoggedIn = true
        // The user details are stored in the settings, so the signed-in cart has a customer to
        // offer the EatClub pass to.
        AppSettings.setValue(app, AppSettings.PREF_USER_DATA, """{"id": 101, "name": "Asha Rao", "phone_no": "9876543210"}""")
        open()
        val offer = cart.get().findViewById<View>(R.id.renew_eatclub_layout)!!
        assertTrue(offer.isShown)
        tap(offer)
        // The sheet is looked up in the child fragment manager of the cart's first fragment, by
        // its TAG.
        val sheet = cart.get().supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag(EatclubBottomSheetFragment.TAG)!!
        // The first pass in the sheet is added; the cart request must carry its id, 9101.
        tap(sheet.requireView().findViewById<ViewGroup>(R.id.layout_passes)!!.getChildAt(0))
        assertTrue(BackendStandIn.received.last { it.path == "cart/v1/cart" }.body.contains("\"pricable_id\":9101"))
        assertEquals("EatClub 1 month", cart.get().findViewById<TextView>(R.id.text_eatclub_pass_name)!!.text.toString())
        assertFalse(offer.isShown)

        tap(R.id.remove_pass_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // After removal, the last cart request no longer names the pass, and the savings strip is
        // hidden.
        assertFalse(BackendStandIn.received.last { it.path == "cart/v1/cart" }.body.contains("9101"))
        assertFalse(cart.get().findViewById<View>(R.id.eatclub_top_savings_strip)!!.isShown)
    }
}
