/*
 * Gson model of an address, written to and read from the preferences as JSON. Fields without
 * @SerializedName use their own names as keys, so renaming one loses its value in already stored
 * JSON. lat and lon are strings, so callers parse them before any use as coordinates.
 */
package com.galtatia.models.customer;

import com.google.gson.annotations.SerializedName;

/**
 * A customer address, saved or only a located point (onlyLocality). Stored as JSON in the
 * preferences, so every field is kept by Gson.
 */
public class Address {
    /**
     * 0 when the JSON has no id.
     */
    private int id;
    /**
     * Text, not a number: parsing can fail on null or malformed values, so callers guard it.
     */
    private String lat;
    private String lon;
    private String address_line;
    private String formatted_locality;
    private String address_type;
    private String tag;
    private String token;
    private boolean in_delivery_area;
    /**
     * Stored under the key only_locality. Changing that key would make stored addresses read false
     * here.
     */
    @SerializedName("only_locality")
    private boolean onlyLocality;
    /**
     * Stored under outlet_service_code; the same rule applies when changing the key.
     */
    @SerializedName("outlet_service_code")
    private String outletServiceCode;
    /**
     * Only a setter exists, yet Gson still writes the field into the stored JSON.
     */
    private boolean selected;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return this.lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress_line() {
        return this.address_line;
    }

    public void setAddress_line(String address_line) {
        this.address_line = address_line;
    }

    public String getFormatted_locality() {
        return this.formatted_locality;
    }

    public void setFormatted_locality(String formatted_locality) {
        this.formatted_locality = formatted_locality;
    }

    public String getAddress_type() {
        return this.address_type;
    }

    public String getTag() {
        return this.tag;
    }

    public String getToken() {
        return this.token;
    }

    public boolean getIn_delivery_area() {
        return this.in_delivery_area;
    }

    public void setIn_delivery_area(boolean in_delivery_area) {
        this.in_delivery_area = in_delivery_area;
    }

    public boolean isOnlyLocality() {
        return this.onlyLocality;
    }

    public void setOnlyLocality(boolean onlyLocality) {
        this.onlyLocality = onlyLocality;
    }

    public String getOutletServiceCode() {
        return this.outletServiceCode;
    }

    public void setOutletServiceCode(String outletServiceCode) {
        this.outletServiceCode = outletServiceCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
