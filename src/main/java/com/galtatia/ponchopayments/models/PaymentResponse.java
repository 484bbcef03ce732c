package com.galtatia.ponchopayments.models;

/**
 * The outcome of a payment handed back to the screen: the method's name, the order's transaction
 * id and a status (a StatusEnum code and a message).
 */
public class PaymentResponse {
    private String paymentName;
    private String txnID;
    private Status status;

    public PaymentResponse(String paymentName, String txnID, int statusCode, String message) {
        this.paymentName = paymentName;
        this.txnID = txnID;
        this.status = new Status(statusCode, message);
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getTxnID() {
        return txnID;
    }

    public Status getStatus() {
        return status;
    }

    public static class Status {
        private final int statusCode;
        private final String message;

        public Status(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
