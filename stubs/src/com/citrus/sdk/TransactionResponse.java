// Stand-in for the Citrus SDK's transaction result (the SDK is served by no registry).
package com.citrus.sdk;

import java.io.Serializable;

public class TransactionResponse implements Serializable {

    public enum TransactionStatus { SUCCESSFUL, FAILED }

    private final TransactionStatus transactionStatus;

    TransactionResponse(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
