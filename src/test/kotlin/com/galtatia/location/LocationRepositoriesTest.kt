/*
 * Checks LocationRepository's reverse geocode against BackendStandIn. A device point comes back as
 * the nearest place together with its address form fields. A 400 reply posts null and leaves the
 * server's message as the toast. posted observes the repository's LiveData around one suspend call
 * and returns only what that call posted.
 */
package com.galtatia.location

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.location.data.LocationRepository
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The location's rule against the backend stand-in: the device's point reverse-geocoded (and its parsing, and a failed lookup). */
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
        // observeForever delivers any value the LiveData already holds straight away, so the list
        // is cleared to keep only what the call posts.
        liveData.observeForever(observer)
        values.clear()
        runBlocking { call() }
        // Posted values reach the observer through the main looper, so the looper is idled before
        // reading them; last throws if nothing was posted.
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
        // The third argument, true, shows up as address_format=true after the point's lat and lng.
        assertTrue(BackendStandIn.received.last().query!!.startsWith("lat=12.934&lng=77.626&address_format=true"))

        // Overrides the geocode route for the rest of the test, so the next lookup fails.
        BackendStandIn.answer("api/v2/customer/get_reverse_geocode", """{"meta": {"code": 400, "message": "Location not found"}}""")
        assertNull(posted(repository.getGeocodeResponse()) { repository.getGeocodeByLatLng(0.0, 0.0, false, null, null) })
        assertEquals("Location not found", repository.getToast())
    }
}
