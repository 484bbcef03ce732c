package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.PaymentResponse;

/**
 * Implemented by the screen that hosts a PaymentFragment: told how the payment ended.
 */
public interface PaymentCallbackInterface {

    void onPaymentSuccess(PaymentResponse paymentResponse, String paymentOptionCode);

    void onPaymentFailure(PaymentResponse paymentResponse, String paymentOptionCode);
}
