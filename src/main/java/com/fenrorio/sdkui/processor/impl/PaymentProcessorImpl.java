/*
 * Charges a PGPayment through the Citrus client and turns the client's callback into listener
 * calls. The listener gets a processing message before the call; in either callback it then gets a
 * dismissal, followed by the response or the error.
 */
package com.fenrorio.sdkui.processor.impl;

import com.citrus.sdk.Callback;
import com.citrus.sdk.CitrusClient;
import com.citrus.sdk.TransactionResponse;
import com.citrus.sdk.login.CitrusLoginApi;
import com.citrus.sdk.payment.PaymentType;
import com.citrus.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.listener.flow.PaymentFlowListener;
import com.fenrorio.sdkui.processor.contract.PaymentProcessor;

/**
 * Runs sign-in and payments through the Citrus client and reports to the flow listener. The
 * client's sign-in service can't be reached here, so a login ends as a cancelled operation.
 */
public class PaymentProcessorImpl implements PaymentProcessor {

    private final PaymentFlowListener listener;
    private final CitrusClient citrusClient;

    public PaymentProcessorImpl(PaymentFlowListener listener, CitrusClient citrusClient) {
        this.listener = listener;
        this.citrusClient = citrusClient;
    }

    @Override
    public void login(CitrusLoginApi citrusLoginApi) {
        // Neither citrusLoginApi nor the client is touched; the listener hears only the
        // cancellation.
        listener.onOperationCancelled();
    }

    @Override
    public void pay(PaymentType.PGPayment pgPayment) {
        // Sent before the client call, so the message is showing by the time either callback runs.
        listener.onProgressMessage(R.string.progrees_msg_processing);
        citrusClient.pay(pgPayment, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                // Progress is dismissed before the outcome in both branches, so the outcome
                // handler starts with no progress showing.
                listener.onProgressDismissed();
                listener.onTransactionResponse(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                listener.onProgressDismissed();
                listener.onTransactionError(error);
            }
        });
    }
}
