/*
 * Fetches promotional banners for up to three placements from a catalog service and exposes each
 * placement as its own observable list. getBannersBasedOnType queues the request, its Retrofit
 * callback posts results into private MutableLiveData fields, and UI code reads them through the
 * read-only getters. The companion object hands out one shared instance.
 */
package com.galtatia.repositories

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galtatia.models.BannerApiResponse
import com.galtatia.models.CctBanner
import com.galtatia.networkinterface.CctService
import com.galtatia.networkinterface.RetrofitGenerator
import com.galtatia.util.Constants
import com.galtatia.util.LogUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor means instances come only from getInstance, so all callers observe the
 * same LiveData fields.
 */
class CctRepository private constructor(context: WeakReference<Context>?) :
    AbsRepository(context){

    private val cctService: CctService =
        RetrofitGenerator.create(CctService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)

    /**
     * Each list stays unset until a response arrives; a placement that was not requested keeps its
     * earlier value.
     */
    private val landingFeatureBanners = MutableLiveData<List<CctBanner>?>()
    private val pipBanners = MutableLiveData<List<CctBanner>?>()
    private val categoryBanners = MutableLiveData<List<CctBanner>?>()

    /**
     * Because enqueue is asynchronous, this returns once the call is queued, and results reach
     * observers only through the LiveData fields.
     */
    suspend fun getBannersBasedOnType(
        type: List<String>,
        appId: Int,
        brandId: Int,
        agentId: String?,
        lat: String?,
        lng: String?,
        outletId: String?,
        serviceType: String?
    ) {
        withContext(Dispatchers.IO) {
            // App version code, platform and brand sent along with the banner request
            cctService.getBannersBasedOnType(
                gson.toJson(type),
                true,
                appId, brandId, agentId,
                lat, lng, outletId, serviceType,
                271, "android", "box8"
            ).enqueue(object : Callback<BannerApiResponse> {
                override fun onResponse(
                    call: Call<BannerApiResponse>,
                    response: Response<BannerApiResponse>
                ) {
                    // A non-200 meta code or a missing banners object clears all three placements,
                    // including ones not named in type.
                    if (response.body()?.meta?.code != 200 || response.body()?.banners == null) {
                        landingFeatureBanners.postValue(null)
                        pipBanners.postValue(null)
                        categoryBanners.postValue(null)
                    } else {
                        // Only requested placements are posted; for example, type ["pip"] updates
                        // pipBanners and leaves the other two untouched.
                        if (type.contains("landing_feature"))
                            landingFeatureBanners.postValue(response.body()?.banners?.landing_feature)
                        if (type.contains("pip"))
                            pipBanners.postValue(response.body()?.banners?.pip)
                        if (type.contains("membership_category_strip"))
                            categoryBanners.postValue(response.body()?.banners?.membership_category_strip)
                    }
                }

                // A transport failure is only logged, so each list keeps whatever it held before.
                override fun onFailure(call: Call<BannerApiResponse>, t: Throwable) {
                    LogUtils.verbose("banners api", "failed")
                }
            })
        }
    }

    fun getLandingFeaturesBannersLiveData(): LiveData<List<CctBanner>?> {
        return landingFeatureBanners
    }

    fun getPipBannersLiveData(): LiveData<List<CctBanner>?> {
        return pipBanners
    }

    fun getCategoryBannersLiveData(): LiveData<List<CctBanner>?> {
        return categoryBanners
    }

    companion object {

        private var cctRepository: CctRepository? = null

        @Synchronized
        fun getInstance(context: WeakReference<Context>): CctRepository {
            // @Synchronized stops two threads from both creating an instance; the context is used
            // only on the first call.
            val repository = cctRepository ?: CctRepository(context).also { cctRepository = it }
            return repository
        }
    }

}
