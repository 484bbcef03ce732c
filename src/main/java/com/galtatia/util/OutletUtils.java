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
}
