package com.galtatia.ponchopayments.viewModel;

import androidx.lifecycle.ViewModel;

import com.galtatia.ponchopayments.models.PaymentRequest;

/**
 * Keeps the payment request of the screen across a recreation, for the fragment that pays.
 */
public class PaymentViewModel extends ViewModel {
    private PaymentRequest paymentRequest;

    public void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    public PaymentRequest getPaymentRequestValue() {
        return paymentRequest;
    }
}
