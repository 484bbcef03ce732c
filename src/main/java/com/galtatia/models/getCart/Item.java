/*
 * Holds one priced cart line as read from a reply: its identifiers, display names, quantity, three
 * cost figures and the costs of its customizations. It offers only getters, so code working with
 * this type reads lines but cannot edit them.
 */
package com.galtatia.models.getCart;

import java.util.List;

/**
 * One line of a priced cart. id is the comparable id of the product variant; pricable_id the
 * priced product.
 */
public class Item {
    private String id;
    /**
     * A long, unlike the text id, so numeric ids beyond the int range still fit.
     */
    private long pricable_id;
    private String name;
    private String brand_name;
    private int quantity;
    private double cost;
    private double discounted_cost;
    private double item_cost;
    private List<Customization> customizations;

    public String getId() {
        return this.id;
    }

    public long getPricable_id() {
        return this.pricable_id;
    }

    public String getName() {
        return this.name;
    }

    public String getBrand_name() {
        return this.brand_name;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public double getCost() {
        return this.cost;
    }

    public double getDiscounted_cost() {
        return this.discounted_cost;
    }

    public double getItem_cost() {
        return this.item_cost;
    }

    public List<Customization> getCustomizations() {
        return this.customizations;
    }

    /**
     * A customization carries only its own cost, with no name or id of its own.
     */
    public static class Customization {
        private double item_cost;

        public double getItem_cost() {
            return this.item_cost;
        }
    }
}
