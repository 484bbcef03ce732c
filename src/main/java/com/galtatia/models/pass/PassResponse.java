package com.galtatia.models.pass;

import java.util.ArrayList;

/**
 * Reply of customer/valid_passes: every pass on sale and the ones the customer bought.
 */
public class PassResponse {
    private ArrayList<Pass> all_passes;
    private ArrayList<Pass> purchased_passes;

    public ArrayList<Pass> getAll_passes() {
        return this.all_passes;
    }

    public ArrayList<Pass> getPurchased_passes() {
        return this.purchased_passes;
    }
}
