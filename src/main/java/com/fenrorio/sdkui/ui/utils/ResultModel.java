package com.fenrorio.sdkui.ui.utils;

import com.citrus.sdk.TransactionResponse;
import com.citrus.sdk.response.CitrusError;

import java.io.Serializable;

/**
 * The outcome of the kit's flow handed back to the caller: a transaction response or an error.
 * Withdraw (cash-out) results carry a payment response instead.
 */
public class ResultModel implements Serializable {

    private final transient CitrusError error;
    private final TransactionResponse transactionResponse;
    private Object paymentResponse;

    public ResultModel(CitrusError error, TransactionResponse transactionResponse) {
        this.error = error;
        this.transactionResponse = transactionResponse;
    }

    public boolean isNotWithdraw() {
        return paymentResponse == null;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    public CitrusError getError() {
        return error;
    }

    public Object getPaymentResponse() {
        return paymentResponse;
    }
}
