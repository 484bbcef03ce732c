/*
 * Plain doubles that default to 0.0, so an unset or missing coordinate cannot be told apart from a
 * real point at 0, 0.
 */
package com.galtatia.models.placesApi;

public class PlacesApiLatLong {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }
}
