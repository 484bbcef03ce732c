/*
 * Wraps the address endpoints for coroutine callers. Each suspend method switches to
 * Dispatchers.IO, builds session headers, calls AddressService, then reads the response's meta
 * object to decide what to publish. Add, update and delete publish a single address through the
 * address LiveData, while the list call publishes through savedAddresses and also stores the list
 * through AddressUtil. On a non-200 code or an exception, toast is set to the meta message before
 * null is posted, so observers that see null should read toast for the reason.
 */
package com.galtatia.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.galtatia.models.customer.Address
import com.galtatia.models.location.AddressData
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.SessionUtil
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
open class AddressRepository @Inject constructor(
        private val context: Context,
        private val service: AddressService) : AbsRepository(WeakReference(context)) {

    /**
     * Holds the message from the most recent failure or delete. The shown code only overwrites it
     * and never resets it, so it can be stale when read next to a later successful value.
     */
    var toast: String? = null
        private set
    /**
     * Add, update and delete all post here, so one observer sees whichever of them posted last.
     */
    private val mutableAddress = MutableLiveData<Address?>()
    private val mutableSavedAddresses = MutableLiveData<ArrayList<Address>?>()
    val address: LiveData<Address?>
        get() = mutableAddress
    val savedAddresses: LiveData<ArrayList<Address>?>
        get() = mutableSavedAddresses

    suspend fun addAddress(data: AddressData?) {
        withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V3")
                val response = service.addAddress(headers, data)
                // Runs after the service call and before the body is parsed, so an exception from
                // it goes to the catch block like a network failure.
                verifyJWT()
                val meta = gson.fromJson(response["meta"], Meta::class.java)
                // Only a meta code of exactly 200 counts as success. Any other code, even another
                // 2xx value, takes the error branch.
                if (meta.code == 200) {
                    mutableAddress.postValue(gson.fromJson(response["customer_address"], Address::class.java))
                } else {
                    toast = meta.message
                    mutableAddress.postValue(null)
                }
            } catch (e: Exception) {
                // The failure is turned into a Meta so that network, parsing and token errors all
                // report through toast in the same way.
                val meta = parseHttpException(e)
                toast = meta.message
                mutableAddress.postValue(null)
            }
        }
    }

    suspend fun updateAddress(addressId: Int, data: AddressData?) {
        withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V3")
                val response = service.updateAddress(headers, addressId, data)
                verifyJWT()
                val meta = gson.fromJson(response["meta"], Meta::class.java)
                if (meta.code == 200) {
                    mutableAddress.postValue(gson.fromJson(response["customer_address"], Address::class.java))
                } else {
                    toast = meta.message
                    mutableAddress.postValue(null)
                }
            } catch (e: Exception) {
                val meta = parseHttpException(e)
                toast = meta.message
                mutableAddress.postValue(null)
            }
        }
    }

    suspend fun deleteAddress(addressId: Int) {
        withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V3")
                val response = service.deleteAddress(headers, addressId)
                verifyJWT()
                val meta = gson.fromJson(response["meta"], Meta::class.java)
                toast = meta.message
                // Null is posted whether the delete succeeds or fails, so observers can tell the
                // two outcomes apart only through toast.
                mutableAddress.postValue(null)
            } catch (e: Exception) {
                val meta = parseHttpException(e)
                toast = meta.message
                mutableAddress.postValue(null)
            }
        }
    }

    suspend fun getAddresses(outletId: Int, agentId: String?) {
        withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V3")
                val response = service.getAddresses(headers, outletId, agentId)
                verifyJWT()
                val meta = gson.fromJson(response["meta"], Meta::class.java)
                if (meta.code == 200) {
                    // The anonymous TypeToken subclass keeps the generic ArrayList<Address> type,
                    // so Gson builds Address elements rather than plain maps.
                    val token = object : TypeToken<ArrayList<Address>>(){}.type
                    val addresses: ArrayList<Address> = gson.fromJson(response["customer_addresses"], token)
                    mutableSavedAddresses.postValue(addresses)
                    // The same list instance that was just posted to observers is also handed to
                    // AddressUtil.
                    AddressUtil.setSavedAddresses(context, addresses)
                } else {
                    toast = meta.message
                    // On failure only the LiveData is cleared, and whatever AddressUtil stored
                    // earlier is left as it was.
                    mutableSavedAddresses.postValue(null)
                }
            } catch (e: Exception) {
                val meta = parseHttpException(e)
                toast = meta.message
                mutableSavedAddresses.postValue(null)
            }
        }
    }
}
