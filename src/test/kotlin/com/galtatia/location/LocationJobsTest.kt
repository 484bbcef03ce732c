/*
 * Runs the location flows from the launcher against BackendStandIn: picking a searched place or
 * the device location from the home header's picker, picking a place no outlet serves, and adding,
 * editing, choosing and deleting saved addresses from the Account tab. Every screen is built into
 * opened, where index 1 is the main screen after the launcher. The tests move those controllers
 * through pause, stop and resume by hand whenever one screen covers another. The header is read
 * through the Compose semantics tree and the lists through laid-out RecyclerViews; tearDown resets
 * the global address and refresh state.
 */
package com.galtatia.location

import com.galtatia.fragments.launchHome
import com.galtatia.fragments.launchHomeAtDeviceLocation
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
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
import com.galtatia.util.OutletUtils
import com.google.gson.Gson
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

/**
 * Non-null view lookups that fail at once with a NullPointerException when the id is missing from
 * the screen or dialog.
 */
private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
private fun <T : View> android.app.Dialog.v(id: Int): T = findViewById<T>(id)!!

/** The location jobs as a user runs them from the launcher: the home header's picker, and the Account tab's addresses. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        // Each test starts with a fresh token, so the screens' requests are authorized without
        // going through sign-in.
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    /** Screens opened; closeScreensLeftOpen destroys them after each test (the places repository's replies go to live screens only). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * The controller is registered before setup, so tearDown can still close it if setup or the
     * test throws later.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        // AddressUtil and OutletUtils keep state across tests, so the current address and the home
        // refresh flag are cleared here.
        AddressUtil.setAddress(null)
        OutletUtils.setShouldRefreshHome(false)
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    /** The launcher, then the main screen it opens, once its home shows the saved location's outlet. */
    private fun launch(lat: String = "12.9352", lon: String = "77.6245"): MainActivity {
        // The saved address is set before launching so the home loads the outlet for these
        // coordinates.
        AddressUtil.setAddress(Gson().fromJson("""{"lat": "$lat", "lon": "$lon", "address_type": "Home", "address_line": "12 MG Road", "formatted_locality": "Koramangala"}""", Address::class.java))
        return launchHome(opened)
    }

    /**
     * The ComposeView's first child is its root, which exposes the semantics tree that the
     * header's texts and click actions are read from.
     */
    private fun header(main: MainActivity) =
        (main.findViewById<ComposeView>(R.id.compose_view)!!.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Flattens the tree depth first, parent before children; texts then gathers every Text value
     * across those nodes.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The location picker as a tap on the home header's [shown] address opens it over the home. */
    private fun openPicker(main: MainActivity = launch(), shown: String = "Home - 12 MG Road, Koramangala"): PickLocationActivity {
        // A lambda rather than a value, so each call reads the tree afresh after recomposition.
        // The address is the first clickable node whose texts include shown.
        val address = { header(main).all().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && shown in it.texts() } }
        awaitMain { address() != null }
        address()!!.config[SemanticsActions.OnClick].action!!()
        // Stops the main screen by hand, since the picker now covers it, then builds the picker
        // from the intent the click started.
        opened[1].pause().stop()
        return open(PickLocationActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    /** Back on the home once the picker closes: it loads the outlet for the picked lat (a new nearby request) and shows the [address]. */
    private fun assertHomeReloadedFor(picker: Activity, lat: String, address: String) {
        awaitMain { picker.isFinishing }
        // Restarting and resuming the main screen is what lets it reload once the picker has
        // finished.
        val main = opened[1].restart().resume().get() as MainActivity
        // Matching on the lat prefix of the query tells this new nearby request apart from the one
        // made at launch.
        awaitMain { BackendStandIn.received.any { it.path == "catalog/v2/outlets/nearby" && it.query!!.startsWith("lat=$lat") } }
        awaitMain { header(main).texts().any { address in it } }
    }

    /**
     * Measuring with zero specs and laying out at 1080 by 1920 makes the RecyclerView create its
     * row views, so getChildAt can return rows.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    private fun search(picker: Activity, text: String): RecyclerView {
        // Typing the text starts the search; the wait below ends once the adapter holds at least
        // one result.
        picker.v<EditText>(R.id.edit_search).setText(text)
        val results = picker.v<RecyclerView>(R.id.recycler_results)
        awaitMain { results.adapter!!.itemCount > 0 }
        return laidOut(results)
    }

    @Test
    fun searchedPlaceIsPickedAsTheCurrentAddress() {
        val picker = openPicker(launchHomeAtDeviceLocation(opened), "Indiranagar, Bengaluru, Karnataka 560038, India")
        val row = search(picker, "Powai").getChildAt(0) as TextView
        assertEquals("Powai, Mumbai, Maharashtra 400076, India", row.text.toString())
        row.performClick()
        assertHomeReloadedFor(picker, "19.1176", "Powai, Mumbai, Maharashtra 400076, India")
        // Only the searched place was checked: the home's reverse geocode of the device location is not the picker's pick.
        assertEquals(listOf("lat=19.1176"), BackendStandIn.received.filter { it.path.endsWith("outlets/inside") }.map { it.query!!.substringBefore("&") })
    }

    @Test
    fun deviceLocationIsGeocodedWhenAllowedAndDeniedShowsTheDialog() {
        val picker = openPicker()
        picker.v<View>(R.id.button_current_location).performClick()
        val request = shadowOf(picker).lastRequestedPermission
        // Both grants are -1, which is PackageManager.PERMISSION_DENIED, so the permission dialog
        // must appear; it is identified by its title.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        assertEquals(picker.getString(R.string.msg_permission_location), ShadowDialog.getLatestDialog().v<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        shadowOf(picker.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = picker.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        picker.v<View>(R.id.button_current_location).performClick()
        // After the grant, a second tap asks for the location. This GPS fix, stamped with the
        // current time, is what the picker receives and reverse-geocodes.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9784; longitude = 77.6408; time = System.currentTimeMillis() })
        assertHomeReloadedFor(picker, "12.9784", "Indiranagar, Bengaluru, Karnataka 560038, India")
        assertTrue(BackendStandIn.received.any { it.path == "api/v2/customer/get_reverse_geocode" && it.query!!.startsWith("lat=12.9784") })
    }

    @Test
    fun placeOutsideEveryOutletShowsTheServersMessage() {
        val picker = openPicker()
        search(picker, "Leh").getChildAt(0).performClick()
        val message = picker.v<TextView>(R.id.text_message)
        awaitMain { message.visibility == View.VISIBLE }
        assertEquals("Sorry, we don't deliver to this location yet", message.text.toString())
        // The picker stays open, and the current address keeps the default latitude that launch
        // set.
        assertTrue(!picker.isFinishing && AddressUtil.getLat() == "12.9352")
    }

    /** Fills the form the list opens (add or edit) once its geocode's rows are in, and saves it. */
    private fun fillForm(list: Activity, fill: (RecyclerView) -> Unit): AddressActivity {
        // The form is built from the intent the list started. Its rows are ready once the adapter
        // is set, and fill runs on them before save is tapped.
        val form = open(AddressActivity::class.java, shadowOf(list).nextStartedActivity)
        val rows = form.v<RecyclerView>(R.id.recycler_fields)
        awaitMain { rows.adapter != null }
        fill(laidOut(rows))
        form.v<View>(R.id.button_save).performClick()
        return form
    }

    private fun field(rows: RecyclerView, row: Int) = rows.getChildAt(row).findViewById<EditText>(R.id.field_value)!!

    @Test
    fun savedAddressesAreAddedEditedChosenAndDeletedFromTheList() {
        SessionHelper.userLoggedIn = true
        AppSettings.setValue(RuntimeEnvironment.getApplication(), AppSettings.PREF_USER_DATA, """{"id": 101, "name": "Asha Rao", "phone_no": "9876543210"}""")
        val main = launchHomeAtDeviceLocation(opened, 19.1176, 72.906)
        main.findViewById<View>(R.id.navigation_account)!!.performClick()
        awaitMain { main.findViewById<View>(R.id.relative_address_list)?.isShown == true }
        main.findViewById<View>(R.id.relative_address_list)!!.performClick()
        val list = open(CustomerChooseAddressListActivity::class.java, shadowOf(main).nextStartedActivity)
        // The list's controller is kept so pause and resume can be replayed, which makes the list
        // fetch the addresses again.
        val listScreen = opened.last()
        list.v<View>(R.id.button_add_address).performClick()
        // The first save leaves the first field empty, so row 0 shows an error and the form stays
        // open.
        var form = fillForm(list) { assertEquals("Home", field(it, 1).text.toString()) }
        val error = laidOut(form.v(R.id.recycler_fields)).getChildAt(0).findViewById<View>(R.id.error_message)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(!form.isFinishing)
        field(form.v(R.id.recycler_fields), 0).setText("Flat 4")
        field(form.v(R.id.recycler_fields), 1).setText("Work")
        form.v<View>(R.id.button_save).performClick()
        awaitMain { form.isFinishing }
        // The backend keeps the added address under key 1. Its line joins the typed field with the
        // reverse-geocoded place of the device location.
        assertEquals("Flat 4, Powai, Mumbai, Maharashtra 400076, India", LocationRoutes.addresses[1]!!["address_line"].asString)

        listScreen.pause().resume()
        fun row() = laidOut(list.v(R.id.recycler_addresses)).getChildAt(0)
        awaitMain { list.v<RecyclerView>(R.id.recycler_addresses).adapter?.itemCount == 1 }
        row().findViewById<View>(R.id.button_edit)!!.performClick()
        form = fillForm(list) { assertEquals("Work", field(it, 1).text.toString()); field(it, 2).setText("Office") }
        awaitMain { form.isFinishing }
        listScreen.pause().resume()
        awaitMain { row()?.findViewById<TextView>(R.id.text_title)?.text.toString() == "Office" }
        // Tapping a row makes it the current address and closes the list.
        row().performClick()
        assertEquals("Office", AddressUtil.getAddress().tag)
        assertTrue(list.isFinishing)

        row().findViewById<View>(R.id.button_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { LocationRoutes.addresses.isEmpty() && list.v<RecyclerView>(R.id.recycler_addresses).adapter?.itemCount == 0 }
        // A GET comes on open and after each resume or delete, with the POST, PUT and DELETE
        // between them in the order the steps ran.
        assertEquals(listOf("GET", "POST", "GET", "PUT", "GET", "DELETE", "GET"),
            BackendStandIn.received.filter { it.path == "api/v2/customer_address" }.map { it.method })
    }
}
