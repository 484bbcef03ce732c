package com.galtatia.util;

import com.galtatia.models.outletStructured.OutletServiceTypeDetail;

/**
 * Outlet state shared between screens: whether the home outlet data and its promised delivery
 * times (PSLA) must be reloaded when the home screen shows again.
 */
public class OutletUtils {

    private static boolean shouldRefreshHome = false;
    private static boolean shouldRefreshPSLA = false;

    public static boolean shouldRefreshData() {
        return shouldRefreshHome;
    }

    public static void setShouldRefreshHome(boolean refresh) {
        shouldRefreshHome = refresh;
    }

    public static boolean shouldRefreshPSLA() {
        return shouldRefreshPSLA;
    }

    public static void setShouldRefreshPSLA(boolean refresh) {
        shouldRefreshPSLA = refresh;
    }

    // The service types of the home outlet; until an outlet is loaded, delivery is assumed.
    private static OutletServiceTypeDetail outletServiceTypeDetail;

    public static void setOutletServiceTypeDetail(OutletServiceTypeDetail detail) {
        outletServiceTypeDetail = detail;
    }

    public static boolean isIsDelivery() {
        return outletServiceTypeDetail == null || outletServiceTypeDetail.isDelivery();
    }

    public static boolean isIsDineIn() {
        return outletServiceTypeDetail != null && outletServiceTypeDetail.isDineIn();
    }

    public static boolean isIsTakeAway() {
        return outletServiceTypeDetail != null && outletServiceTypeDetail.isTakeAway();
    }

    /**
     * The outlet's address shown in place of the customer's for dine-in and take-away.
     */
    public static String getAddressId() {
        return outletServiceTypeDetail != null ? outletServiceTypeDetail.getAddressId() : null;
    }
}
