/*
 * Loads the user's transactional details from TransactionalService and publishes them as read-only
 * LiveData, while mirroring passes, the latest order and running orders into SharedPrefs and
 * Constants. getTransactionalDetails runs on the IO dispatcher. A meta code of 200 parses the
 * "transactional_details" object and posts each field. Any other code, or any exception, posts
 * defaults and clears the saved data. Background updates use postValue, but the two reset methods
 * set values directly, so they must be called on the main thread.
 */
package com.galtatia.transactionalDetails

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fr.settings.SharedPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galtatia.models.TransactionalDetails
import com.galtatia.models.feedback.Feedback
import com.galtatia.models.order.RunningOrders
import com.galtatia.models.pass.Pass
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.util.Constants
import com.galtatia.util.SessionUtil

import java.lang.ref.WeakReference
import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class TransactionalRepository @Inject constructor(
        private val context: Context,
        private val service: TransactionalService
) : AbsRepository(WeakReference(context)) {

    private val _authorized = MutableLiveData<Boolean>()
    private val _newCustomer = MutableLiveData<Boolean>()
    private val _trialExpired = MutableLiveData<Boolean>()
    private val _lastOrderDays = MutableLiveData<Int>()
    private val _feedback = MutableLiveData<Feedback?>()
    private val _runningOrders = MutableLiveData<RunningOrders?>()
    private val _passList = MutableLiveData<List<Pass>?>()

    val lastOrderDays: LiveData<Int>
        get() = _lastOrderDays

    val latestOrderFeedback: LiveData<Feedback?>
        get() = _feedback

    val passList: LiveData<List<Pass>?>
        get() = _passList

    val runningOrders: LiveData<RunningOrders?>
        get() = _runningOrders

    val isAuthorized: LiveData<Boolean>
        get() = _authorized

    val isNewCustomer: LiveData<Boolean>
        get() = _newCustomer

    val isTrialExpired: LiveData<Boolean>
        get() = _trialExpired

    /**
     * Posts defaults for all seven fields, then passes nulls to saveApiData so the stored pass
     * list becomes empty and both Constants fields are cleared.
     */
    private fun resetData() {
        _authorized.postValue(false)
        _newCustomer.postValue(false)
        _trialExpired.postValue(false)
        _lastOrderDays.postValue(0)
        _feedback.postValue(null)
        _runningOrders.postValue(null)
        _passList.postValue(null)
        saveApiData(null, null, null)
    }

    private fun saveApiData(passList: ArrayList<Pass>?, order: Feedback?, runningOrders: RunningOrders?) {
        // A non-empty list with no stored pass id (id <= 0) also stores the first pass's
        // product_id as the pass id. For example, stored id 0 and passes [A(product_id 7), B]
        // store id 7. Otherwise only the list is replaced, and a null or empty list stores an
        // empty list.
        if (passList?.isNotEmpty() == true) {
            if (SharedPrefs.getPassId(context) <= 0)
                SharedPrefs.setPassIdAndPurchasedPass(context, passList, passList[0].product_id)
            else
                SharedPrefs.setPurchasedPassList(context, passList)
        } else
            SharedPrefs.setPurchasedPassList(context, ArrayList())
        // These globals are overwritten on every save, including with null.
        Constants.latestOrder = order
        Constants.RUNNING_ORDER = runningOrders
    }

    private fun setTransactionalDetails(response: JsonObject) {
        val transactionalDetails = Gson()
                .fromJson(response["transactional_details"], TransactionalDetails::class.java)
        _authorized.postValue(true)
        _newCustomer.postValue(transactionalDetails.newCustomer)
        _trialExpired.postValue(transactionalDetails.trialExpired)
        _lastOrderDays.postValue(transactionalDetails.lastOrderDays)
        _feedback.postValue(transactionalDetails.latestOrder)
        _runningOrders.postValue(transactionalDetails.runningOrders)
        _passList.postValue(transactionalDetails.passes)
        saveApiData(transactionalDetails.passes as ArrayList<Pass>?,
                transactionalDetails.latestOrder, transactionalDetails.runningOrders)
    }

    suspend fun getTransactionalDetails() = withContext(Dispatchers.IO) {
        try {
            val header = SessionUtil.getHeaders(context)
            val response = service.getTransactionalDetails(header)
            // Runs after the request returns and before the meta code is read.
            verifyJWT()
            // Only code 200 counts as success; any other code, such as 401, resets every field.
            when (gson.fromJson(response.get("meta"), Meta::class.java).code) {
                200 -> setTransactionalDetails(response)
                else -> resetData()
            }
        } catch (e: Exception) {
            // Errors from building headers, the request, verifyJWT or parsing all end here.
            // parseHttpException sees the error before the state is reset.
            parseHttpException(e)
            resetData()
        }
    }

    fun resetFeedback() {
        // Unlike the posted updates, setValue applies immediately.
        _feedback.value = null
    }

    fun resetRunningOrders() {
        _runningOrders.value = null
    }
}
