/*
 * Gson model of the banners reply: meta plus the placement lists, each null when absent.
 */
package com.galtatia.models;

import com.galtatia.models.meta.Meta;

/**
 * Reply of the banners call.
 */
public class BannerApiResponse {
    private Meta meta;
    private Banners banners;

    public Meta getMeta() {
        return this.meta;
    }

    public Banners getBanners() {
        return this.banners;
    }
}
