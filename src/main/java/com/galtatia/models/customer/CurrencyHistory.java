/*
 * Gson model of one money transaction. created_at is a long count of seconds, so it is multiplied
 * by 1000 for millisecond APIs; for example, 60 becomes 60000.
 */
package com.galtatia.models.customer;

/**
 * One Box8 Money transaction; created_at is in seconds.
 */
public class CurrencyHistory {
    private long created_at;
    private String remark;
    private String reason;
    private String transaction_type;
    private int amount;

    public long getCreated_at() {
        return this.created_at;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getReason() {
        return this.reason;
    }

    public String getTransaction_type() {
        return this.transaction_type;
    }

    public int getAmount() {
        return this.amount;
    }
}
