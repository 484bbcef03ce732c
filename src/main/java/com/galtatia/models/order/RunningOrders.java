package com.galtatia.models.order;

/**
 * The customer's order in progress.
 */
public class RunningOrders {
    private CustomerOrder order;

    public CustomerOrder getOrder() {
        return this.order;
    }
}
