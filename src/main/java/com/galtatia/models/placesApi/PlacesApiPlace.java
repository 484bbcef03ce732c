/*
 * Pairs a geometry with an address string. Both start as null until they are set or parsed, so
 * getGeometry().getLatLong() needs a null check at each step.
 */
package com.galtatia.models.placesApi;

/**
 * A picked place: its point and formatted address.
 */
public class PlacesApiPlace {
    private PlacesApiGeometry geometry;
    private String address;

    public void setGeometry(PlacesApiGeometry geometry) {
        this.geometry = geometry;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public PlacesApiGeometry getGeometry() {
        return this.geometry;
    }

    public String getAddress() {
        return this.address;
    }
}
