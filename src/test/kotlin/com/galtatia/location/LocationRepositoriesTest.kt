package com.galtatia.location

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.LocationRoutes
import com.galtatia.location.data.AddressRepository
import com.galtatia.location.data.LocationRepository
import com.galtatia.models.location.AddressData
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 2-4's rules against the backend stand-in: the device's point reverse-geocoded (and its
 * parsing), saved addresses added, listed, edited and deleted, and the serviceability check's
 * server message.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRepositoriesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Runs [call], then returns the value it posted to [liveData]. */
    private fun <T> posted(liveData: LiveData<T>, call: suspend () -> Unit): T {
        val values = mutableListOf<T>()
        val observer = androidx.lifecycle.Observer<T> { values += it }
        liveData.observeForever(observer)
        values.clear()
        runBlocking { call() }
        shadowOf(Looper.getMainLooper()).idle()
        liveData.removeObserver(observer)
        return values.last()
    }

    @Test
    fun devicePointIsReverseGeocodedToTheNearestPlaceWithTheAddressForm() {
        val repository = LocationRepository(app)
        val response = posted(repository.getGeocodeResponse()) { repository.getGeocodeByLatLng(12.934, 77.626, true, null, null) }!!
        val geocode = response.geocode_info[0]
        assertEquals("Koramangala, Bengaluru, Karnataka 560034, India", geocode.formatted_address)
        assertEquals("12.934", geocode.location.lat)
        assertEquals(listOf("address_line", "address_type", "tag"), response.address_fields.map { it.key })
        assertTrue(response.address_fields[0].isRequired)
        assertTrue(BackendStandIn.received.last().query!!.startsWith("lat=12.934&lng=77.626&address_format=true"))

        BackendStandIn.answer("api/v2/customer/get_reverse_geocode", """{"meta": {"code": 400, "message": "Location not found"}}""")
        assertNull(posted(repository.getGeocodeResponse()) { repository.getGeocodeByLatLng(0.0, 0.0, false, null, null) })
        assertEquals("Location not found", repository.getToast())
    }

    @Test
    fun savedAddressesAreAddedListedEditedAndDeletedOnTheBackend() {
        val repository = AddressRepository(app)
        val added = posted(repository.address) { repository.addAddress(AddressData("19.1176", "72.906", "Flat 4, Powai", "Home", null)) }!!
        assertEquals("Flat 4, Powai", added.address_line)
        assertEquals(listOf("Flat 4, Powai"), posted(repository.savedAddresses) { repository.getAddresses(1, null) }!!.map { it.address_line })

        val edited = posted(repository.address) { repository.updateAddress(added.id, AddressData("19.1176", "72.906", "Flat 5, Powai", "Work", "Office")) }!!
        assertEquals("Office", edited.tag)
        assertEquals("Work", LocationRoutes.addresses[added.id]!!["address_type"].asString)

        assertNull(posted(repository.address) { repository.deleteAddress(added.id) })
        assertEquals("Address deleted", repository.toast)
        assertTrue(posted(repository.savedAddresses) { repository.getAddresses(1, null) }!!.isEmpty())
        assertEquals(listOf("POST", "GET", "PUT", "DELETE", "GET"),
            BackendStandIn.received.filter { it.path == "api/v2/customer_address" }.map { it.method })
    }

    @Test
    fun aPointOutsideEveryOutletsAreaGetsTheServersMessage() {
        val repository = CatalogModule_ProvideCatalogRepositoryFactory.provideCatalogRepository(app)
        val outside = posted(repository.catalogResponseLD) { repository.checkOutletArea(34.1526, 77.5771) }!!
        assertTrue(outside.isError)
        assertEquals("Sorry, we don't deliver to this location yet", repository.toast)
        assertFalse(posted(repository.catalogResponseLD) { repository.checkOutletArea(12.9352, 77.6245) }!!.isError)
    }
}
