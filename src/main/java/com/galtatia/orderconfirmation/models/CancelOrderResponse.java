package com.galtatia.orderconfirmation.models;

/**
 * Reply of the cancel-order call: 200 cancelled, 201 too late (the kitchen has the order), 400
 * not cancellable.
 */
public class CancelOrderResponse {
    private int code;
    private String message;

    public CancelOrderResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
