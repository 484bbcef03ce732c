/*
 * Records which of delivery, take-away and dine-in an outlet offers, along with an address id.
 * SerializedName maps take_away, dine_in and address_id to camelCase fields, and each flag reads
 * false until set.
 */
package com.galtatia.models.outletStructured;

import com.google.gson.annotations.SerializedName;

/**
 * Which service types (delivery, take-away, dine-in) the outlet offers.
 */
public class OutletServiceTypeDetail {
    private boolean delivery;
    @SerializedName("take_away")
    private boolean takeAway;
    @SerializedName("dine_in")
    private boolean dineIn;
    @SerializedName("address_id")
    private String addressId;

    /**
     * Every field has a setter, so an instance can be built in code as well as read from JSON.
     */
    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public void setTakeAway(boolean takeAway) {
        this.takeAway = takeAway;
    }

    public void setDineIn(boolean dineIn) {
        this.dineIn = dineIn;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public boolean isTakeAway() {
        return takeAway;
    }

    public boolean isDineIn() {
        return dineIn;
    }

    public String getAddressId() {
        return addressId;
    }
}
