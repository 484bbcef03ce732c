package com.galtatia.models.location;

import java.util.ArrayList;

/**
 * The data block of a reverse-geocode reply: the places found and, when the address format was
 * asked for, the fields of the address form.
 */
public class GeocodeResponse {
    private ArrayList<Geocode> geocode_info;
    private ArrayList<AddressField> address_fields;

    public ArrayList<Geocode> getGeocode_info() {
        return this.geocode_info;
    }

    public ArrayList<AddressField> getAddress_fields() {
        return this.address_fields;
    }
}
