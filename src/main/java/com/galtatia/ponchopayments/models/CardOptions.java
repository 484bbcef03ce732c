/*
 * Adds a card's CVV and payment method type to a payment request. cardBuilder() wraps a new
 * CardOptions in a CardBuilder, so the inherited setters and the card setters all fill one object,
 * which build() returns typed as PaymentRequest.
 */
package com.galtatia.ponchopayments.models;

import com.galtatia.models.payment.PaymentMethodType;

/**
 * A card payment: the request plus the chosen card and its CVV (kept in memory only).
 */
public class CardOptions extends PaymentRequest {
    private String cvv;
    private PaymentMethodType paymentMethodType;

    public static CardBuilder cardBuilder() {
        return new CardBuilder(new CardOptions());
    }

    public String getCVV() {
        return cvv;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * Inherited setters return the plain Builder, so call setCVV and setPaymentMethodType before
     * them in a chain.
     */
    public static class CardBuilder extends Builder {

        CardBuilder(CardOptions request) {
            super(request);
        }

        public CardBuilder setCVV(String cvv) {
            ((CardOptions) request).cvv = cvv;
            return this;
        }

        public CardBuilder setPaymentMethodType(PaymentMethodType paymentMethodType) {
            ((CardOptions) request).paymentMethodType = paymentMethodType;
            return this;
        }
    }
}
