package com.galtatia.models.outlet;

/**
 * A service type the outlet offers, by code (delivery, take-away, dine-in).
 */
public class OutletServiceType {
    private String code;

    public String getCode() {
        return this.code;
    }
}
