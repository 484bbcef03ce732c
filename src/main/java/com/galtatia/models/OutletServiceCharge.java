/*
 * Gson model of a bill line. sub_charges holds the same type, so lines nest to any depth, and it
 * is null when the JSON has none. Readers recursing into it stop on null as well as on empty.
 */
package com.galtatia.models;

import java.util.List;

/**
 * One bill line (tax, delivery, coupon, subscription ...) with its sub-lines.
 */
public class OutletServiceCharge {
    private String type;
    private String code;
    private String message;
    private float amount;
    private List<OutletServiceCharge> sub_charges;

    public String getType() {
        return this.type;
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public float getAmount() {
        return this.amount;
    }

    public List<OutletServiceCharge> getSub_charges() {
        return this.sub_charges;
    }
}
