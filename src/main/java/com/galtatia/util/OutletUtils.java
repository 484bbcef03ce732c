package com.galtatia.util;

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

    // The service types the home outlet offers (set by the home screen); all false until then.
    private static com.galtatia.models.outletStructured.OutletServiceTypeDetail outletServiceTypeDetail =
            new com.galtatia.models.outletStructured.OutletServiceTypeDetail();

    public static void setOutletServiceTypeDetail(com.galtatia.models.outletStructured.OutletServiceTypeDetail detail) {
        outletServiceTypeDetail = detail;
    }

    public static boolean isIsDelivery() {
        return outletServiceTypeDetail.isDelivery();
    }

    public static boolean isIsDineIn() {
        return outletServiceTypeDetail.isDineIn();
    }

    public static boolean isIsTakeAway() {
        return outletServiceTypeDetail.isTakeAway();
    }

    /** The outlet's address id (the pick-up address for take-away and dine-in). */
    public static String getAddressId() {
        return outletServiceTypeDetail.getAddressId();
    }
}
