package com.galtatia.models.outlet;

/**
 * The outlet's announcement image, shown when will_appear is set.
 */
public class Announcements {
    private boolean will_appear;
    private String image_url;

    public boolean getWill_appear() {
        return this.will_appear;
    }

    public String getImage_url() {
        return this.image_url;
    }
}
