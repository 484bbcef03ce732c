package com.galtatia.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Favourites job's rules against the stand-in: one page per serviceable brand holding its
 * favourite products; un-favouriting drops the product at once and the changes reach the backend
 * in one request when sent; with none left the favourites are empty; another customer's are their own.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun <T> await(data: LiveData<T>, condition: (T) -> Boolean = { true }): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (data.value == null || !condition(data.value!!)) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    @Test
    fun favouritesPerBrandAndBatchedRemoval() {
        val viewModel = FavouriteViewModelFactory.getInstance(app, 3).create(FavouritesViewModel::class.java)
        val brands = await(viewModel.getServiceableBrands("12.9", "77.6"))
        assertEquals(listOf(2, 3), brands)
        viewModel.getFavProductsFromApi(brands)
        val outlets = await(viewModel.favProductsLiveData)
        assertEquals(listOf("Mealful Rolls", "Wow Bowls"), outlets.map { it.membership.name })
        assertEquals(listOf(2002, 2101, 3001, 3002), outlets.flatMap { it.categories }.flatMap { it.products }.map { it.id })

        // Two removals are kept on screen at once and sent together, once.
        viewModel.setFavValue(3001, false)
        viewModel.setFavValue(3002, false)
        assertEquals(setOf(2002, 2101), viewModel.favourites.value!!.keys)
        assertEquals(0, BackendStandIn.received.count { it.path == "api/v1/customer/favourites" })
        viewModel.performAddRemoveApiTransactions()
        viewModel.performAddRemoveApiTransactions()
        assertEquals(listOf(2002, 2101), await(viewModel.allFavourites).favourites)
        val posts = BackendStandIn.received.filter { it.path == "api/v1/customer/favourites" }
        assertEquals(1, posts.size)
        assertEquals(JsonParser.parseString("""{"brand_id": 3, "add": [], "remove": [3001, 3002]}"""), JsonParser.parseString(posts[0].body))

        // The brand with no favourites left gets no page.
        viewModel.getFavProductsFromApi(brands)
        assertEquals(listOf("Mealful Rolls"), await(viewModel.favProductsLiveData) { it.size == 1 }.map { it.membership.name })

        // Removing the rest empties the favourites.
        viewModel.setFavValue(2002, false)
        viewModel.setFavValue(2101, false)
        viewModel.performAddRemoveApiTransactions()
        assertEquals(emptyList<Int>(), await(viewModel.allFavourites) { it.favourites.isEmpty() }.favourites)

        // Another customer's favourites are their own, whatever the first removed.
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543211")
        viewModel.getFavProductsFromApi(brands)
        val theirs = await(viewModel.favProductsLiveData) { outlets -> outlets.none { it.membership.name == "Mealful Rolls" } }
        assertEquals(listOf(3001), theirs.flatMap { it.categories }.flatMap { it.products }.map { it.id })
    }
}
