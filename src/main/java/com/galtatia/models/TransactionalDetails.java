/*
 * Holds a customer's transaction summary as read by Gson from JSON. It covers the day count since
 * the last order, the latest order, whether the customer is new, subscriptions, running orders and
 * trial expiry. Every field is an object type, so a key missing from the JSON leaves that field
 * null. Setters return this, so values can be chained when building one by hand.
 */
package com.galtatia.models;

import com.google.gson.annotations.SerializedName;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;

import java.util.List;

public class TransactionalDetails {
    /**
     * Boxed so a missing key stays null instead of becoming 0; unboxing it without a check throws
     * a NullPointerException.
     */
    @SerializedName("last_order_number_of_days")
    private Integer lastOrderDays;
    @SerializedName("latest_order")
    private Feedback latestOrder;
    @SerializedName("new_customer")
    private Boolean newCustomer;
    /**
     * The JSON key is "subscription" even though the field and getter speak of passes; renaming
     * the field keeps the mapping, but changing the annotation breaks it.
     */
    @SerializedName("subscription")
    private List<Pass> passes;
    @SerializedName("running_orders")
    private RunningOrders runningOrders;
    /**
     * Can be null as well as true or false, so using it directly in a condition throws when the
     * key was absent.
     */
    @SerializedName("eatclub_trial_expired")
    private Boolean trialExpired;

    public Integer getLastOrderDays() {
        return this.lastOrderDays;
    }

    public Feedback getLatestOrder() {
        return this.latestOrder;
    }

    /**
     * Returns null when the key was absent, not false.
     */
    public Boolean getNewCustomer() {
        return this.newCustomer;
    }

    public List<Pass> getPasses() {
        return this.passes;
    }

    public RunningOrders getRunningOrders() {
        return this.runningOrders;
    }

    public Boolean getTrialExpired() {
        return this.trialExpired;
    }

    /**
     * Returns this, so calls can be chained, as in new
     * TransactionalDetails().setNewCustomer(true).setLastOrderDays(3).
     */
    public TransactionalDetails setLastOrderDays(Integer lastOrderDays) {
        this.lastOrderDays = lastOrderDays;
        return this;
    }

    public TransactionalDetails setLatestOrder(Feedback latestOrder) {
        this.latestOrder = latestOrder;
        return this;
    }

    public TransactionalDetails setNewCustomer(Boolean newCustomer) {
        this.newCustomer = newCustomer;
        return this;
    }

    public TransactionalDetails setPasses(List<Pass> passes) {
        this.passes = passes;
        return this;
    }

    public TransactionalDetails setRunningOrders(RunningOrders runningOrders) {
        this.runningOrders = runningOrders;
        return this;
    }

    public TransactionalDetails setTrialExpired(Boolean trialExpired) {
        this.trialExpired = trialExpired;
        return this;
    }
}
