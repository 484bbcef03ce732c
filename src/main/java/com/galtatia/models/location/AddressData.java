package com.galtatia.models.location;

/**
 * The body of an address add or update: the point, the address line and how it is labelled.
 */
public class AddressData {
    private String lat;
    private String lon;
    private String address_line;
    private String address_type;
    private String tag;

    public AddressData(String lat, String lon, String address_line, String address_type, String tag) {
        this.lat = lat;
        this.lon = lon;
        this.address_line = address_line;
        this.address_type = address_type;
        this.tag = tag;
    }
}
