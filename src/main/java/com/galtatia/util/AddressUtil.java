package com.galtatia.util;

import android.content.Context;
import android.text.TextUtils;

import com.fr.settings.AppSettings;
import com.galtatia.models.customer.Address;
import com.google.gson.Gson;

import java.util.List;

/**
 * The address the app currently serves (delivery location or pick-up outlet) and the customer's
 * saved addresses.
 */
public class AddressUtil {

    private static Address address;
    private static Address tempAddress;

    public static Address getAddress() {
        return address;
    }

    public static void setAddress(Address newAddress) {
        address = newAddress;
    }

    /**
     * Keeps the current address while the user picks another one.
     */
    public static void setTempAddress(Address newTempAddress) {
        tempAddress = newTempAddress;
    }

    public static String getLat() {
        return address != null ? address.getLat() : null;
    }

    public static String getLon() {
        return address != null ? address.getLon() : null;
    }

    /**
     * "lat,lon" of the current address.
     */
    public static String getLatLng() {
        return getLat() + "," + getLon();
    }

    /**
     * How the current address is served (delivery, take-away or dine-in).
     */
    public static String getOutletServiceCode() {
        return address != null ? address.getOutletServiceCode() : null;
    }

    public static void setSavedAddresses(Context context, List<Address> addresses) {
        AppSettings.setValue(context, AppSettings.PREF_SAVED_ADDRESSES, new Gson().toJson(addresses));
    }

    /**
     * The address line followed by the locality, for example "12 MG Road, Indiranagar".
     */
    public static String getAddressDescription(Address address) {
        if (TextUtils.isEmpty(address.getFormatted_locality())) {
            return address.getAddress_line();
        }
        if (TextUtils.isEmpty(address.getAddress_line())) {
            return address.getFormatted_locality();
        }
        return address.getAddress_line() + ", " + address.getFormatted_locality();
    }

    /**
     * The current address's line, as the header shows it; "" when it holds only a located point,
     * which the caller then reverse-geocodes.
     */
    public static String getAndSaveAddressFromLatLng() {
        if (address == null) {
            return "";
        }
        String line = getAddressDescription(address);
        return line == null ? "" : line;
    }
}
