/*
 * Gson model of eight banner lists. Each is filled from the JSON key spelled exactly like its
 * field, since none carries @SerializedName, so renaming a field stops it from parsing. A missing
 * key leaves its list null rather than empty, so readers check before iterating. main_banners is
 * the only list with a setter, making it the one that can be replaced after parsing.
 */
package com.galtatia.models;

import java.util.List;

/**
 * The banners of the landing page and the menus, by placement.
 */
public class Banners {
    private List<CctBanner> main_banners;
    private List<CctBanner> main_promotional_card;
    private List<CctBanner> landing_feature;
    private List<CctBanner> promotional_leaderboard;
    private List<CctBanner> icon_banners;
    private List<CctBanner> landing_woym_grid;
    private List<CctBanner> pip;
    private List<CctBanner> membership_category_strip;

    public List<CctBanner> getMain_banners() {
        return this.main_banners;
    }

    public void setMain_banners(List<CctBanner> main_banners) {
        this.main_banners = main_banners;
    }

    public List<CctBanner> getMain_promotional_card() {
        return this.main_promotional_card;
    }

    public List<CctBanner> getLanding_feature() {
        return this.landing_feature;
    }

    public List<CctBanner> getPromotional_leaderboard() {
        return this.promotional_leaderboard;
    }

    public List<CctBanner> getIcon_banners() {
        return this.icon_banners;
    }

    public List<CctBanner> getLanding_woym_grid() {
        return this.landing_woym_grid;
    }

    public List<CctBanner> getPip() {
        return this.pip;
    }

    public List<CctBanner> getMembership_category_strip() {
        return this.membership_category_strip;
    }
}
