/*
 * Gson model of an agent offer. Both flags are boxed Booleans and are null when absent, so they
 * need a null check before unboxing.
 */
package com.galtatia.models.dineIn;

/**
 * A third-party (agent) offer of the outlet.
 */
public class OfferData {
    private String code;
    private Boolean eligible_for_subscription;
    private Boolean show;

    public String getCode() {
        return this.code;
    }

    public Boolean getEligible_for_subscription() {
        return this.eligible_for_subscription;
    }

    public Boolean getShow() {
        return this.show;
    }
}
