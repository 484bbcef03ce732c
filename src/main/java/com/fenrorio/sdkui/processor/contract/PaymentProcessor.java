package com.fenrorio.sdkui.processor.contract;

import com.citrus.sdk.login.CitrusLoginApi;
import com.citrus.sdk.payment.PaymentType;

/**
 * The Citrus work behind the UI kit: signing the payer in and charging a payment.
 */
public interface PaymentProcessor {

    void login(CitrusLoginApi citrusLoginApi);

    void pay(PaymentType.PGPayment pgPayment);
}
