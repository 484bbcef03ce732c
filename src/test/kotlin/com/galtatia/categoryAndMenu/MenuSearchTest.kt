/*
 * Drives MenuSearchFragmentViewModel on the brand "2" outlet, with BackendStandIn started and
 * reset and a session token it issued. openScreen builds the view model through ViewModelProvider
 * with a factory over a given ViewModelStore, so clearing that store ends the model as leaving the
 * screen would. Each call makes a new MenuSearchRepository over the application context, so recent
 * searches seen after a store is cleared must have been kept outside the view model.
 */
package com.galtatia.categoryAndMenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel
import com.galtatia.categoryAndMenu.search.MenuSearchRepository
import com.galtatia.models.outletStructured.SOutlet
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Search the brand's menu by part of a name; recent searches across screen restarts. */
@RunWith(RobolectricTestRunner::class)
class MenuSearchTest {

    private lateinit var outlet: SOutlet

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
        outlet = Gson().fromJson(BrandOutletTestData.load("2").outletData, SOutlet::class.java)
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The search screen's view model, in a store that is cleared when the screen goes. */
    private fun openScreen(store: ViewModelStore): MenuSearchFragmentViewModel {
        val repository = MenuSearchRepository(RuntimeEnvironment.getApplication())
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuSearchFragmentViewModel(repository) as T
        }
        // The factory takes only the repository, so the outlet that filterProducts searches is set
        // on the model after it is made.
        return ViewModelProvider(store, factory)[MenuSearchFragmentViewModel::class.java].also { it.outlet = outlet }
    }

    @Test
    fun findsProductsByPartOfTheirNameIgnoringCase() {
        val viewModel = openScreen(ViewModelStore())
        // The query has spaces around it and mixed case, and it still matches both Tikka rolls in
        // the order asserted below.
        viewModel.filterProducts("  tIKKa ")
        assertEquals(listOf("Paneer Tikka Roll", "Chicken Tikka Roll"), viewModel.searchResultsLiveData.value!!.map { it.label })
        // A query of only spaces gives an empty result, not the whole menu.
        viewModel.filterProducts("   ")
        assertTrue(viewModel.searchResultsLiveData.value!!.isEmpty())
    }

    @Test
    fun recentSearchesKeepTheNewestFiveNewestFirstAcrossRestarts() {
        val store = ViewModelStore()
        val viewModel = openScreen(store)
        // Seven searches, with "lassi" twice: newest first and without repeats they are lassi,
        // chicken, aloo, cola, paneer, roll, and keeping five drops "roll", the oldest.
        listOf("roll", "lassi", "paneer", "cola", "aloo", "chicken", "lassi").forEach { viewModel.addToRecentSearchList(it) }
        assertEquals(listOf("lassi", "chicken", "aloo", "cola", "paneer"), viewModel.recentSearchList())
        // Clearing the store ends this view model; the next line reads the list through a new
        // store and a new repository.
        store.clear()

        assertEquals(listOf("lassi", "chicken", "aloo", "cola", "paneer"), openScreen(ViewModelStore()).recentSearchList())
    }
}
