/*
 * Holds one brand category as read from the structured catalog: its display fields, whether it is
 * saleable or subscribable, its tap action and its products. It exposes getters only.
 */
package com.galtatia.models.outletStructured;

import com.galtatia.models.outlet.SuperSaverAction;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A menu category of a brand, with its products.
 */
public class SCategory {
    private int id;
    private String name;
    private String label;
    private String code;
    private String image;
    private boolean saleable;
    private boolean is_subscribable;
    /**
     * Null when the reply has no super_saver_action key.
     */
    @SerializedName("super_saver_action")
    private SuperSaverAction superSaverAction;
    /**
     * Can be null; SOutlet.getProductMap skips a category whose product list is null.
     */
    private List<SProduct> products;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public String getCode() {
        return this.code;
    }

    public String getImage() {
        return this.image;
    }

    public boolean isSaleable() {
        return this.saleable;
    }

    public boolean isIs_subscribable() {
        return this.is_subscribable;
    }

    public SuperSaverAction getSuperSaverAction() {
        return this.superSaverAction;
    }

    public List<SProduct> getProducts() {
        return this.products;
    }
}
