package com.galtatia.models.order;

/**
 * Where an order stands: status ("prepared", "delivered", ...) and the header the app shows.
 */
public class OrderStatus {
    private String status;
    private Header header;

    public String getStatus() {
        return this.status;
    }

    public Header getHeader() {
        return this.header;
    }

    public static class Header {
        private String text;
        private String subtext;

        public String getText() {
            return this.text;
        }

        public String getSubtext() {
            return this.subtext;
        }
    }
}
