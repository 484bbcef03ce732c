package com.fenrorio.sdkui.ui.utils;

import com.citrus.sdk.CitrusUser;

/**
 * The payer's name and address that the merchant app hands the kit for its payments.
 */
public class PPConfig {

    private static final PPConfig INSTANCE = new PPConfig();

    private String firstName = "";
    private String lastName = "";
    private CitrusUser.Address address;

    public static PPConfig getInstance() {
        return INSTANCE;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public CitrusUser.Address getAddress() {
        return address;
    }
}
