package com.galtatia.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.networkinterface.FavouritesService
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The customer's favourites, one per process, so that the favourites screen and its brand pages
 * share them: serviceable brands, favourite products (an outlet per brand), the favourite ids,
 * and changes kept until [sendPendingChanges] sends them in one request.
 */
class FavouritesRepository private constructor(private val context: Context) {

    /** All the customer's favourite product ids, as the server last answered them. */
    class Favourites(val favourites: List<Int>)

    private val catalogService = RetrofitUtil.create(FavouritesService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)
    private val service = RetrofitUtil.create(FavouritesService::class.java, Constants.ENDPOINT_BASE_URL)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val serviceableBrands = MutableLiveData<List<Int>>()
    val favProducts = MutableLiveData<List<SOutlet>>()
    val allFavourites = MutableLiveData<Favourites>()
    private val favouritesMap = MutableLiveData<Map<Int, Boolean>>()
    val favourites: LiveData<Map<Int, Boolean>> get() = favouritesMap

    /** Product id to true (add) or false (remove), not sent yet. */
    private val pending = LinkedHashMap<Int, Boolean>()

    suspend fun fetchServiceableBrands(lat: String?, lon: String?) {
        val brands = try {
            catalogService.getServiceableBrands(SessionUtil.getHeaders(context), lat, lon)
                .getAsJsonObject("data")?.getAsJsonArray("brands")?.map { it.asInt }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        serviceableBrands.postValue(brands.orEmpty())
    }

    suspend fun fetchFavProducts(brandIds: List<String>) {
        val outlets = try {
            val data = service.getFavouriteProducts(SessionUtil.getHeaders(context), brandIds.joinToString(",")).getAsJsonObject("data")
            Gson().fromJson(data?.getAsJsonArray("outlets") ?: JsonArray(), Array<SOutlet>::class.java).toList()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
        // Only outlets that still hold a product are shown; their products are the favourites.
        val shown = outlets.filter { outlet -> outlet.categories.orEmpty().any { it.products.orEmpty().isNotEmpty() } }
        favouritesMap.postValue(shown.flatMap { it.categories.orEmpty() }.flatMap { it.products.orEmpty() }.associate { it.id to true })
        favProducts.postValue(shown)
    }

    /** Marks the product a favourite or not, at once on screen; the server hears of it in the next batch. */
    @Synchronized
    fun setFavValue(productId: Int, isFavourite: Boolean) {
        pending[productId] = isFavourite
        val map = favouritesMap.value.orEmpty().toMutableMap()
        if (isFavourite) map[productId] = true else map.remove(productId)
        favouritesMap.value = map
    }

    /** Sends the changes made since the last batch as one request; the answer updates [allFavourites]. */
    fun sendPendingChanges(brandId: Int) {
        val changes = synchronized(this) { LinkedHashMap(pending).also { pending.clear() } }
        if (changes.isEmpty()) return
        val body = JsonObject().apply {
            addProperty("brand_id", brandId)
            add("add", JsonArray().apply { changes.filterValues { it }.keys.forEach { add(it) } })
            add("remove", JsonArray().apply { changes.filterValues { !it }.keys.forEach { add(it) } })
        }
        scope.launch {
            try {
                val ids = service.updateFavourites(SessionUtil.getHeaders(context), body)
                    .getAsJsonObject("data")?.getAsJsonArray("favourites")?.map { it.asInt }
                if (ids != null) allFavourites.postValue(Favourites(ids))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                synchronized(this@FavouritesRepository) {
                    changes.forEach { (id, fav) -> if (id !in pending) pending[id] = fav }
                }
            }
        }
    }

    companion object {
        private var instance: FavouritesRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FavouritesRepository =
            instance ?: FavouritesRepository(context.applicationContext).also { instance = it }
    }
}
