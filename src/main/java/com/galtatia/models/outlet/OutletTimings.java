package com.galtatia.models.outlet;

/**
 * An opening slot of the outlet; sob_time is "yyyy-MM-dd HH:mm:ss".
 */
public class OutletTimings {
    private String sob_time;

    public String getSob_time() {
        return this.sob_time;
    }
}
