// Stand-in for the Citrus SDK's net-banking option (the SDK is served by no registry).
package com.citrus.sdk.payment;

public class NetbankingOption extends PaymentOption {

    private String bankName;
    private String bankCID;

    public String getBankName() {
        return bankName;
    }

    public String getBankCID() {
        return bankCID;
    }
}
