/*
 * Serves the main screen by exposing repository data as LiveData and coroutine flows. The
 * constructor-injected repositories are wired in `init`, where each repository LiveData becomes a
 * source of a MediatorLiveData here, so the UI observes only this class. The fetch methods launch
 * coroutines in `viewModelScope` that only trigger repository calls, and their results come back
 * through those sources. Customer orders are paged: `getCustomerOrders` requests the shared
 * `page`, and `handleCustomerOrdersLiveData` merges each response into one list and advances
 * `page`. The running-order id is observed forever, and `onCleared` removes that observer.
 */
package com.galtatia.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galtatia.R
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.catalog.CatalogRepository
import com.galtatia.credits.CreditsRepository
import com.galtatia.models.CctBanner
import com.galtatia.models.bottomstrip.BottomStrip
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.psla.PslaRepository
import com.galtatia.repositories.CctRepository
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.SessionUtil
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MainActivityViewModel @Inject constructor(
        application: Application,
        private val customerRepository: CustomerRepository,
        private val bottomStripRepository: BottomStripRepository,
        private val pslaRepository: PslaRepository,
        private val creditsRepository: CreditsRepository,
        private val catalogRepository: CatalogRepository): AndroidViewModel(application) {

    /**
     * Holds every page loaded so far as one list, built by `handleCustomerOrdersLiveData` rather
     * than copied straight from the repository.
     */
    val customerOrdersLiveData = MediatorLiveData<ArrayList<CustomerOrder>?>()

    /**
     * Receives the response meta only when it reports an error, and null when parsing a response
     * throws.
     */
    val metaCustomerOrdersLiveData = MutableLiveData<Meta>()

    private val landingFeatureBannersLiveData = MediatorLiveData<List<CctBanner>>()

    private val pipBannersLiveData = MediatorLiveData<List<CctBanner>>()

    private val categoryBannersLiveData = MediatorLiveData<List<CctBanner>>()

    private val landingPslaLiveData = MediatorLiveData<LandingPslaResponse?>()

    val orderStatusSnapLiveData = MediatorLiveData<DataSnapshot?>()

    private val dbErrorLiveData = MediatorLiveData<DatabaseError>()

    val bottomStripData = MediatorLiveData<ArrayList<BottomStrip>?>()

    private val latestRunningOrder = MutableLiveData<String>()

    private val creditsLiveData = MediatorLiveData<Int?>()

    /**
     * Kept in a field so that `onCleared` can remove the same instance that `attachObservers`
     * registered.
     */
    private val observer = Observer<String> { value -> latestRunningOrder.value = value }

    /**
     * Page to request next. A value of 1 means the next response replaces the list, and 0 means
     * the last response had no `next_page`.
     */
    var page = 1

    /**
     * With replay 1 a new collector gets the latest state at once. With no extra buffer and
     * DROP_OLDEST, a new emit replaces the replayed one instead of suspending.
     */
    private val _deliveryTrackingUIState = MutableSharedFlow<DeliveryTrackingUIState>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val deliveryTrackingUIState: SharedFlow<DeliveryTrackingUIState>
        get() = _deliveryTrackingUIState

    /**
     * Stays null until the first update, so collectors can tell "not set yet" from false.
     */
    private val _deliveryTrackingUIIsTransparent = MutableStateFlow<Boolean?>(null)

    val deliveryTrackingUIIsTransparent: StateFlow<Boolean?>
        get() = _deliveryTrackingUIIsTransparent

    /**
     * `context.get()` may yield null, and the callers below pass that null straight on to
     * `AppSettings` and `SessionUtil`.
     */
    private val context = WeakReference<Context>(application.applicationContext)

    private val cctRepository = CctRepository.getInstance(context)

    init {
        // Runs after `cctRepository` is initialised because property initialisers and `init`
        // blocks execute in declaration order.
        attachObservers()
    }

    fun getPipBanners(): LiveData<List<CctBanner>> = pipBannersLiveData

    fun getCategoryBanners(): LiveData<List<CctBanner>> = categoryBannersLiveData

    fun getLandingPslaResponse(): LiveData<LandingPslaResponse?> = landingPslaLiveData

    fun getDBErrorLiveData() = dbErrorLiveData

    fun getCustomerCreditsLiveData() = creditsLiveData

    /**
     * Returns a snapshot of the current value, or null if the repository has not produced an id
     * yet.
     */
    fun getRunningOrderStripData() = latestRunningOrder.value

    private fun attachObservers()
    {
        // Each source forwards repository values unchanged via `setValue`, except customer orders,
        // which pass through the paging handler.
        landingFeatureBannersLiveData.addSource(cctRepository.getLandingFeaturesBannersLiveData(), landingFeatureBannersLiveData::setValue)
        pipBannersLiveData.addSource(cctRepository.getPipBannersLiveData(), pipBannersLiveData::setValue)
        categoryBannersLiveData.addSource(cctRepository.getCategoryBannersLiveData(), categoryBannersLiveData::setValue)
        landingPslaLiveData.addSource(pslaRepository!!.landingPslaDetailsLiveData, landingPslaLiveData::setValue)
        customerOrdersLiveData.addSource(customerRepository!!.customerOrdersLiveData, this::handleCustomerOrdersLiveData)
        orderStatusSnapLiveData.addSource(OrderStatusSnapshotHandler.getLiveOrderStatusSnap(), orderStatusSnapLiveData::setValue)
        dbErrorLiveData.addSource(OrderStatusSnapshotHandler.getLiveDatabaseError(), dbErrorLiveData::setValue)
        bottomStripData.addSource(bottomStripRepository!!.bottomStripData, bottomStripData::setValue)
        creditsLiveData.addSource(creditsRepository!!.creditsLiveData, creditsLiveData::setValue)
        // `observeForever` keeps `latestRunningOrder` current with no UI observer, so
        // `isRunningOrdersPresent` can read it synchronously.
        bottomStripRepository.latestRunningOrder.observeForever(observer!!)
    }

    fun updateDeliveryTrackingUIState(state: DeliveryTrackingUIState) {
        // `tryEmit` cannot fail with DROP_OLDEST, so the latest state is always kept for replay.
        _deliveryTrackingUIState.tryEmit(state)
    }

    fun updateDeliveryTrackingUIIsTransparent(isTransparent: Boolean) {
        _deliveryTrackingUIIsTransparent.value = isTransparent
    }


    /**
     * Synchronised so that concurrent responses cannot interleave their updates to `page` and the
     * shared list. Results go out with `postValue`, so observers see them asynchronously.
     */
    @Synchronized
    private fun handleCustomerOrdersLiveData(response: JsonObject?) {
        try {
            if (response == null) {
                customerOrdersLiveData.postValue(null)
                return
            }
            // On an error meta the method returns early, leaving both the list and `page`
            // untouched.
            val meta = Gson().fromJson(response["meta"], Meta::class.java)
            if (meta != null && meta.isError) {
                metaCustomerOrdersLiveData.postValue(meta)
                return
            }
            // A missing `customer_orders` array is treated as an empty page.
            val ordersList: ArrayList<CustomerOrder> = Gson().fromJson(response.getAsJsonArray("customer_orders")
                    ?: JsonArray(), object : TypeToken<ArrayList<CustomerOrder>>() {}.type)
            // An absent or JSON-null `next_page` counts as 0, meaning no further pages.
            val nextPage = if (response["next_page"] == null || response["next_page"].isJsonNull) 0 else response["next_page"].asInt
            // The list already held is mutated in place and then reposted.
            var customerOrders = customerOrdersLiveData.value
            if (customerOrders == null) {
                customerOrders = ArrayList()
            }
            // Example: with `page` 1 and `next_page` 2, the list is cleared, filled and `page`
            // becomes 2. Then `next_page` 3 appends and sets `page` to 3, and `next_page` 0
            // appends and sets 0. An unexpected value such as 5 while `page` is 3 clears the list
            // and sets `page` back to 1.
            if (nextPage == 0 || nextPage == page + 1) {
                if (page == 1) {
                    customerOrders.clear()
                }
                customerOrders.addAll(ordersList)
                page = nextPage
            } else {
                // If `next_page` equals the current `page`, the list is reposted unchanged.
                if (page != nextPage) {
                    page = 1
                    customerOrders.clear()
                }
            }
            customerOrdersLiveData.postValue(customerOrders)
        } catch (e: Exception) {
            // Malformed JSON or wrong element types land here, and observers of the meta get null.
            FirebaseCrashlytics.getInstance().recordException(e)
            metaCustomerOrdersLiveData.postValue(null)
        }
    }

    fun refreshBottomStripData() = viewModelScope.launch {
        // The fetch runs only for a logged-in user, and its result arrives through
        // `bottomStripData`.
        if (SessionUtil.isUserLoggedIn(context.get())) {
            bottomStripRepository.getBottomStripDetails()
        }
    }

    fun getCustomerOrders(outletId: Int): Job = viewModelScope.launch {
            // Sends the current `page`, and the response comes back through
            // `handleCustomerOrdersLiveData`, which advances it.
            customerRepository!!.getCustomerOrders(page, outletId.toString())
        }

    /**
     * A null or blank `appId` becomes 1 and blank coordinates become "0.0". The service type comes
     * from `CATALOG_REQ_SERVICE_TYPE`, falling back to `PREF_SERVICE_TYPE` when that is missing or
     * blank. Results reach the banner LiveData sources.
     */
    fun getBannersBasedOnType(appId: String?, bannerTypes: List<String>): Job {
        return viewModelScope.launch { // Use viewModelScope for coroutine launch.
            cctRepository!!.getBannersBasedOnType(bannerTypes,
                   1,  appId?.ifBlank { null }?.toInt() ?: 1,
                    AppSettings.getValue(context.get(), "PREF_AGENT_OFFER_ID", null),
                    AddressUtil.getLat()!!.ifBlank { null } ?: "0.0",
                    AddressUtil.getLon()!!.ifBlank { null } ?: "0.0",
                    AppSettings.getValue(context.get(), "PREF_OUTLET_ID", null),
                AppSettings.getValue(context.get(), "CATALOG_REQ_SERVICE_TYPE", null)?.ifBlank { null }
                    ?: AppSettings.getValue(context.get(), "PREF_SERVICE_TYPE", null)
            )
        }
    }

    /**
     * When `checkCredits` is true, the fetch happens only if the cached total is null or 0. For
     * example, a cached 50 skips the call, while false always refetches.
     */
    fun getCustomerCredits(checkCredits: Boolean): Job = viewModelScope.launch {
            if (!SessionHelper.isUserLoggedIn()) {
                return@launch
            }
            val totalCredits = getCustomerCreditsLiveData().value
            if (!checkCredits || totalCredits == null || totalCredits == 0) {
                creditsRepository!!.getCustomerCredits()
            }
        }

    /**
     * A running order exists when the observed id is non-null and non-blank.
     */
    fun isRunningOrdersPresent(): Boolean {
        val latestRunningOrderId = latestRunningOrder.value
        return !latestRunningOrderId.isNullOrBlank()
    }

    fun clearCustomerOrdersLiveData() {
        // Only the repository data is reset, and `page` here keeps its value.
        customerRepository!!.resetCustomerOrdersData()
    }

    fun firebaseAttachEventListeners(firebaseKey: String?) {
        // A null key attaches nothing.
        if (firebaseKey != null) {
            OrderStatusSnapshotHandler.attachValueEventListeners(firebaseKey)
        }
    }

    fun firebaseRemoveEventListeners() {
        OrderStatusSnapshotHandler.removeValueEventListeners()
    }

    /**
     * A null `isOutletOpen` leaves the current value alone. A closed outlet or a non-delivery
     * service type posts null, and otherwise the repository is queried, defaulting the outlet id
     * to "1".
     */
    fun fetchLandingPslaData(isOutletOpen: Boolean?): Job = viewModelScope.launch {

            val serviceType = AppSettings.getValue(context.get(), "CATALOG_REQ_SERVICE_TYPE", null)?.ifBlank { null }
                    ?: AppSettings.getValue(context.get(), "PREF_SERVICE_TYPE", null)
            if (isOutletOpen == null) {
                return@launch
            }
            if (!isOutletOpen) {
                landingPslaLiveData.postValue(null)
                return@launch
            }
            // Only the delivery service type, as given by the `msg_delivery` string, gets landing
            // PSLA data.
            if (serviceType != context.get()?.getString(R.string.msg_delivery)) {
                landingPslaLiveData.postValue(null)
                return@launch
            }
            val lat = AddressUtil.getLat()!!.ifBlank { null } ?: "0.0"
            val lon = AddressUtil.getLon()!!.ifBlank { null } ?: "0.0"
            val outletId = AppSettings.getValue(context.get(), "PREF_OUTLET_ID", null) ?: "1"
            serviceType?.let { pslaRepository!!.getLandingPslaDetails(lat, lon, it, outletId) }
        }

    fun resetPslaData(){
        // Posting null on the repository LiveData clears `landingPslaLiveData` as well, through
        // its source.
        pslaRepository!!.landingPslaDetailsLiveData.postValue(null)
    }

    /**
     * `expires_at` is in seconds and compared with milliseconds. For example, 1,700,000,000
     * becomes 1,700,000,000,000 ms, and once the current time passes that a refetch starts and
     * null is returned. A missing or non-positive value returns the response unchanged.
     */
    fun verifyStalePsla(isOutletOpen: Boolean?, pslaResponse:LandingPslaResponse?): LandingPslaResponse? {
        var updatedPslaData = pslaResponse
        val expiresAt = pslaResponse?.expires_at?.toLong()?.takeIf { it > 0L } ?: return pslaResponse
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime > expiresAt * 1000) {
            fetchLandingPslaData(isOutletOpen)
            updatedPslaData = null
        }
        return updatedPslaData
    }

    fun fetchFiltersData():Job{
        return viewModelScope.launch {
            // Filter results are not surfaced through this class.
            catalogRepository.getFilters()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the forever observer so that the repository LiveData no longer refers to this
        // ViewModel after it is cleared.
        bottomStripRepository!!.latestRunningOrder.removeObserver(observer!!)
    }
}
