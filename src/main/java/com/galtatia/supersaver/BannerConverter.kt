package com.galtatia.supersaver

import com.galtatia.models.CctBanner
import com.galtatia.models.outletStructured.SBanner

/** A brand page's banner as the home's banner type, so LinksHandler.onBannerClick can open it. */
object BannerConverter {
    fun convertSBannerToCctBanner(banner: SBanner): CctBanner = CctBanner().apply {
        id = banner.id
        banner_type = banner.type
        override_action = banner.superSaverAction
    }
}
