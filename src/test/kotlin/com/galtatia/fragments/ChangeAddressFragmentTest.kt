/*
 * Shows ChangeAddressFragment as a sheet over a bare AppCompatActivity after saving two addresses,
 * then taps the second row. Idling the main looper after show runs the fragment transaction, so
 * requireView finds the sheet's layout. A pick must reach both the sheet's listener and
 * AddressUtil, which holds the address in use.
 */
package com.galtatia.fragments

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.models.customer.Address
import com.galtatia.util.AddressUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Change address (job 6): the cart's sheet lists the saved addresses; the one picked becomes the address in use. */
@RunWith(RobolectricTestRunner::class)
class ChangeAddressFragmentTest {

    @Test
    fun pickedAddressBecomesTheAddressInUse() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // Parsed as a raw ArrayList, so its elements are Gson's generic maps rather than Address
        // objects. These are passed to setCustomerAddressesSync as they are.
        val addresses = Gson().fromJson("""[{"id": 1, "address_type": "home", "address_line": "12 MG Road", "formatted_locality": "Indiranagar"},
            {"id": 2, "tag": "Gym", "address_type": "other", "address_line": "4 Church Street", "formatted_locality": "Ashok Nagar"}]""", ArrayList::class.java)
        AddressUtils.setCustomerAddressesSync(activity, addresses)
        var selected = 0
        val sheet = ChangeAddressFragment.newInstance()
        sheet.selectedAddressListener = ChangeAddressFragment.SelectAddressListener { selected++ }
        sheet.show(activity.supportFragmentManager, ChangeAddressFragment.TAG)
        ShadowLooper.idleMainLooper()

        val rows = sheet.requireView().findViewById<LinearLayout>(R.id.layout_addresses)!!
        assertEquals(2, rows.childCount)
        // The second address has the tag "Gym", and its row shows that tag rather than its
        // address_type "other".
        assertEquals("Gym", rows.getChildAt(1).findViewById<TextView>(R.id.text_address_type)!!.text.toString())
        rows.getChildAt(1).performClick()
        assertEquals(1, selected)
        // Id 2 is the Gym address that was tapped.
        assertEquals(2, AddressUtil.getAddress().id)
    }
}
