package com.galtatia.orderconfirmation.models;

import com.galtatia.models.meta.Meta;

/**
 * Reply of the order-status call: the meta and the order's confirmation state.
 */
public class OrderStatusResponse {
    private Meta meta;
    private OrderStatusData data;

    public OrderStatusResponse(Meta meta, OrderStatusData data) {
        this.meta = meta;
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public OrderStatusData getData() {
        return data;
    }
}
