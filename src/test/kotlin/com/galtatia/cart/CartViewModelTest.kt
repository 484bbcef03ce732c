package com.galtatia.cart

import com.fr.settings.AppSettings
import com.galtatia.backend.BackendStandIn
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.categoryAndMenu.BrandOutletTestData
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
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

/** The cart's rules: adding and removing menu products, the failure modes of an add, freebie value. */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var outletJson: String
    private lateinit var outlet: SOutlet

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
        outletJson = BrandOutletTestData.load("2").outletData!!
        outlet = Gson().fromJson(outletJson, SOutlet::class.java)
        AppSettings.setValue(app, AppSettings.PREF_SOUTLET, outletJson)
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Each call makes a new view model. A second one over the same local store shows whether the
     * cart was kept.
     */
    private fun cartViewModel() = CartViewModel(CartRepository(CartRemoteSource(app), CartLocalSource(CartDatabase(app)), app), app)

    private fun product(id: Int): SProduct = outlet.productMap[id]!!

    /**
     * This is null whenever the last add state is not a Failure, for example a Result.
     */
    private fun mode(viewModel: CartViewModel) = (viewModel.addToCartUIState.value as? Failure)?.mode

    @Test
    fun plusAddsMinusRemovesAndTheCartIsKept() {
        val viewModel = cartViewModel()
        viewModel.onProductIncrement(product(2002))
        viewModel.onProductIncrement(product(2002))
        viewModel.onProductIncrement(product(2101))
        assertEquals(3, viewModel.cartItemCount.value)
        // Two of 2002 and one of 2101 give 2 * 169 + 59 = 397 for the price and 2 * 199 + 69 = 467
        // for the gross total.
        assertEquals(2 * 169 + 59, viewModel.cartPrice.value)
        assertEquals(2 * 199 + 69, viewModel.cartGrossTotal.value)

        viewModel.decrementProductFromCart(1, product(2101))
        assertEquals(listOf(2002), viewModel.cartItemsLiveData.value!!.map { it.id })
        // A fresh view model reads back the kept cart, in which two of 2002 remain.
        assertEquals(2, cartViewModel().cartItemCount.value)
    }

    @Test
    fun refusedAddsCarryTheModeTheScreenActsOn() {
        val viewModel = cartViewModel()
        viewModel.onProductIncrement(product(2001))
        assertEquals(CartOpMode.TOAST, mode(viewModel))

        viewModel.onProductIncrement(product(2003))
        assertEquals(CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY, mode(viewModel))
        // The Gson round trip makes a copy, so selecting size 1 and its first customization leaves
        // the outlet's own product untouched.
        val large = Gson().fromJson(Gson().toJson(product(2003)), SProduct::class.java).apply {
            productSizes[1].setIsSelected(true)
            productSizes[1].productCustomizationTypes[0].productCustomizations[0].setIsSelected(true)
        }
        // This sets comparableIds from the selection, here 2003-3004-51. The customized add then
        // succeeds at 179 + 20 = 199.
        com.galtatia.util.Util.setComparableID(large)
        viewModel.onProductIncrement(large)
        assertTrue(viewModel.addToCartUIState.value is Result)
        assertEquals(179 + 20, viewModel.cartPrice.value)
        assertEquals("2003-3004-51", large.comparableIds)
        // Adding the plain product again, with a 2003 already in the cart, is expected to ask for
        // the bottom sheet rather than the activity.
        viewModel.onProductIncrement(product(2003))
        assertEquals(CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET, mode(viewModel))

        // Each replacement starts from the original outletJson and changes only the first match,
        // so the later one also puts the id back to 101.
        AppSettings.setValue(app, AppSettings.PREF_SOUTLET, outletJson.replaceFirst("\"id\":101", "\"id\":102"))
        viewModel.onProductIncrement(product(2002))
        assertEquals(CartOpMode.DIALOG, mode(viewModel))
        viewModel.clearCart()
        viewModel.onProductIncrement(product(2002))
        assertEquals(listOf(2002), viewModel.cartItemsLiveData.value!!.map { it.id })

        AppSettings.setValue(app, AppSettings.PREF_SOUTLET, outletJson.replaceFirst("\"open\":true", "\"open\":false"))
        viewModel.onProductIncrement(product(2101))
        assertEquals(CartOpMode.OUTLET_NON_SERVICEABLE, mode(viewModel))
    }

    @Test
    fun freebieTiersCountTheCartWithoutFreebiesAndExclusions() {
        val viewModel = cartViewModel()
        viewModel.onProductIncrement(product(2002))
        // Product 2102 goes in as one unit through updateProduct, which changes the outlet's
        // shared instance. Neither the net cart value nor the price is expected to count it, so
        // both stay at 169.
        viewModel.updateProduct(product(2102).apply { quantity = 1; comparableIds = "2102-3102" }, -1)
        assertEquals(169, viewModel.getNetCartValue(outlet.sampling_details))
        assertEquals(169, viewModel.cartPrice.value)
    }
}
