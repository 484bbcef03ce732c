package com.galtatia.address.util

import android.content.Context
import android.location.Location
import com.fr.settings.AppSettings
import com.galtatia.models.customer.Address
import com.galtatia.util.AddressUtil
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

object AddressUtils {

    private const val NEAR_METRES = 200f
    private const val PREF_CUSTOMER_ADDRESSES = "PREF_CUSTOMER_ADDRESSES"

    interface SavedAddressService {
        @GET("v2/customer_address")
        fun getAddresses(@HeaderMap headers: HashMap<String, String>): Call<JsonObject>
    }

    /**
     * After a sign-in: the customer's saved address nearest the location in use (within 200 m)
     * becomes the address in use. Runs off the main thread (a blocking call).
     */
    fun selectAddressBasedOnLocation(context: Context?) {
        try {
            val lat = AppSettings.getValue(context, AppSettings.PREF_LATITUDE, "")?.toDoubleOrNull() ?: return
            val lon = AppSettings.getValue(context, AppSettings.PREF_LONGITUDE, "")?.toDoubleOrNull() ?: return
            val body = RetrofitUtil.create(SavedAddressService::class.java)
                .getAddresses(SessionUtil.getHeaders(context)).execute().body() ?: return
            val distance = FloatArray(1)
            val nearest = body.getAsJsonObject("data")?.getAsJsonArray("customer_addresses")
                ?.map { it.asJsonObject }
                ?.minByOrNull { a ->
                    Location.distanceBetween(lat, lon, a["latitude"].asDouble, a["longitude"].asDouble, distance)
                    distance[0]
                } ?: return
            Location.distanceBetween(lat, lon, nearest["latitude"].asDouble, nearest["longitude"].asDouble, distance)
            if (distance[0] <= NEAR_METRES) AppSettings.setValue(context, AppSettings.PREF_USER_ADDRESS, nearest.toString())
        } catch (e: Exception) {
            // The address in use stays as it was.
        }
    }

    /** The customer's saved addresses, as last stored with [setCustomerAddressesSync]. */
    fun getCustomerAddressesSync(context: Context?): List<Address> {
        val json = AppSettings.getValue(context, PREF_CUSTOMER_ADDRESSES, null) ?: return emptyList()
        return Gson().fromJson(json, Array<Address>::class.java)?.toList() ?: emptyList()
    }

    /** Stores the customer's saved addresses, or forgets them when null. */
    fun setCustomerAddressesSync(context: Context?, addresses: ArrayList<*>?) {
        AppSettings.setValue(context, PREF_CUSTOMER_ADDRESSES, addresses?.let { Gson().toJson(it) })
    }

    /** The customer's own name for the address, else its type (Home, Work, Other). */
    @JvmStatic
    fun getAddressTag(address: Address): String =
        address.tag?.takeIf { it.isNotBlank() } ?: address.address_type ?: ""

    @JvmStatic
    fun getAddressDescription(address: Address): String? = AddressUtil.getAddressDescription(address)

}
