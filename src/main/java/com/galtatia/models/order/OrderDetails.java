/*
 * Holds an order's service type, its lines and its bill rows, along with whole-number totals and a
 * fractional total saving. Every field except the service type has a setter, so an instance can be
 * filled piece by piece before any order exists. Numeric fields read as zero when never set.
 */
package com.galtatia.models.order;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The items and bill of an order; also built from a cart before the order is placed.
 */
public class OrderDetails {
    private String order_service_type;
    /**
     * Reuses the cart line type, so cart lines can be placed here without conversion.
     */
    private List<Item> items;
    /**
     * Declared as ArrayList rather than List, so setBill_details accepts only that concrete type.
     */
    private ArrayList<OutletServiceCharge> bill_details;
    /**
     * The totals are ints, so any fraction is dropped when they are set; only total_saving_amount
     * keeps a fraction, as a float. For example, a saving of 12.5 can be stored there as 12.5 but
     * only as 12 here.
     */
    private int total_saving;
    private int total_payable;
    private int gross_total;
    private int cashback_amount;
    private int applicable_credit;
    private int currency_redeem;
    private float total_saving_amount;

    public String getOrder_service_type() {
        return this.order_service_type;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public ArrayList<OutletServiceCharge> getBill_details() {
        return this.bill_details;
    }

    public void setBill_details(ArrayList<OutletServiceCharge> bill_details) {
        this.bill_details = bill_details;
    }

    public int getTotal_saving() {
        return this.total_saving;
    }

    public void setTotal_saving(int total_saving) {
        this.total_saving = total_saving;
    }

    public int getTotal_payable() {
        return this.total_payable;
    }

    public void setTotal_payable(int total_payable) {
        this.total_payable = total_payable;
    }

    public int getGross_total() {
        return this.gross_total;
    }

    public void setGross_total(int gross_total) {
        this.gross_total = gross_total;
    }

    public int getCashback_amount() {
        return this.cashback_amount;
    }

    public void setCashback_amount(int cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public int getApplicable_credit() {
        return this.applicable_credit;
    }

    public void setApplicable_credit(int applicable_credit) {
        this.applicable_credit = applicable_credit;
    }

    public int getCurrency_redeem() {
        return this.currency_redeem;
    }

    public void setCurrency_redeem(int currency_redeem) {
        this.currency_redeem = currency_redeem;
    }

    public float getTotal_saving_amount() {
        return this.total_saving_amount;
    }

    public void setTotal_saving_amount(float total_saving_amount) {
        this.total_saving_amount = total_saving_amount;
    }
}
