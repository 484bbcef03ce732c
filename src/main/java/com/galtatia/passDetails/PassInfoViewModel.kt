/*
 * Exposes the pass repository's LiveData to the UI and starts pass fetches in viewModelScope. Each
 * property getter returns the repository's own instance, so the view model copies no pass state
 * and holds only a no-internet flag. Exceptions that the repository rethrows are recorded in
 * Crashlytics. An UnknownHostException also turns that flag on.
 */
package com.galtatia.passDetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.Pass
import com.galtatia.models.pass.PassInfoResponse
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PassInfoViewModel @Inject constructor(private val repository: PassInfoRepository) :
    ViewModel() {

    /**
     * Starts false and is only ever set to true here; resetting it is left to whoever holds the
     * returned MutableLiveData.
     */
    private val noInternetLiveData = MutableLiveData(false)
    val passResponseLiveData: LiveData<PassInfoResponse?>
        get() {
            return repository.getPassResponse()
        }

    val purchasedPassesLiveData: LiveData<List<Pass>?>
        get() {
            return repository.getPurchasedPassList()
        }

    private val allPassesLiveData: LiveData<List<Pass>?>
        get() {
            return repository.getAllPassList()
        }

    fun getIsTrialPassExpired(): LiveData<Boolean> {
        return repository.isTrialPassExpired()
    }

    private val customerPassDetails: LiveData<CustomerPassDetails>
        get() {
            return repository.getCustomerPassDetails()
        }

    /**
     * Returns the Job so callers can cancel or wait for the fetch.
     */
    fun fetchPassDetailsFromApi(): Job {
        return viewModelScope.launch {
            try {
                repository.getPassDetails()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException) {
                    // Setting value directly works because viewModelScope runs on the main thread.
                    getNoInternetLiveData().value = true
                }
            }
        }
    }

    fun resetPassRepo() {
        repository.resetPassData()
    }

    /**
     * hasObservers checks for observers from any owner, but removeObservers drops only those of
     * owner, so observers from other owners stay attached.
     */
    fun removeAllObservers(owner: LifecycleOwner) {
        if (passResponseLiveData.hasObservers()) passResponseLiveData.removeObservers(owner)
        if (getIsTrialPassExpired().hasObservers()) getIsTrialPassExpired().removeObservers(owner)
        if (purchasedPassesLiveData.hasObservers()) purchasedPassesLiveData.removeObservers(owner)
        if (allPassesLiveData.hasObservers()) allPassesLiveData.removeObservers(owner)
        if (customerPassDetails.hasObservers()) customerPassDetails.removeObservers(owner)
    }

    fun getNoInternetLiveData(): MutableLiveData<Boolean> {
        return noInternetLiveData
    }
}
