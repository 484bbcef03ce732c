package com.galtatia.models;

import com.galtatia.models.outlet.SuperSaverAction;

/**
 * A banner; its image is found by id, and override_action, when set, replaces its own link.
 */
public class CctBanner {
    private int id;
    private String banner_type;
    private SuperSaverAction override_action;

    public int getId() {
        return this.id;
    }

    public String getBanner_type() {
        return this.banner_type;
    }

    public SuperSaverAction getOverride_action() {
        return this.override_action;
    }

    public void setOverride_action(SuperSaverAction override_action) {
        this.override_action = override_action;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }
}
