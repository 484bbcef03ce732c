package com.galtatia.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.account.awaitMain
import com.galtatia.activities.MainActivity
import com.galtatia.activities.PickLocationActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
private fun <T : View> android.app.Dialog.v(id: Int): T = findViewById<T>(id)!!

/** The location jobs as a user runs them, from the screens the app opens for them. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    /** Screens opened, destroyed after each test (the places repository's replies go to live screens only). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.destroy() }
        BackendStandIn.stop()
    }

    /** The location picker as Home's header opens it. */
    private fun openPicker(): PickLocationActivity {
        val main = open(MainActivity::class.java)
        Navigator.activityPickLocation(main)
        return open(PickLocationActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    private fun search(picker: Activity, text: String): RecyclerView {
        picker.v<EditText>(R.id.edit_search).setText(text)
        val results = picker.v<RecyclerView>(R.id.recycler_results)
        awaitMain { results.adapter!!.itemCount > 0 }
        results.measure(0, 0); results.layout(0, 0, 1080, 1920)
        return results
    }

    @Test
    fun searchedPlaceIsPickedAsTheCurrentAddress() {
        val picker = openPicker()
        val row = search(picker, "Powai").getChildAt(0) as TextView
        assertEquals("Powai, Mumbai, Maharashtra 400076, India", row.text.toString())
        row.performClick()
        awaitMain { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("19.1176", AddressUtil.getLat())
        assertEquals("Powai, Mumbai, Maharashtra 400076, India", AddressUtil.getAddress().address_line)
    }

    @Test
    fun deviceLocationIsGeocodedWhenAllowedAndDeniedShowsTheDialog() {
        val picker = openPicker()
        picker.v<View>(R.id.button_current_location).performClick()
        val request = shadowOf(picker).lastRequestedPermission
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        assertEquals(picker.getString(R.string.msg_permission_location), ShadowDialog.getLatestDialog().v<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        shadowOf(picker.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = picker.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        picker.v<View>(R.id.button_current_location).performClick()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9784; longitude = 77.6408; time = System.currentTimeMillis() })
        awaitMain { picker.isFinishing }
        assertEquals("Indiranagar, Bengaluru, Karnataka 560038, India", AddressUtil.getAddress().address_line)
        assertTrue(BackendStandIn.received.any { it.path == "api/v2/customer/get_reverse_geocode" && it.query!!.startsWith("lat=12.9784") })
    }

    @Test
    fun placeOutsideEveryOutletShowsTheServersMessage() {
        val picker = openPicker()
        search(picker, "Leh").getChildAt(0).performClick()
        val message = picker.v<TextView>(R.id.text_message)
        awaitMain { message.visibility == View.VISIBLE }
        assertEquals("Sorry, we don't deliver to this location yet", message.text.toString())
        assertTrue(!picker.isFinishing)
    }
}
