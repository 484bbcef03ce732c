package com.galtatia.models.outlet;

/**
 * An opening slot of the outlet; sob_time is "yyyy-MM-dd HH:mm:ss".
 */
public class OutletTimings {
    private String sob_time;

    public String getSob_time() {
        return this.sob_time;
    }

    // The slot's closing time, like sob_time.
    private String cob_time;

    public String getCob_time() {
        return this.cob_time;
    }
}
