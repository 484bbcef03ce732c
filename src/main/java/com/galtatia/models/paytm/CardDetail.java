/*
 * A holder of three strings (id, number and scheme), each exposed by a getter and with no setters
 * to change them.
 */
package com.galtatia.models.paytm;

/**
 * A card saved with Paytm.
 */
public class CardDetail {
    private String cardId;
    private String cardNumber;
    private String cardScheme;

    public String getCardId() {
        return this.cardId;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public String getCardScheme() {
        return this.cardScheme;
    }
}
