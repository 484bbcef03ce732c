/*
 * Holds one saved card from the payment-options reply. Its data fields have no setters or
 * constructor, so their values come in only through the fields themselves; isChecked is the one
 * value the class lets callers change.
 */
package com.galtatia.ponchopayments.models;

/**
 * A card saved with the gateway, as the payment-options reply lists it: masked number parts,
 * scheme, issuing bank, saved-card id (mmid) and tokenisation (COFT) flags.
 */
public class CardPaymentOption {
    private String cardType;
    private String issuingBankCode;
    private String mmid;
    private String cardNumber;
    private String cardScheme;
    private String firstSixDigit;
    private String lastFourDigit;
    private String iconUrl;
    /**
     * setChecked is the only way the code here changes any field; it starts false.
     */
    private boolean isChecked;
    /**
     * Two separate flags: whether the card is already tokenised and whether it may be. Both are
     * false unless set.
     */
    private boolean isCardCoft;
    private boolean isEligibleForCoft;

    public String getCardType() {
        return cardType;
    }

    public String getIssuingBankCode() {
        return issuingBankCode;
    }

    public String getMmid() {
        return mmid;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public String getFirstSixDigit() {
        return firstSixDigit;
    }

    public String getLastFourDigit() {
        return lastFourDigit;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCardCoft() {
        return isCardCoft;
    }

    public boolean isEligibleForCoft() {
        return isEligibleForCoft;
    }
}
