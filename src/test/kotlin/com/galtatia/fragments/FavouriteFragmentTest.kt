package com.galtatia.fragments

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.FacebookSdk
import com.galtatia.R
import com.galtatia.backend.BackendStandIn
import com.galtatia.cart.CartRepository
import com.galtatia.cart.CartViewModel
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.models.customer.Address
import com.galtatia.repositories.FavouritesRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Favourites job through FavouriteFragment, put into an activity by a fragment transaction as the
 * main screen does (here a plain activity that makes the cart's view model, as the main screen's
 * Hilt factory would): one tab per brand with the favourite products; + adds to the cart;
 * un-favouriting removes the row and reaches the backend; none left shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteFragmentTest {

    class Host : AppCompatActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    CartViewModel(CartRepository(CartRemoteSource(application), CartLocalSource(CartDatabase(application)), application), application) as T
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.main_container })
            supportFragmentManager.beginTransaction().replace(R.id.main_container, FavouriteFragment()).commit()
        }
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("1")
            FacebookSdk.setClientToken("token")
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context)
        }
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        AddressUtil.setAddress(Address().apply { lat = "12.97"; lon = "77.59" })
        // The repository is one per process: a fresh one, as on a new install, so an earlier test's favourites
        // don't show first and get replaced by this test's answer after its first tap.
        FavouritesRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun favouritesPerBrandAddToCartUnfavouriteAndEmptyState() {
        val controller = Robolectric.buildActivity(Host::class.java).setup().visible()
        val activity = controller.get()
        val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
        val pager = activity.requireViewById<ViewPager2>(R.id.viewpager)
        until("tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("Mealful Rolls", "Wow Bowls"), (0 until 2).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })

        fun page(): RecyclerView = (pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<RecyclerView>(R.id.product_list)!!
        until("first brand's favourites") { page().adapter?.itemCount == 2 && page().childCount == 2 }
        assertEquals(listOf("Chicken Tikka Roll", "Sweet Lassi"), rows(page()).map { it.findViewById<TextView>(R.id.text_name)!!.text.toString() })

        // + on a row puts the product in the cart.
        rows(page())[0].findViewById<View>(R.id.button_add_first)!!.performClick()
        val cart = ViewModelProvider(activity)[CartViewModel::class.java]
        until("in the cart") { cart.cartItemsLiveData.value?.any { it.id == 2002 && it.quantity == 1 } == true }

        // Un-favouriting drops the row at once; the change reaches the backend when the screen stops.
        rows(page())[1].findViewById<View>(R.id.image_favourite)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page().adapter!!.itemCount)
        controller.pause().stop()
        until("sent") { BackendStandIn.received.any { it.path == "api/v1/customer/favourites" } }
        val sent = JsonParser.parseString(BackendStandIn.received.first { it.path == "api/v1/customer/favourites" }.body).asJsonObject
        assertEquals("[2101]", sent["remove"].toString())
        controller.start().resume()

        // With every favourite removed the empty state and its "add favourites" show.
        BackendStandIn.answer("api/v1/customer/favourites", """{"meta": {"code": 200}, "data": {"favourites": []}}""")
        rows(page())[0].findViewById<View>(R.id.image_favourite)!!.performClick()
        until("empty state") { activity.requireViewById<View>(R.id.relative_no_fav).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.button_add_favourites).visibility)
        assertEquals(View.GONE, pager.visibility)
    }

    @Test
    fun favouritesAreShownAgainWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(Host::class.java).setup().visible()
        fun page(): RecyclerView? = ((controller.get().requireViewById<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView)
            .getChildAt(0))?.findViewById(R.id.product_list)
        until("favourites") { page()?.childCount == 2 }
        controller.recreate()
        until("favourites again") { page()?.childCount == 2 }
        assertEquals(listOf("Chicken Tikka Roll", "Sweet Lassi"), rows(page()!!).map { it.findViewById<TextView>(R.id.text_name)!!.text.toString() })
    }
}
