package com.galtatia.models.getCart;

import com.galtatia.models.OutletServiceCharge;

import java.util.ArrayList;
import java.util.List;

/**
 * The priced cart the backend returns: items, bill lines, credits, savings and the promised
 * delivery minutes (order_psla, one value or a range of two).
 */
public class Cart {
    private List<Item> items;
    private List<Item> pass_items;
    private List<OutletServiceCharge> bill_details;
    private List<OutletServiceCharge> outlet_service_charges;
    private ArrayList<Integer> order_psla;
    private ArrayList<String> payment_methods;
    private List<SubscriptionSaving> upgrade_subscription_savings;
    private CartChangeError cart_change_error;
    private boolean discount_applied;
    private boolean is_ola_offer;
    private int no_of_items;
    private int applicable_credit;
    private int subscription_saving;
    private int total_payable;
    private float total_payable_with_credit;
    private int total_saving;
    private float total_saving_amount;
    private int gross_total;
    private int cashback_amount;
    private int allowed_cashback;

    public List<Item> getItems() {
        return this.items;
    }

    public List<Item> getPass_items() {
        return this.pass_items;
    }

    /**
     * Gson fills this with an ArrayList, which callers rely on.
     */
    public List<OutletServiceCharge> getBill_details() {
        return this.bill_details;
    }

    public List<OutletServiceCharge> getOutlet_service_charges() {
        return this.outlet_service_charges;
    }

    public ArrayList<Integer> getOrder_psla() {
        return this.order_psla;
    }

    /**
     * Names of the payment methods a discount is valid with.
     */
    public ArrayList<String> getPayment_methods() {
        return this.payment_methods;
    }

    public List<SubscriptionSaving> getUpgrade_subscription_savings() {
        return this.upgrade_subscription_savings;
    }

    public CartChangeError getCart_change_error() {
        return this.cart_change_error;
    }

    public boolean isDiscount_applied() {
        return this.discount_applied;
    }

    public int getNo_of_items() {
        return this.no_of_items;
    }

    public int getApplicable_credit() {
        return this.applicable_credit;
    }

    public int getSubscription_saving() {
        return this.subscription_saving;
    }

    public int getTotal_payable() {
        return this.total_payable;
    }

    public float getTotal_payable_with_credit() {
        return this.total_payable_with_credit;
    }

    public int getTotal_saving() {
        return this.total_saving;
    }

    public float getTotal_saving_amount() {
        return this.total_saving_amount;
    }

    public int getGross_total() {
        return this.gross_total;
    }

    public int getCashback_amount() {
        return this.cashback_amount;
    }

    public int getAllowed_cashback() {
        return this.allowed_cashback;
    }

    /**
     * What an upgraded EatClub pass would save on this cart.
     */
    public static class SubscriptionSaving {
        private float discount;

        public float getDiscount() {
            return this.discount;
        }
    }

    /**
     * What changed in the cart since it was priced: the outlet, unavailable items or charges.
     */
    public static class CartChangeError {
        private String outlet_changes;
        private List<Item> unavailable_items;
        private String charge_changes;

        public String getOutlet_changes() {
            return this.outlet_changes;
        }

        public List<Item> getUnavailable_items() {
            return this.unavailable_items;
        }

        public String getCharge_changes() {
            return this.charge_changes;
        }
    }

    /**
     * The applied coupon is an Ola offer.
     */
    public boolean is_ola_offer() {
        return this.is_ola_offer;
    }
}
