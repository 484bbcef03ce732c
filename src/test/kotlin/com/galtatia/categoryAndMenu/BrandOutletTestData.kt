/*
 * Loads a brand's outlet through CategoryDataViewModel, from the backend or from the local store,
 * and pumps the main looper until the callback fires. It then returns what arrived as a Loaded.
 */
package com.galtatia.categoryAndMenu

import android.os.Looper
import com.galtatia.data.LocalDataSource
import com.galtatia.viewmodels.CategoryDataViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A brand's outlet as CategoryDataViewModel hands it over from the backend stand-in. */
object BrandOutletTestData {

    /**
     * available is true only when outlet data and meta arrived. Otherwise both are null.
     */
    class Loaded(val outletData: String?, val meta: String?, val available: Boolean)

    fun load(brandId: String, remote: Boolean = true): Loaded {
        val viewModel = CategoryDataViewModel(LocalDataSource(RuntimeEnvironment.getApplication()))
        var result: Loaded? = null
        val callback = object : LocalDataSource.GetOutletDataCallback {
            override fun onOutletDataLoaded(outletData: String, meta: String) {
                result = Loaded(outletData, meta, true)
            }

            override fun onDataNotAvailable() {
                result = Loaded(null, null, false)
            }
        }
        if (remote) viewModel.getRemoteOutletData(brandId, callback) else viewModel.getLocalOutletData(brandId, callback)
        val end = System.currentTimeMillis() + 5000
        /**
         * Idles the main looper every 10 ms for up to 5 s. If no callback came in that time,
         * result!! throws.
         */
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }
}
