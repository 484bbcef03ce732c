package com.galtatia.models.outletStructured;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a customization type.
 */
public class SProductCustomization {
    @SerializedName("is_selected")
    private boolean isSelected;

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
