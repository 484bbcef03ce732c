package com.fenrorio.sdkui.ui.utils;

/**
 * The kit's settings shared by its screens: the result extra name and the merchant's
 * bill-generator URL that signs each payment (set by the merchant app).
 */
public class CitrusFlowManager {

    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static String billGenerator;
}
