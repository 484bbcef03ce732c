/*
 * Holds one reverse-geocode result: a nested Location whose latitude and longitude are kept as
 * text, and the formatted address for display.
 */
package com.galtatia.models.location;

/**
 * One reverse-geocode result: a point and its formatted address.
 */
public class Geocode {
    private Location location;
    private String formatted_address;

    public Location getLocation() {
        return this.location;
    }

    public String getFormatted_address() {
        return this.formatted_address;
    }

    public static class Location {
        /**
         * Kept as strings, so callers must parse them before any arithmetic.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return this.lat;
        }

        public String getLng() {
            return this.lng;
        }
    }
}
