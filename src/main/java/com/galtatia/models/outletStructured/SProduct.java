/*
 * Holds one menu product: its ids, a whole-number price, display texts, tags, flags and its sizes.
 * Most fields are read-only, but quantity, item_type and comparableIds have setters. The same
 * object can therefore carry a product's cart state alongside its menu data.
 */
package com.galtatia.models.outletStructured;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product of the menu with its sizes; quantity, item_type and comparableIds (the ids of the
 * chosen size and customizations) describe it once it is in the cart.
 */
public class SProduct {
    private int id;
    private int c_id;
    private int brand_id;
    private int category_id;
    /**
     * An int, so the price has no fractional part here, unlike the double costs of a priced cart
     * line.
     */
    private int price;
    private String name;
    private String label;
    private String image;
    private List<String> tags;
    private boolean s_item;
    private boolean sold_out;
    private boolean upsell;
    private String item_type;
    /**
     * Zero when neither the reply nor setQuantity supplies a value, since the field is a primitive
     * int.
     */
    private int quantity;
    /**
     * Read from comparable_ids and held as one string rather than a list.
     */
    @SerializedName("comparable_ids")
    private String comparableIds;
    @SerializedName("product_sizes")
    private List<SProductSize> productSizes;

    public int getId() {
        return this.id;
    }

    public int getC_id() {
        return this.c_id;
    }

    public int getBrand_id() {
        return this.brand_id;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public String getImage() {
        return this.image;
    }

    public List<String> getTags() {
        return this.tags;
    }

    /**
     * A subscription item: an EatClub pass.
     */
    public boolean isS_item() {
        return this.s_item;
    }

    public boolean isSold_out() {
        return this.sold_out;
    }


    /**
     * A product offered in the cart's upsell strip.
     */
    public boolean isUpsell() {
        return this.upsell;
    }

    public String getItem_type() {
        return this.item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public int getQuantity() {
        return this.quantity;
    }

    /**
     * The value is stored as given; nothing here checks it against the outlet's quantity caps.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getComparableIds() {
        return this.comparableIds;
    }

    public void setComparableIds(String comparableIds) {
        this.comparableIds = comparableIds;
    }

    public List<SProductSize> getProductSizes() {
        return this.productSizes;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public int getPrice() {
        return this.price;
    }
}
