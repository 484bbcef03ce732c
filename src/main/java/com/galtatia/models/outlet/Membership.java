/*
 * Describes one brand that an outlet carries: ids and texts for display, an icon, layout names for
 * its category page and product cards, and the action a tap triggers. Gson's SerializedName maps
 * the snake_case keys icon_image and super_saver_action to camelCase fields. The other fields use
 * the key names as they are.
 */
package com.galtatia.models.outlet;

import com.google.gson.annotations.SerializedName;

/**
 * A brand of the outlet with the layouts and texts of its pages.
 */
public class Membership {
    private int id;
    private String name;
    private String label;
    private String tagline;
    private String brand_tagline;
    private String oft;
    @SerializedName("icon_image")
    private String iconImage;
    private String category_layout;
    private String product_card_layout;
    /**
     * Null when the reply has no super_saver_action key, so callers must check it before reading
     * at or al.
     */
    @SerializedName("super_saver_action")
    private SuperSaverAction superSaverAction;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public String getTagline() {
        return this.tagline;
    }

    public String getBrand_tagline() {
        return this.brand_tagline;
    }

    /**
     * The offer text.
     */
    public String getOft() {
        return this.oft;
    }

    public String getIconImage() {
        return this.iconImage;
    }

    public String getCategory_layout() {
        return this.category_layout;
    }

    /**
     * The two layouts are the only mutable fields, so the displayed layout can be swapped without
     * touching the rest of the membership.
     */
    public void setCategory_layout(String category_layout) {
        this.category_layout = category_layout;
    }

    public String getProduct_card_layout() {
        return this.product_card_layout;
    }

    public void setProduct_card_layout(String product_card_layout) {
        this.product_card_layout = product_card_layout;
    }

    public SuperSaverAction getSuperSaverAction() {
        return this.superSaverAction;
    }
}
