/*
 * Gson maps this class to and from the JSON kept in the preferences. Each stored key is the
 * @SerializedName value, or the field name itself for type, name, bank, mmid and token. Renaming
 * an annotated field leaves stored JSON readable. Renaming one of the plain fields, or changing an
 * annotation value, makes previously stored entries lose that value when they are read back.
 */
package com.galtatia.models.payment;

import com.google.gson.annotations.SerializedName;

/**
 * A card (saved with the gateway, Paytm or on the device) as the payment screens list it; stored
 * as JSON in the preferences.
 */
public class PaymentMethodType {
    private String type;
    private String name;
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("card_holder_name")
    private String cardHolderName;
    /**
     * The expiry is held three ways. setCardExpiry does not touch the month or year fields, nor do
     * their setters touch it, so a caller that sets one must set the others to keep them agreeing.
     */
    @SerializedName("card_expiry")
    private String cardExpiry;
    @SerializedName("card_expiry_month")
    private String cardExpiryMonth;
    @SerializedName("card_expiry_year")
    private String cardExpiryYear;
    @SerializedName("card_scheme")
    private String cardScheme;
    /**
     * These bank fields have setters but no getters; their values leave the object through Gson
     * serialization of the whole object.
     */
    private String bank;
    @SerializedName("bank_cid")
    private String bankCID;
    @SerializedName("imps_registered_mobile")
    private String impsRegisteredMobile;
    private String mmid;
    @SerializedName("pg_health")
    private String pgHealth;
    private String token;
    /**
     * The three flags are primitives, so a stored entry that lacks one reads back as false.
     */
    @SerializedName("is_checked")
    private boolean isChecked;
    @SerializedName("is_saved_locally")
    private boolean isSavedLocally;
    @SerializedName("going_to_save_card")
    private boolean goingToSaveCard;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCardExpiryMonth() {
        return this.cardExpiryMonth;
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return this.cardExpiryYear;
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
    }

    public String getCardScheme() {
        return this.cardScheme;
    }

    public void setCardScheme(String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCID(String bankCID) {
        this.bankCID = bankCID;
    }

    public void setImpsRegisteredMobile(String impsRegisteredMobile) {
        this.impsRegisteredMobile = impsRegisteredMobile;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setPgHealth(String pgHealth) {
        this.pgHealth = pgHealth;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsSavedLocally(boolean isSavedLocally) {
        this.isSavedLocally = isSavedLocally;
    }

    public void setGoingToSaveCard(boolean goingToSaveCard) {
        this.goingToSaveCard = goingToSaveCard;
    }
}
