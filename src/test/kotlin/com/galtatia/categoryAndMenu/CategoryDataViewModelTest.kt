package com.galtatia.categoryAndMenu

import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.models.meta.Meta
import com.galtatia.models.outletStructured.SOutlet
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The brand page's data: the brand outlet the category page is built from, fetched and then kept. */
@RunWith(RobolectricTestRunner::class)
class CategoryDataViewModelTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun brandOutletIsFetchedThenReadBackWithoutTheNetwork() {
        // Before any remote fetch, the local store has nothing for brand 2.
        assertFalse(BrandOutletTestData.load("2", remote = false).available)

        val remote = BrandOutletTestData.load("2")
        val outlet = Gson().fromJson(remote.outletData, SOutlet::class.java)
        assertEquals(2, outlet.brand_id)
        assertEquals("grid-layout", outlet.membership.category_layout)
        assertEquals(listOf("Rolls", "Drinks"), outlet.categories.map { it.label })
        assertEquals(200, Gson().fromJson(remote.meta, Meta::class.java).code)
        assertEquals("brand_id=2", BackendStandIn.received.last().query)

        BackendStandIn.stop()
        assertEquals(remote.outletData, BrandOutletTestData.load("2", remote = false).outletData)
    }

    @Test
    fun unknownBrandIsNotAvailable() {
        assertFalse(BrandOutletTestData.load("99").available)
    }
}
