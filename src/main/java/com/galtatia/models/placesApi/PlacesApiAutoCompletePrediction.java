/*
 * Holds one suggestion under snake_case JSON keys. The setters let a prediction be filled field by
 * field, but only fullText and placeId have getters; placeTypes and structureFormatting have none.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One place suggestion, parsed from the backend's data.predictions or copied from a Google Places
 * prediction.
 */
public class PlacesApiAutoCompletePrediction {
    @SerializedName("full_text")
    private String fullText;
    @SerializedName("place_id")
    private String placeId;
    /**
     * The setter stores the caller's ArrayList by reference, so later changes the caller makes to
     * that list show up here.
     */
    @SerializedName("place_types")
    private ArrayList<String> placeTypes;
    @SerializedName("structure_formatting")
    private PlacesApiStructureFormatting structureFormatting;

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceTypes(ArrayList<String> placeTypes) {
        this.placeTypes = placeTypes;
    }

    public void setStructureFormatting(PlacesApiStructureFormatting structureFormatting) {
        this.structureFormatting = structureFormatting;
    }

    public String getFullText() {
        return this.fullText;
    }

    public String getPlaceId() {
        return this.placeId;
    }
}
