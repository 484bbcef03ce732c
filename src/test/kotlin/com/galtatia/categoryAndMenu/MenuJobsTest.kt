package com.galtatia.categoryAndMenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import com.galtatia.customization.CustomizationActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
import com.galtatia.activities.CartActivity
import com.galtatia.categoryAndMenu.search.MenuSearchFragment
import com.galtatia.cart.CartViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtatia.util.AddressUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.fr.settings.AppSettings
import com.galtatia.fragments.categories
import com.galtatia.fragments.launchHome
import com.galtatia.fragments.saveHomeLocation
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** The menu's jobs from the launcher: Home, then a membership tile (brand 2's page) or a category tile (the home outlet's menu). */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var screen: CategoryNavigatorActivity

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        saveHomeLocation()
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        AddressUtil.setAddress(null)
        BackendStandIn.stop()
    }

    /** Launcher, Home, then the tile [tile] picks; [screen] is the menu screen the tile opens. */
    private fun open(tile: (MainActivity) -> View = { it.findViewById<RecyclerView>(R.id.restaurants)!!.getChildAt(1) }) {
        val main = launchHome(screens)
        tile(main).performClick()
        screen = Robolectric.buildActivity(CategoryNavigatorActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens += it }.get()
        settle()
    }

    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    private fun top(): View = screen.supportFragmentManager.fragments.last().requireView()
    private fun <T : View> v(id: Int, root: View = screen.window.decorView): T = root.findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun tap(view: View) = view.performClick().also { settle() }

    private fun tapRolls() = tap(v<ViewGroup>(R.id.categories_gridLayout, top()).getChildAt(0))
    private fun openRolls() = open().also { tapRolls() }

    /** Changes the outlet the home keeps, as a later home load would. */
    private fun homeOutlet(change: JsonObject.() -> Unit) = AppSettings.setValue(app, "PREF_SOUTLET",
        JsonParser.parseString(AppSettings.getValue(app, "PREF_SOUTLET", "")).asJsonObject.apply(change).toString())

    private fun row(name: String): View {
        val list = v<RecyclerView>(R.id.recycler_view, top())
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_name)?.text == name }
    }

    @Test
    fun brandPageShowsItsHeaderAndTilesAndATileOpensItsMenu() {
        open()
        assertEquals("Mealful Rolls", v<TextView>(R.id.label, v(R.id.layout_category_page_header)).text)
        assertEquals(2, v<ViewGroup>(R.id.categories_gridLayout).childCount)
        assertEquals(2, v<androidx.viewpager2.widget.ViewPager2>(R.id.banner_view_pager).adapter!!.itemCount)
        tapRolls()
        assertEquals("Rolls", v<TextView>(R.id.text_category_header, top()).text)
    }

    @Test
    fun plusAndMinusShowInTheCartStripAndCheckoutOpensTheCart() {
        openRolls()
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        assertEquals("1", v<TextView>(R.id.text_quantity, row("Chicken Tikka Roll")).text)
        assertEquals("1 Item", text(R.id.text_item_count))
        assertEquals("\u20b9169", text(R.id.text_cart_price))
        tap(v(R.id.btn_checkout))
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(v(R.id.button_remove, row("Chicken Tikka Roll")))
        assertEquals(View.GONE, v<View>(R.id.continue_to_cart).visibility)
    }

    @Test
    fun menuPopupJumpsToTheCategoryPickedAndBackClosesItFirst() {
        openRolls()
        tap(v(R.id.layout_menu_filter))
        assertEquals(View.VISIBLE, v<View>(R.id.menu_pop_up).visibility)
        val list = v<RecyclerView>(R.id.menu_list_recycler_view)
        assertEquals(listOf("Rolls", "Drinks"), (0 until list.childCount).map { v<TextView>(R.id.text_menu_category, list.getChildAt(it)).text })
        tap(list.getChildAt(1))
        assertFalse(v<View>(R.id.menu_pop_up).isShown)
        val menu = v<RecyclerView>(R.id.recycler_view, top())
        assertEquals("Drinks", v<TextView>(R.id.text_category_header, menu.getChildAt(0)).text)
        tap(v(R.id.layout_menu_filter))
        @Suppress("DEPRECATION") screen.onBackPressed()
        settle()
        assertFalse(v<View>(R.id.menu_pop_up).isShown)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun searchFindsProductsByPartOfTheirName() {
        openRolls()
        tap(v(R.id.menu_search, top()))
        assert(screen.supportFragmentManager.fragments.last() is MenuSearchFragment)
        v<EditText>(R.id.edit_search, top()).setText("tIKKa")
        settle()
        val results = v<RecyclerView>(R.id.recycler_search_results, top())
        assertEquals(2, results.adapter!!.itemCount)
        v<EditText>(R.id.edit_search, top()).setText(" ")
        settle()
        assertEquals(0, results.adapter!!.itemCount)
    }

    @Test
    fun freebieIsAddedAndRemovedAsTheCartCrossesItsTier() {
        // A home outlet that offers brand 2's free Cola (kept under its Desserts) above 299.
        val data = File("stubs/backend/data/catalog/v2/outlets")
        val home = JsonParser.parseString(File(data, "nearby.json").readText()).asJsonObject
        val brand = JsonParser.parseString(File(data, "brand/2.json").readText()).asJsonObject["data"].asJsonObject
        home["outlet"].asJsonObject.add("sampling_details", brand["sampling_details"])
        home["outlet"].asJsonObject["products"].asJsonArray.add(brand["categories"].asJsonArray[1].asJsonObject["products"].asJsonArray[1]
            .asJsonObject.apply { addProperty("c_id", 103) })
        BackendStandIn.answer("catalog/v2/outlets/nearby", home.toString())
        openRolls()
        val cart = ViewModelProvider(screen)[CartViewModel::class.java]
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        assertEquals("Add items worth 130 more to get a free Cola", text(R.id.text_sampling_bottom_strip))
        assertEquals(View.VISIBLE, v<View>(R.id.layout_bottom_freebie_strip).visibility)
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        assertEquals(listOf(2002, 2102), cart.cartItemsLiveData.value!!.map { it.id })
        assertEquals(View.GONE, v<View>(R.id.layout_bottom_freebie_strip).visibility)
        assertEquals("2 Items", text(R.id.text_item_count))
        tap(v(R.id.button_remove, row("Chicken Tikka Roll")))
        assertEquals(listOf(2002), cart.cartItemsLiveData.value!!.map { it.id })
        assertEquals(View.VISIBLE, v<View>(R.id.layout_bottom_freebie_strip).visibility)
    }

    @Test
    fun productWithSizesOpensCustomisation() {
        openRolls()
        val list = v<RecyclerView>(R.id.recycler_view, top())
        list.scrollToPosition(3)
        settle()
        tap(v(R.id.button_add, row("Aloo Masala Roll")))
        val custom = Robolectric.buildActivity(CustomizationActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        settle()
        val sizes = custom.window.decorView.touchables.filterIsInstance<RadioButton>()
        tap(sizes[1])
        tap(v(R.id.cta_button, custom.window.decorView))
        assert(custom.isFinishing)
        val added = ViewModelProvider(screen)[CartViewModel::class.java].cartItemsLiveData.value!!.single()
        assertEquals(2003 to sizes[1].text.split("  ")[0], added.id to added.productSizes.single { it.isSelected }.name)
        // Another of it offers the repeat sheet.
        tap(v(R.id.button_add, row("Aloo Masala Roll")))
        assert(screen.supportFragmentManager.findFragmentByTag(com.galtatia.customization.CustomizationBottomSheetFragment.TAG) != null)
    }

    @Test
    fun categoryTileOpensTheHomeOutletsMenuAtThatCategory() {
        open { categories(it).getChildAt(1) }
        assert(screen.supportFragmentManager.fragments.last() is MenuFragment)
        assertEquals("Meals", v<TextView>(R.id.text_category_header, v<RecyclerView>(R.id.recycler_view, top()).getChildAt(0)).text)
    }

    @Test
    fun anAddTheCartRefusesShowsItsDialog() {
        openRolls()
        val cart = ViewModelProvider(screen)[CartViewModel::class.java]
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        // The home has since moved to outlet 2: the cart holds outlet 1's items; Yes clears it and adds.
        homeOutlet { addProperty("id", 2) }
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        val clear = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your cart has items from another outlet. Clear the cart and add Chicken Tikka Roll?", clear.findViewById<TextView>(android.R.id.message)!!.text)
        tap(clear.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf(2002 to 1), cart.cartItemsLiveData.value!!.map { it.id to it.quantity })
        // An outlet neither open nor taking preorders refuses the add.
        homeOutlet { addProperty("open", false); addProperty("preorder_available", false) }
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        assertEquals("The outlet is not taking orders right now", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(listOf(2002 to 1), cart.cartItemsLiveData.value!!.map { it.id to it.quantity })
    }
}
