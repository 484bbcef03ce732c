package com.galtatia.models.outlet;

/**
 * A freebie rule: the product given from min_cart_amount on, under conditions (new customer,
 * days since the last order, signed in, an item in the cart) joined by operator "AND" or "OR".
 */
public class SamplingItem {
    private int product_id;
    private String label;
    private String item_type;
    private String strip_text;
    private int min_cart_amount;
    private boolean add_to_cart;
    private String operator;
    private boolean new_customer;
    private int last_order_days;
    private String cart_has_item;
    private boolean sign_in;

    public int getProduct_id() {
        return this.product_id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getItem_type() {
        return this.item_type;
    }

    public String getStrip_text() {
        return this.strip_text;
    }

    public int getMin_cart_amount() {
        return this.min_cart_amount;
    }

    public boolean isAdd_to_cart() {
        return this.add_to_cart;
    }

    public String getOperator() {
        return this.operator;
    }

    public boolean isNew_customer() {
        return this.new_customer;
    }

    public int getLast_order_days() {
        return this.last_order_days;
    }

    /**
     * The product-size id the cart must hold, as text; empty or "0" for none.
     */
    public String getCart_has_item() {
        return this.cart_has_item;
    }

    public boolean isSign_in() {
        return this.sign_in;
    }
}
