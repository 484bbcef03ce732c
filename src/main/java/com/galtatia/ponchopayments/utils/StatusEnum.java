package com.galtatia.ponchopayments.utils;

/**
 * Outcome codes of a payment or wallet request: paid, failed, the user backed out, or still waiting
 * for the gateway (keep the loader up).
 */
public enum StatusEnum {
    SUCCESS_CODE(200),
    FAILURE_CODE(400),
    CHANGED_MIND(499),
    KEEP_LOADER(102);

    private final int code;

    StatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
