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
import com.galtatia.activities.CustomerChooseAddressListActivity
import com.galtatia.activities.PickLocationActivity
import com.galtatia.backend.LocationRoutes
import com.galtatia.models.customer.Address
import org.robolectric.RuntimeEnvironment
import com.galtatia.backend.BackendStandIn
import com.galtatia.closeScreensLeftOpen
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

    /** Screens opened; closeScreensLeftOpen destroys them after each test (the places repository's replies go to live screens only). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        BackendStandIn.stop()
    }

    /** The location picker as Home's header opens it. */
    private fun openPicker(): PickLocationActivity {
        val main = open(MainActivity::class.java)
        Navigator.activityPickLocation(main)
        return open(PickLocationActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    private fun search(picker: Activity, text: String): RecyclerView {
        picker.v<EditText>(R.id.edit_search).setText(text)
        val results = picker.v<RecyclerView>(R.id.recycler_results)
        awaitMain { results.adapter!!.itemCount > 0 }
        return laidOut(results)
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

    private var lastFields: Any? = null

    /** Fills the form the list opens (add or edit) once its own geocode's rows are in, and saves it. */
    private fun fillForm(list: Activity, fill: (RecyclerView) -> Unit): AddressActivity {
        val form = open(AddressActivity::class.java, shadowOf(list).nextStartedActivity)
        val rows = form.v<RecyclerView>(R.id.recycler_fields)
        awaitMain { (rows.adapter as AddressFieldAdapter?)?.getData().let { it != null && it !== lastFields } }
        lastFields = (rows.adapter as AddressFieldAdapter).getData()
        fill(laidOut(rows))
        form.v<View>(R.id.button_save).performClick()
        return form
    }

    private fun field(rows: RecyclerView, row: Int) = rows.getChildAt(row).findViewById<EditText>(R.id.field_value)!!

    @Test
    fun savedAddressesAreAddedEditedChosenAndDeletedFromTheList() {
        AddressUtil.setAddress(Address().apply { lat = "19.1176"; lon = "72.906" })
        val list = open(CustomerChooseAddressListActivity::class.java, Intent().setClassName(RuntimeEnvironment.getApplication(), "com.galtatia.activities.CustomerChooseAddressListActivity"))
        val listScreen = opened.last()
        list.v<View>(R.id.button_add_address).performClick()
        var form = fillForm(list) { assertEquals("Home", field(it, 1).text.toString()) }
        val error = laidOut(form.v(R.id.recycler_fields)).getChildAt(0).findViewById<View>(R.id.error_message)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(!form.isFinishing)
        field(form.v(R.id.recycler_fields), 0).setText("Flat 4")
        form.v<View>(R.id.button_save).performClick()
        awaitMain { form.isFinishing }
        assertEquals("Flat 4, Powai, Mumbai, Maharashtra 400076, India", LocationRoutes.addresses[1]!!["address_line"].asString)

        listScreen.pause().resume()
        fun row() = laidOut(list.v(R.id.recycler_addresses)).getChildAt(0)
        awaitMain { list.v<RecyclerView>(R.id.recycler_addresses).adapter?.itemCount == 1 }
        row().findViewById<View>(R.id.button_edit)!!.performClick()
        form = fillForm(list) { field(it, 2).setText("Office") }
        awaitMain { form.isFinishing }
        listScreen.pause().resume()
        awaitMain { row()?.findViewById<TextView>(R.id.text_title)?.text.toString() == "Office" }
        row().performClick()
        assertEquals("Office", AddressUtil.getAddress().tag)
        assertTrue(list.isFinishing)

        row().findViewById<View>(R.id.button_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { LocationRoutes.addresses.isEmpty() && list.v<RecyclerView>(R.id.recycler_addresses).adapter?.itemCount == 0 }
        assertEquals(listOf("GET", "POST", "GET", "PUT", "GET", "DELETE", "GET"),
            BackendStandIn.received.filter { it.path == "api/v2/customer_address" }.map { it.method })
    }
}
