/*
 * Groups an order's details, its current status, its transaction id, a message and the time it was
 * placed. Only the details can be replaced after reading, through setOrder_details.
 */
package com.galtatia.models.order;

/**
 * An order of the customer: its details, its status and, once placed, its transaction id.
 */
public class CustomerOrder {
    private OrderDetails order_details;
    private OrderStatus order_status;
    private String transaction_id;
    private String dg_message;
    /**
     * Kept as raw text; no parsing or time zone is applied here.
     */
    private String placed_at;

    public OrderDetails getOrder_details() {
        return this.order_details;
    }

    /**
     * The one setter, so details built elsewhere, such as from a cart, can be attached to the
     * order.
     */
    public void setOrder_details(OrderDetails order_details) {
        this.order_details = order_details;
    }

    public OrderStatus getOrder_status() {
        return this.order_status;
    }

    public String getTransaction_id() {
        return this.transaction_id;
    }

    public String getDg_message() {
        return this.dg_message;
    }

    public String getPlaced_at() {
        return this.placed_at;
    }
}
