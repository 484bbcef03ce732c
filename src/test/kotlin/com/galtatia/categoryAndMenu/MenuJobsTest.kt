package com.galtatia.categoryAndMenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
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
import com.galtatia.session.SessionHelper
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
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
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galtatia.fragments.categories
import com.galtatia.fragments.launchHome
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galtatia.customization.CustomizationBottomSheetFragment
import com.galtatia.fragments.ExcludedItemsFromSamplingBottomSheet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.showCustomizationBottomSheet
import com.google.gson.Gson
import com.galtatia.fragments.saveHomeLocation
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** The menu's jobs from the launcher: Home, then a membership tile (brand 2's page) or a category tile (the home outlet's menu). */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the controllers of every activity built here, so tearDown can close them.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var main: MainActivity
    private lateinit var screen: CategoryNavigatorActivity

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        // Saves a home location before any screen is launched.
        saveHomeLocation()
    }

    @After
    fun tearDown() {
        // Closes the screens first, then clears the process-wide address and session so the next
        // test starts signed out.
        closeScreensLeftOpen()
        AddressUtil.setAddress(null)
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    /** Launcher, Home, then the tile [tile] picks; [screen] is the menu screen the tile opens. */
    private fun open(tile: (MainActivity) -> View = { it.findViewById<RecyclerView>(R.id.restaurants)!!.getChildAt(1) }) {
        // The default tile is the second child of the restaurants list. Robolectric does not run
        // the activity the tile starts: it is built from the recorded intent, set up here and
        // added to screens.
        main = launchHome(screens)
        tile(main).performClick()
        screen = Robolectric.buildActivity(CategoryNavigatorActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens += it }.get()
        settle()
    }

    /**
     * Thirty rounds of idling with a 20 ms sleep, at least 600 ms, let background answers post
     * their results. An answer slower than that is not awaited.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    /**
     * This is the last fragment in the manager, the one shown most recently. requireView fails if
     * that fragment has no view yet.
     */
    private fun top(): View = screen.supportFragmentManager.fragments.last().requireView()
    /**
     * Uses findViewById with !!, so a missing view fails at once. The root defaults to the whole
     * window.
     */
    private fun <T : View> v(id: Int, root: View = screen.window.decorView): T = root.findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun tap(view: View) = view.performClick().also { settle() }

    /**
     * Rolls is the first tile in the top fragment's category grid.
     */
    private fun tapRolls() = tap(v<ViewGroup>(R.id.categories_gridLayout, top()).getChildAt(0))
    private fun openRolls() = open().also { tapRolls() }

    /** The home loads its outlet again, the stand-in's as [change] leaves it, and keeps it. */
    private fun homeLoadsOutlet(change: JsonObject.() -> Unit) {
        // The stub file is read afresh on each call, so earlier changes are not carried over.
        // change edits the outlet object inside it in place.
        val home = JsonParser.parseString(File("stubs/backend/data/catalog/v2/outlets/nearby.json").readText()).asJsonObject
        home["outlet"].asJsonObject.change()
        BackendStandIn.answer("catalog/v2/outlets/nearby", home.toString())
        // Launching Home again makes the app fetch the changed answer.
        launchHome(screens)
    }

    private fun row(name: String): View {
        // Only rows the list has laid out are searched. first throws if no row with that name is
        // on screen.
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
    fun plusAndMinusShowInTheCartStripAndTheHomesCartCardAndCheckoutOpensTheCart() {
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        SessionHelper.userLoggedIn = true
        OrderStatusSnapshotHandler.refreshTransactionDetails = true // as at the app's start (a Kotlin object outlives one test)
        open { categories(it).getChildAt(0) }
        tap(v(R.id.button_add, row("Masala Dosa")))
        assertEquals("1", v<TextView>(R.id.text_quantity, row("Masala Dosa")).text)
        assertEquals("1 Item", text(R.id.text_item_count))
        assertEquals("\u20b9119", text(R.id.text_cart_price))
        // The home's bottom strip (a signed-in customer's) now holds a cart card.
        @Suppress("UNCHECKED_CAST") val cards = (main.findViewById<ViewGroup>(R.id.navigation_strip_rv)!!.getChildAt(0) as RecyclerView).adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertTrue("You left something in your cart" in (0 until cards.itemCount).map { i ->
            cards.createViewHolder(FrameLayout(app), 0).also { cards.bindViewHolder(it, i) }.itemView.findViewById<TextView>(R.id.strip_header)!!.text.toString() })
        tap(v(R.id.btn_checkout))
        // Only the started intent is checked; CartActivity itself is not run.
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(v(R.id.button_remove, row("Masala Dosa")))
        // Removing the only item hides the way to the cart.
        assertEquals(View.GONE, v<View>(R.id.continue_to_cart).visibility)
    }

    @Test
    fun menuPopupJumpsToTheCategoryPickedAndBackClosesItFirst() {
        openRolls()
        tap(v(R.id.layout_menu_filter))
        assertEquals(View.VISIBLE, v<View>(R.id.menu_pop_up).visibility)
        val list = v<RecyclerView>(R.id.menu_list_recycler_view)
        assertEquals(listOf("Rolls", "Drinks"), (0 until list.childCount).map { v<TextView>(R.id.text_menu_category, list.getChildAt(it)).text })
        // Picking Drinks is expected to hide the popup and scroll the menu so that Drinks is the
        // first visible header.
        tap(list.getChildAt(1))
        assertFalse(v<View>(R.id.menu_pop_up).isShown)
        val menu = v<RecyclerView>(R.id.recycler_view, top())
        assertEquals("Drinks", v<TextView>(R.id.text_category_header, menu.getChildAt(0)).text)
        tap(v(R.id.layout_menu_filter))
        // Back with the popup open closes the popup and leaves the screen running.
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
        // The mixed-case query is expected to find two products, and a blank query none.
        v<EditText>(R.id.edit_search, top()).setText("tIKKa")
        settle()
        val results = v<RecyclerView>(R.id.recycler_search_results, top())
        assertEquals(2, results.adapter!!.itemCount)
        v<EditText>(R.id.edit_search, top()).setText(" ")
        settle()
        assertEquals(0, results.adapter!!.itemCount)
    }

    @Test
    fun freebiesAreAddedAndRemovedAsTheCartCrossesTheirTiers() {
        // The home outlet gives a Masala Chaas from 199 and a Brownie from 399.
        open { categories(it).getChildAt(0) }
        val cart = ViewModelProvider(screen)[CartViewModel::class.java]
        val strip = v<View>(R.id.layout_bottom_freebie_strip)
        fun tapDosa(button: Int) = tap(v(button, row("Masala Dosa")))
        // One dosa at 119 leaves 199 - 119 = 80 to go for the Chaas.
        tapDosa(R.id.button_add)
        assertEquals("Add items worth 80 more to get a free Masala Chaas", text(R.id.text_sampling_bottom_strip))
        // Two dosas, 238, pass 199, so the Chaas, 1006, joins the cart, and 399 - 238 = 161 remain
        // for the Brownie.
        tapDosa(R.id.button_add)
        assertEquals(listOf(1001, 1006), cart.cartItemsLiveData.value!!.map { it.id })
        assertEquals("Add items worth 161 more to get a free Brownie" to View.VISIBLE, text(R.id.text_sampling_bottom_strip) to strip.visibility)
        // The freebie counts in neither the strip's items nor its amount.
        assertEquals("2 Items" to "\u20b9238", text(R.id.text_item_count) to text(R.id.text_cart_price))
        // Four dosas, 476, pass 399 and add the Brownie, 1007. With every tier reached, the strip
        // hides.
        repeat(2) { tapDosa(R.id.button_add) }
        assertEquals(listOf(1001, 1006, 1007), cart.cartItemsLiveData.value!!.map { it.id })
        assertEquals(View.GONE, strip.visibility)
        // Back to one dosa, 119, which is below both tiers, so both freebies leave the cart and
        // the strip returns.
        repeat(3) { tapDosa(R.id.button_remove) }
        assertEquals(listOf(1001), cart.cartItemsLiveData.value!!.map { it.id })
        assertEquals("Add items worth 80 more to get a free Masala Chaas" to View.VISIBLE, text(R.id.text_sampling_bottom_strip) to strip.visibility)
    }

    @Test
    fun categoryTileOpensTheMenuAtThatCategoryAndAProductWithSizesOpensCustomisation() {
        open { categories(it).getChildAt(1) }
        assert(screen.supportFragmentManager.fragments.last() is MenuFragment)
        assertEquals("Meals", v<TextView>(R.id.text_category_header, v<RecyclerView>(R.id.recycler_view, top()).getChildAt(0)).text)
        // Dal Makhani Box has sizes, so the add starts CustomizationActivity instead of adding.
        // That activity is then built from the recorded intent.
        tap(v(R.id.button_add, row("Dal Makhani Box")))
        val custom = Robolectric.buildActivity(CustomizationActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        settle()
        // The size choices are the radio buttons among the touchable views, and the second one is
        // picked.
        val sizes = custom.window.decorView.touchables.filterIsInstance<RadioButton>()
        tap(sizes[1])
        tap(v(R.id.cta_button, custom.window.decorView))
        assert(custom.isFinishing)
        val added = ViewModelProvider(screen)[CartViewModel::class.java].cartItemsLiveData.value!!.first()
        // The expected size name is the radio label's text before its first double space.
        assertEquals(1003 to sizes[1].text.split("  ")[0], added.id to added.productSizes.single { it.isSelected }.name)
        // Another of it offers the repeat sheet.
        tap(v(R.id.button_add, row("Dal Makhani Box")))
        assert(screen.supportFragmentManager.findFragmentByTag(com.galtatia.customization.CustomizationBottomSheetFragment.TAG) != null)
    }

    @Test
    fun anAddTheCartRefusesShowsItsDialog() {
        openRolls()
        val cart = ViewModelProvider(screen)[CartViewModel::class.java]
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        // The home has since moved to outlet 2: the cart holds outlet 1's items; Yes clears it and adds.
        homeLoadsOutlet { addProperty("id", 2) }
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        val clear = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your cart has items from another outlet. Clear the cart and add Chicken Tikka Roll?", clear.findViewById<TextView>(android.R.id.message)!!.text)
        tap(clear.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf(2002 to 1), cart.cartItemsLiveData.value!!.map { it.id to it.quantity })
        // An outlet neither open nor taking preorders refuses the add.
        homeLoadsOutlet { addProperty("open", false); addProperty("preorder_available", false) }
        // Because homeLoadsOutlet reads the stub afresh, this outlet carries the stub's id, not 2.
        tap(v(R.id.button_add, row("Chicken Tikka Roll")))
        assertEquals("The outlet is not taking orders right now", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // The refused add leaves the cart as it was.
        assertEquals(listOf(2002 to 1), cart.cartItemsLiveData.value!!.map { it.id to it.quantity })
    }

    @Test
    fun theMenusSheetsAreShownAgainWhenTheScreenIsRecreated() {
        // A bare AppCompatActivity hosts the sheets, so nothing from the menu screen is there to
        // recreate them.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val product = Gson().fromJson("""{"id": 1003, "label": "Dal Makhani Box"}""", SProduct::class.java)
        showCustomizationBottomSheet(Fragment(), host.get(), 1, product, false, "0")
        ExcludedItemsFromSamplingBottomSheet("Box8", listOf("Wow Bowls"), listOf("Brownie"))
            .show(host.get().supportFragmentManager, "excluded")
        // Idling commits the pending fragment transactions before recreation.
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one from saved state. The
        // FragmentManager must restore both sheets by their tags, with views showing the same
        // product and lists.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheets = host.get().supportFragmentManager
        val repeat = sheets.findFragmentByTag(CustomizationBottomSheetFragment.TAG)!!.requireView()
        assertEquals("Dal Makhani Box", repeat.findViewById<TextView>(R.id.text_product_name)!!.text)
        val excluded = sheets.findFragmentByTag("excluded")!!.requireView()
        assertEquals("Items from Wow Bowls do not count toward the free item.", excluded.findViewById<TextView>(R.id.text_excluded_brands)!!.text)
        assertEquals("From Box8, these do not count toward the free item: Brownie", excluded.findViewById<TextView>(R.id.text_excluded_products)!!.text)
    }
}
