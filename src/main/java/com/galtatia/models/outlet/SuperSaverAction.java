package com.galtatia.models.outlet;

/**
 * Where a tap leads: at is the link type (product_link, category_link, deep_link), al the link.
 */
public class SuperSaverAction {
    private String at;
    private String al;

    public String getAt() {
        return this.at;
    }

    public String getAl() {
        return this.al;
    }
}
