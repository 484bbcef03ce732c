package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's pass state: stage is "active", "near-expiry" or "expired".
 */
public class CustomerPassDetails {
    private String stage;
    @SerializedName("days_left")
    private int daysLeft;

    public String getStage() {
        return this.stage;
    }

    public int getDaysLeft() {
        return this.daysLeft;
    }
}
