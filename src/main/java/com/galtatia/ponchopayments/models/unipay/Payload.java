/*
 * Holds the gateway-specific fields of a unipay request under the exact names they carry in JSON,
 * which is why the case is mixed. It has setters only, so nothing here reads the values back.
 */
package com.galtatia.ponchopayments.models.unipay;

/**
 * The gateway-specific part of a unipay request, sent as JSON with these field names.
 */
public class Payload {
    private String channel;
    private String flow_type;
    private String PAYMENT_TYPE_ID;
    private String BANK_CODE;
    /**
     * Boxed Boolean: it stays null unless set, so it can be told apart from an explicit false.
     */
    private Boolean IS_SAVED_CARD;
    private String SAVED_CARD_ID;
    private String CARD_NO;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public void setPAYMENT_TYPE_ID(String PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setIS_SAVED_CARD(Boolean IS_SAVED_CARD) {
        this.IS_SAVED_CARD = IS_SAVED_CARD;
    }

    public void setSAVED_CARD_ID(String SAVED_CARD_ID) {
        this.SAVED_CARD_ID = SAVED_CARD_ID;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }
}
