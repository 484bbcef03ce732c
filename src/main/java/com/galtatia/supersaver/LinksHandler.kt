package com.galtatia.supersaver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galtatia.activities.MainActivity
import com.galtatia.models.CctBanner
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.util.Navigator

/**
 * Opens what a super-saver action or a banner links to: a product's or a category's menu, or an
 * in-app deep link.
 */
object LinksHandler {

    fun isValidSuperSaverLink(action: SuperSaverAction?): Boolean =
        action != null && !action.al.isNullOrBlank() &&
            action.at in listOf(LinksConstants.PRODUCT_LINK, LinksConstants.CATEGORY_LINK, LinksConstants.DEEP_LINK)

    fun onSuperSaverItemClick(activity: Activity, outlet: SOutlet?, action: SuperSaverAction) {
        if (!isValidSuperSaverLink(action)) return
        val brandId = outlet?.brand_id?.takeIf { it > 0 } ?: 1
        when (action.at) {
            LinksConstants.CATEGORY_LINK -> action.al.toIntOrNull()?.let {
                Navigator.openCategoryNavigatorForPrimary(activity, it, false, brandId)
            }
            LinksConstants.PRODUCT_LINK -> action.al.toIntOrNull()?.let { productId ->
                val product = outlet?.productMap?.get(productId)
                Navigator.openCategoryNavigatorForPrimary(activity, product?.c_id ?: -1, false, brandId)
            }
            LinksConstants.DEEP_LINK -> handleDeepLinks(activity, action.al)
        }
    }

    /** A banner opens what its override action links to; a banner without one only informs. */
    fun onBannerClick(activity: Activity, banner: CctBanner) {
        banner.override_action?.let { onSuperSaverItemClick(activity, null, it) }
    }

    /** In-app links are handed to the main screen, which routes them. */
    fun handleDeepLinks(activity: Activity, url: String?) {
        if (url.isNullOrBlank()) return
        activity.startActivity(Intent(activity, MainActivity::class.java).setData(Uri.parse(url)))
    }

    /** The code of the category a menu link names (its last path segment), or "" for none. */
    fun getCategoryCode(categories: List<SCategory>?, url: String): String {
        val segment = Uri.parse(url).lastPathSegment ?: return ""
        return categories?.firstOrNull { it.code.equals(segment, ignoreCase = true) }?.code ?: ""
    }
}
