/*
 * Holds a suggestion's main and secondary text under snake_case keys. Both fields have setters but
 * no getters, so their values are reached only by serializing the object.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

public class PlacesApiStructureFormatting {
    @SerializedName("main_text")
    private String mainText;
    @SerializedName("secondary_text")
    private String secondaryText;

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }
}
