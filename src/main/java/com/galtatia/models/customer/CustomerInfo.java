package com.galtatia.models.customer;

/**
 * Extra profile details of a customer; birthday is "yyyy-mm-dd".
 */
public class CustomerInfo {
    private String birthday;

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
