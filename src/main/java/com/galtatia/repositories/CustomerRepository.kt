package com.galtatia.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.network.NetworkMonitor
import com.galtatia.networkinterface.CustomerService
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import javax.inject.Inject

class CustomerRepository @Inject constructor(private val context: Context, private val networkMonitor: NetworkMonitor) {

    private val service = RetrofitUtil.create(CustomerService::class.java, Constants.ENDPOINT_BASE_URL)

    private val _customerOrdersLiveData = MutableLiveData<JsonObject?>()
    val customerOrdersLiveData: LiveData<JsonObject?> get() = _customerOrdersLiveData

    suspend fun getCustomerOrders(page: Int, outletId: String) {
        try {
            _customerOrdersLiveData.postValue(service.getCustomerOrders(page, outletId))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            _customerOrdersLiveData.postValue(null)
        }
    }

    fun resetCustomerOrdersData() {
        _customerOrdersLiveData.postValue(null)
    }
}
