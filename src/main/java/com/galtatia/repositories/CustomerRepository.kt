/*
 * Customer calls against the base endpoint. The order list is published on one LiveData, the
 * customer fetch that completes sign-in reports on a second, and recommendations are returned
 * directly. Failures are recorded to Crashlytics and turned into null or false instead of being
 * thrown.
 */
package com.galtatia.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.galtatia.network.NetworkMonitor
import com.galtatia.networkinterface.CustomerService
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import javax.inject.Inject

class CustomerRepository @Inject constructor(private val context: Context, private val networkMonitor: NetworkMonitor) {

    private val service = RetrofitUtil.create(CustomerService::class.java, Constants.ENDPOINT_BASE_URL)

    private val _customerOrdersLiveData = MutableLiveData<JsonObject?>()
    val customerOrdersLiveData: LiveData<JsonObject?> get() = _customerOrdersLiveData

    private val taskDoneLiveData = MutableLiveData<Boolean?>()

    /**
     * Posts the page's raw reply or, on failure, null. resetCustomerOrdersData also posts null, so
     * an observer cannot tell a reset from a failed page.
     */
    suspend fun getCustomerOrders(page: Int, outletId: String) {
        try {
            _customerOrdersLiveData.postValue(service.getCustomerOrders(SessionUtil.getHeaders(context), page, outletId))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            _customerOrdersLiveData.postValue(null)
        }
    }

    fun resetCustomerOrdersData() {
        _customerOrdersLiveData.postValue(null)
    }

    /** true once a customer fetch stored the customer, false when it failed; null when consumed. */
    fun getTaskDone(): LiveData<Boolean?> = taskDoneLiveData

    fun setTaskDoneValue(value: Boolean?) {
        // Sets with value instead of posting, so this must be called on the main thread.
        taskDoneLiveData.value = value
    }

    /**
     * Makes [authToken] the session token, fetches the customer and stores it under
     * PREF_USER_DATA; the customer is then signed in.
     */
    suspend fun getCustomerDetails(authToken: String, customerToken: String) {
        val done = try {
            // The token is set before the headers are built and stays set even when the fetch
            // fails.
            SessionUtil.setAuthToken(context, authToken)
            val response = service.getCustomerDetails(SessionUtil.getHeaders(context), customerToken)
            val customer = response.getAsJsonObject("data")?.getAsJsonObject("customer")
            // Sign-in needs both a meta code of 200 and a data.customer object. If either is
            // missing the result is false and nothing is stored.
            if (response.getAsJsonObject("meta")?.get("code")?.asInt == 200 && customer != null) {
                AppSettings.setValue(context, AppSettings.PREF_USER_DATA, customer.toString())
                AppSettings.setValue(context, "PREF_USER_AUTH_TOKEN", authToken)
                SessionHelper.userLoggedIn = true
                true
            } else false
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
        // Posted once after the try, so observers get exactly one true or false per call.
        taskDoneLiveData.postValue(done)
    }

    /** The customer's order-history recommendations for the brand at the outlet, or null. */
    suspend fun getOrderHistoryRecommendations(brandId: Int, outletId: Int): JsonObject? = try {
        service.getOrderHistoryRecommendations(SessionUtil.getHeaders(context), brandId, outletId)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

