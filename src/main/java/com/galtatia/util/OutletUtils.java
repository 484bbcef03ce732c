package com.galtatia.util;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.util.extensionMethods.models.SOutletExtensionKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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

    /**
     * Whether the time of day now lies within one of the outlet's slots (from its sob_time to its
     * cob_time, "yyyy-MM-dd HH:mm:ss"; only the time of day counts).
     */
    public static boolean isOutletOpenTimeWithinSobAndCob(List<OutletTimings> timings) {
        if (timings == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (OutletTimings timing : timings) {
            try {
                Calendar sob = Calendar.getInstance();
                sob.setTime(format.parse(timing.getSob_time()));
                Calendar cob = Calendar.getInstance();
                cob.setTime(format.parse(timing.getCob_time()));
                int start = sob.get(Calendar.HOUR_OF_DAY) * 60 + sob.get(Calendar.MINUTE);
                int end = cob.get(Calendar.HOUR_OF_DAY) * 60 + cob.get(Calendar.MINUTE);
                if (end < start ? (minuteOfDay >= start || minuteOfDay < end)
                        : (minuteOfDay >= start && minuteOfDay < end)) {
                    return true;
                }
            } catch (ParseException | NullPointerException e) {
                // A slot that cannot be read does not count.
            }
        }
        return false;
    }

    /**
     * Whether the outlet-status curtain can be evaluated: the server sent a meta for the outlet
     * data. Whether it shows is then OutletStatusHandler.shouldShowOutletStatusCurtain's call.
     */
    public static boolean validateMetaConditionsOutletStatusCurtain(com.galtatia.models.meta.Meta meta) {
        return meta != null;
    }

    /**
     * An outlet refresh was asked for (ACTION_AUTO_REFRESH): the outlet is stored as the home
     * outlet and the home reloads its data when it shows again. True once done.
     */
    public static boolean updateOutletData(android.content.Context context,
                                           com.galtatia.models.outletStructured.SOutlet outlet) {
        if (outlet == null) {
            return false;
        }
        com.fr.settings.AppSettings.setValue(context, com.fr.settings.AppSettings.PREF_SOUTLET,
                new com.google.gson.Gson().toJson(outlet));
        setShouldRefreshHome(true);
        return true;
    }

    /** "active", "preorder" or "closed", for analytics. */
    public static String getOutletStatus(SOutlet outlet) {
        return SOutletExtensionKt.getOutletStatus(outlet).name().toLowerCase(Locale.ROOT);
    }

    /**
     * Whether a screen's outlet-status curtain is called for: the server reported an error, or
     * the outlet is the area's default (not served), inactive or not open now.
     */
    public static boolean validateMetaConditionsOutletStatusCurtain(Meta meta, SOutlet outlet) {
        if (meta == null || outlet == null) {
            return false;
        }
        return meta.isError() || outlet.isDflt() || !outlet.isActive() || !outlet.isOpen();
    }
}
