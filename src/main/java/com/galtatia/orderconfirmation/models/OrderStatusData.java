package com.galtatia.orderconfirmation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An order being confirmed: its status (PENDING, SUCCESS or FAILED), when it was placed (epoch
 * seconds), whether it is refundable (paid online) and the two waiting phases in seconds.
 */
public class OrderStatusData {
    private String tracking_id;
    private boolean is_refundable;
    private List<Integer> pending_screen_ttl = new ArrayList<>();
    private String status;
    private int initiated_at;

    public String getTracking_id() {
        return tracking_id;
    }

    public boolean isIs_refundable() {
        return is_refundable;
    }

    public List<Integer> getPending_screen_ttl() {
        return pending_screen_ttl;
    }

    public String getStatus() {
        return status;
    }

    public int getInitiated_at() {
        return initiated_at;
    }
}
