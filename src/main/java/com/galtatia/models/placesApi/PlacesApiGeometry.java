/*
 * Wraps a point under the JSON key lat_long; a missing key leaves getLatLong returning null.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

public class PlacesApiGeometry {
    @SerializedName("lat_long")
    private PlacesApiLatLong latLong;

    public void setLatLong(PlacesApiLatLong latLong) {
        this.latLong = latLong;
    }

    public PlacesApiLatLong getLatLong() {
        return this.latLong;
    }
}
