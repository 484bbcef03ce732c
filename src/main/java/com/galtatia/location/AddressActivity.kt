package com.galtatia.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.customer.Address
import com.galtatia.models.location.AddressData
import com.galtatia.models.location.AddressField
import com.galtatia.util.AddressUtil
import com.galtatia.util.Util
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * The add/edit address form. Its rows come from the reverse geocode of the address's point (or of
 * the current location when adding), asked with the address format; saving validates the rows and
 * adds or updates the address on the backend, then closes with RESULT_OK and the saved address.
 */
@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity() {
    private lateinit var addressViewModel: AddressViewModel
    private var adapter: AddressFieldAdapter? = null
    private var editing: Address? = null
    private var formattedAddress: String? = null
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        addressViewModel = ViewModelProvider(this)[AddressViewModel::class.java]
        editing = intent.getStringExtra(EXTRA_ADDRESS)?.let { Gson().fromJson(it, Address::class.java) }
        val lat = editing?.lat ?: AddressUtil.getLat()
        val lon = editing?.lon ?: AddressUtil.getLon()
        val recycler = findViewById<RecyclerView>(R.id.recycler_fields)!!
        recycler.layoutManager = LinearLayoutManager(this)

        // The location repository is shared: the answer it holds when the form opens is another screen's.
        var othersAnswer = addressViewModel.geocodeResponse.isInitialized
        addressViewModel.geocodeResponse.observe(this) { response ->
            if (othersAnswer) {
                othersAnswer = false
                return@observe
            }
            val fields = response?.address_fields ?: return@observe Util.intentCreateToast(this, null, addressViewModel.toast, Toast.LENGTH_SHORT)
            formattedAddress = response.geocode_info?.firstOrNull()?.formatted_address
            findViewById<TextView>(R.id.text_location)!!.text = formattedAddress
            editing?.let { address -> fields.forEach { it.input_text = valueOf(address, it.key) } }
            adapter = AddressFieldAdapter(this, fields).also { recycler.adapter = it }
        }
        addressViewModel.address.observe(this) { saved ->
            // The repository is shared: only the answer to this form's own save counts.
            if (!saving) return@observe
            saving = false
            if (saved == null) {
                Util.intentCreateToast(this, null, addressViewModel.addressToast, Toast.LENGTH_SHORT)
            } else {
                // Added from the cart ("mode" CART_ADDRESS): the order goes to the new address.
                if (intent.getStringExtra("mode") == "CART_ADDRESS") AddressUtil.setAddress(saved)
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, Gson().toJson(saved)))
                finish()
            }
        }
        findViewById<android.view.View>(R.id.button_save)!!.setOnClickListener { save(lat, lon) }
        addressViewModel.fetchGeocodeByLatLng(lat.toDouble(), lon.toDouble(), true)
    }

    private fun save(lat: String, lon: String) {
        val adapter = adapter ?: return
        val fields = adapter.getData()
        if (!validate(fields)) {
            adapter.notifyDataSetChanged()
            return
        }
        val data = AddressData(lat, lon,
            if (editing != null) text(fields, "address_line") else listOfNotNull(text(fields, "address_line"), formattedAddress).joinToString(", "),
            text(fields, "address_type"), text(fields, "tag"))
        val id = editing?.id
        saving = true
        if (id != null && id != 0) addressViewModel.updateAddress(id, data) else addressViewModel.addAddress(data)
    }

    private fun valueOf(address: Address, key: String?): String? = when (key) {
        "address_line" -> address.address_line
        "address_type" -> address.address_type
        "tag" -> address.tag
        else -> null
    }

    companion object {
        const val EXTRA_ADDRESS = "address"

        /** The text a row holds: what was typed, else its default; null when blank. */
        private fun text(fields: List<AddressField>, key: String): String? =
            fields.firstOrNull { it.key == key }?.let { it.input_text ?: it.default_text }?.takeIf { it.isNotBlank() }

        /** Marks every required row left blank as invalid; true when no row is. */
        @JvmStatic
        fun validate(fields: List<AddressField>): Boolean {
            fields.forEach { it.isValid = !it.isRequired || !(it.input_text ?: it.default_text).isNullOrBlank() }
            return fields.all { it.isValid }
        }
    }
}
