package com.galtatia.models.pass;

/**
 * An EatClub pass, sold as a product of the menu.
 */
public class Pass {
    private int product_id;

    public int getProduct_id() {
        return this.product_id;
    }
}
