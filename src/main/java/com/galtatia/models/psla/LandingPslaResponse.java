package com.galtatia.models.psla;

import java.util.Map;

/**
 * Promised delivery times by brand id, valid until expires_at (seconds).
 */
public class LandingPslaResponse {
    private long expires_at;
    private Map<String, BrandPsla> data;

    public long getExpires_at() {
        return this.expires_at;
    }

    public Map<String, BrandPsla> getData() {
        return this.data;
    }

    public static class BrandPsla {
        private String psla;

        public String getPsla() {
            return this.psla;
        }
    }

    // The promised time for the landing page (the home header).
    private String psla;

    public String getPsla() {
        return this.psla;
    }
}
