/*
 * A Gson-mapped size of a product. Each field is read from the JSON key of its own name, or from
 * the key given in @SerializedName. The size carries its customization groups as a list of
 * SProductCustomizationType. Only the selected flag has a setter, so selection is the one state
 * that changes after parsing.
 */
package com.galtatia.models.outletStructured;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A size of a product with its prices and customization groups; menu_item_type "fi" marks a free
 * item.
 */
public class SProductSize {
    private int id;
    private String name;
    private String label;
    private int price;
    private String menu_item_type;
    /**
     * marked_price exists both here and inside prices; the two are read from separate JSON keys,
     * and nothing here keeps them equal.
     */
    private int marked_price;
    private Prices prices;
    @SerializedName("is_selected")
    private boolean isSelected;
    @SerializedName("product_customization_types")
    private List<SProductCustomizationType> productCustomizationTypes;

    public int getId() {
        return this.id;
    }

    public String getMenu_item_type() {
        return this.menu_item_type;
    }

    public int getMarked_price() {
        return this.marked_price;
    }

    public Prices getPrices() {
        return this.prices;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public List<SProductCustomizationType> getProductCustomizationTypes() {
        return this.productCustomizationTypes;
    }

    public static class Prices {
        private int marked_price;

        public int getMarked_price() {
            return this.marked_price;
        }
    }

    public String getName() {
        return this.name;
    }


    public String getLabel() {
        return this.label;
    }

    public int getPrice() {
        return this.price;
    }

    public boolean isSelected() {
        return this.isSelected;
    }
}
