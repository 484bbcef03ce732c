/*
 * Gson maps this class to and from the preferences JSON under the field names, except source_id
 * and is_checked, which use their annotated keys. The setters let callers build or edit an option
 * field by field before it is stored.
 */
package com.galtatia.models.payment;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a payment method (a wallet, a bank, a saved card ...); stored as JSON in the
 * preferences.
 */
public class PaymentOption {
    /**
     * An Integer rather than an int, so an entry without an id reads as null; getId can then
     * return null, and unboxing that into an int throws a NullPointerException.
     */
    private Integer id;
    private String code;
    private String name;
    private String label;
    private String description;
    /**
     * balance is kept as text rather than a number, so nothing here checks that it holds a numeric
     * value.
     */
    private String balance;
    private String gateway;
    @SerializedName("source_id")
    private String sourceId;
    @SerializedName("is_checked")
    private boolean isChecked;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getGateway() {
        return this.gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
