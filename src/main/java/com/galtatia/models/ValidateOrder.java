package com.galtatia.models;

import com.galtatia.models.getCart.Cart;
import com.galtatia.models.meta.Meta;

/**
 * Reply of order validation: the re-priced cart and an optional message to show.
 */
public class ValidateOrder {
    private Meta meta;
    private Cart cart;
    private String dg_message;

    public Meta getMeta() {
        return this.meta;
    }

    public Cart getCart() {
        return this.cart;
    }

    public String getDg_message() {
        return this.dg_message;
    }
}
