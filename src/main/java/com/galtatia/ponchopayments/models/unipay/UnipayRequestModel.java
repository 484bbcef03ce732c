package com.galtatia.ponchopayments.models.unipay;

/**
 * A request to the unipay endpoint: which gateway, what to do, and the gateway's payload.
 */
public class UnipayRequestModel {
    private String gateway;
    private String request_type;
    private Payload payload;

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
