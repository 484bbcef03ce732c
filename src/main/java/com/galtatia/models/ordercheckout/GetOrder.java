/*
 * Pairs a reply's meta block with the placed order; neither has a setter, so code here can only
 * read them.
 */
package com.galtatia.models.ordercheckout;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;

/**
 * Reply of a placed order.
 */
public class GetOrder {
    private Meta meta;
    private CustomerOrder order;

    public Meta getMeta() {
        return this.meta;
    }

    public CustomerOrder getOrder() {
        return this.order;
    }
}
