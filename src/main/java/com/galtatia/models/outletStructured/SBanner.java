package com.galtatia.models.outletStructured;

import com.galtatia.models.outlet.SuperSaverAction;
import com.google.gson.annotations.SerializedName;

/**
 * A banner of a brand's category page; type names the category it is shown for (none: all).
 */
public class SBanner {
    private int id;
    private String image;
    private String type;
    @SerializedName("super_saver_action")
    private SuperSaverAction superSaverAction;

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getType() {
        return this.type;
    }

    public SuperSaverAction getSuperSaverAction() {
        return this.superSaverAction;
    }
}
