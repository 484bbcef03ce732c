/*
 * Gson model of the signed-in customer. id is an int and customer_id a separate string, read from
 * different keys. linked_wallets has the only setter, and its array is handed out as is, so
 * changing an element changes this object. customer_info is null when absent.
 */
package com.galtatia.models.customer;

/**
 * The signed-in customer, stored as JSON under PREF_USER_DATA.
 */
public class Customer {
    private int id;
    private String customer_id;
    private String name;
    private String email;
    private String phone_no;
    private String referral_code;
    private String[] linked_wallets;

    public int getId() {
        return this.id;
    }

    public String getCustomer_id() {
        return this.customer_id;
    }

    public String getName() {
        return this.name;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPhone_no() {
        return this.phone_no;
    }

    public String getReferral_code() {
        return this.referral_code;
    }

    public String[] getLinked_wallets() {
        return this.linked_wallets;
    }

    public void setLinked_wallets(String[] linked_wallets) {
        this.linked_wallets = linked_wallets;
    }

    private CustomerInfo customer_info;

    public CustomerInfo getCustomer_info() {
        return this.customer_info;
    }
}
