package com.galtatia.outletTimings

import com.galtatia.models.meta.Meta

/** The outlet timings reply: the meta and the timings of the app brand's outlet. */
class OutletTimingsResponse {
    var meta: Meta? = null
    var appBrandOutletTimings: AppBrandOutletTimings? = null
}

/** Whether the outlet serving the app brand is active, open and takes preorders, and its business hours. */
class AppBrandOutletTimings {
    var active: Boolean = false
    var dflt: Boolean = false
    var open: Boolean = false
    var preOrderAvailable: Boolean = false
    var outletTimings: BusinessHours? = null
}

/** Start and end of business, "yyyy-MM-dd HH:mm:ss". */
class BusinessHours {
    var startOfBusiness: String? = null
    var endOfBusiness: String? = null
}
