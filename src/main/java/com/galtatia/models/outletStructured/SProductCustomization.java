/*
 * A Gson-mapped choice: only is_selected has a renamed JSON key, while id, label and price are
 * read under their field names, and only the selected flag can change after parsing.
 */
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

    private int id;
    private String label;
    private int price;

    public boolean isSelected() {
        return this.isSelected;
    }

    public int getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public int getPrice() {
        return this.price;
    }
}
