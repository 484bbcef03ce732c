package com.galtatia.cart

import com.fr.settings.AppSettings
import com.galtatia.backend.BackendStandIn
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.categoryAndMenu.BrandOutletTestData
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.session.SessionHelper
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The cart's bill from the backend (jobs 1, 2 and 4): items, +/− and remove, tip on and off, credits. */
@RunWith(RobolectricTestRunner::class)
class CartViewModelRemoteCartTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var outlet: SOutlet

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        val outletJson = BrandOutletTestData.load("2").outletData!!
        outlet = Gson().fromJson(outletJson, SOutlet::class.java)
        AppSettings.setValue(app, AppSettings.PREF_SOUTLET, outletJson)
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Waits by reference, not equality: any new Cart object in cartLiveData ends the loop, and
     * null as after waits for the first bill. After 10 s it returns whatever is there, and the !!
     * throws if no bill ever came.
     */
    private fun awaitBill(viewModel: CartViewModel, after: Cart?): Cart {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.cartLiveData.value === after && System.currentTimeMillis() < deadline) {
            // Runs the queued main-looper tasks so that values posted to the LiveData are
            // delivered.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return viewModel.cartLiveData.value!!
    }

    /**
     * Each amount goes through toInt so the expectations can be written as whole numbers.
     */
    private fun lines(cart: Cart) = cart.bill_details.map { "${it.message} ${it.amount.toInt()}" }

    @Test
    fun billFollowsItemsTipAndCredits() {
        val viewModel = CartViewModel(CartRepository(CartRemoteSource(app), CartLocalSource(CartDatabase(app)), app), app)
        // Starts from an empty cart, whatever the local store kept.
        viewModel.clearCart()
        viewModel.onProductIncrement(outlet.productMap[2002]!!)
        viewModel.onProductIncrement(outlet.productMap[2002]!!)
        viewModel.postCart("0", null)
        var cart = awaitBill(viewModel, null)
        // Two of 2002 at 169 each make 338. Only the first two lines are compared.
        assertEquals(listOf("Item Total 338", "Taxes & Charges 17"), lines(cart).take(2))
        assertEquals(338 + 17, cart.total_payable)
        assertEquals(150, cart.applicable_credit)
        // With 150 of credit: 338 + 17 - 150 = 205.
        assertEquals(338 + 17 - 150f, cart.total_payable_with_credit)

        viewModel.postTipValue(20)
        cart = awaitBill(viewModel, cart)
        assertTrue("Rider Tip 20" in lines(cart))
        assertEquals(338 + 17 + 20, cart.total_payable)
        viewModel.removeTipValue()
        cart = awaitBill(viewModel, cart)
        assertTrue(lines(cart).none { it.startsWith("Rider Tip") })

        val line = viewModel.cartItemsLiveData.value!!.single()
        // This is the view model's own item object, changed in place before it is sent.
        line.quantity = 1
        viewModel.updateRemoteCart(line, "0", false, null)
        cart = awaitBill(viewModel, cart)
        assertEquals(listOf("Item Total 169", "Taxes & Charges 38"), lines(cart))

        line.quantity = 0
        viewModel.updateRemoteCart(line, "0", false, null)
        cart = awaitBill(viewModel, cart)
        assertEquals(0, cart.items.size)
        assertTrue(viewModel.cartItemsLiveData.value!!.isEmpty())
    }
}
