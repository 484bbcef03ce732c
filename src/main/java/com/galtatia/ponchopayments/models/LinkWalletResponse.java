package com.galtatia.ponchopayments.models;

/**
 * The outcome of a wallet request (link, unlink, balance, add money): the balance ("-999" when the
 * wallet is not linked), a status and what else the server sent back (e.g. a saved card).
 */
public class LinkWalletResponse {
    private String balance;
    private PaymentResponse.Status status;
    private Object usefulData;

    public LinkWalletResponse(String balance, int statusCode, String message, Object usefulData) {
        this.balance = balance;
        this.status = new PaymentResponse.Status(statusCode, message);
        this.usefulData = usefulData;
    }

    public String getBalance() {
        return balance;
    }

    public PaymentResponse.Status getStatus() {
        return status;
    }

    public Object getUsefulData() {
        return usefulData;
    }
}
