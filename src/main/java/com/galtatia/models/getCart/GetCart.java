/*
 * Pairs the meta block of a reply with its priced cart; both stay null until a setter or the reply
 * fills them.
 */
package com.galtatia.models.getCart;

import com.galtatia.models.meta.Meta;

/**
 * Reply carrying a priced cart.
 */
public class GetCart {
    private Meta meta;
    private Cart cart;

    public Meta getMeta() {
        return this.meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Cart getCart() {
        return this.cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }
}
