// Stand-in for the Citrus SDK's payment kinds (the SDK is served by no registry).
package com.citrus.sdk.payment;

import com.citrus.sdk.CitrusUser;
import com.citrus.sdk.classes.Amount;
import com.citrus.sdk.classes.CitrusException;

public abstract class PaymentType {

    public static class PGPayment extends PaymentType {

        public PGPayment(Amount amount, String billUrl, PaymentOption paymentOption, CitrusUser user)
                throws CitrusException {
            if (amount == null || paymentOption == null) {
                throw new CitrusException("amount and payment option are required");
            }
        }
    }
}
