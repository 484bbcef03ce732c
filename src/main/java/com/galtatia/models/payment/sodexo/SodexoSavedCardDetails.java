package com.galtatia.models.payment.sodexo;

/**
 * A saved Sodexo card: its source id, balance and card.
 */
public class SodexoSavedCardDetails {
    private String sourceId;
    private String balance;
    private CardSourceDetails cardSourceDetails;

    public String getSourceId() {
        return this.sourceId;
    }

    public String getBalance() {
        return this.balance;
    }

    public CardSourceDetails getCardSourceDetails() {
        return this.cardSourceDetails;
    }
}
