/*
 * The UI kit's host activity implements these callbacks. Screens cast their activity to this type
 * and call it directly, and PaymentProcessorImpl reports through it.
 */
package com.fenrorio.sdkui.listener.flow;

import com.citrus.sdk.TransactionResponse;
import com.citrus.sdk.classes.Amount;
import com.citrus.sdk.classes.CashoutInfo;
import com.citrus.sdk.payment.CardOption;
import com.citrus.sdk.payment.PaymentOption;
import com.citrus.sdk.response.CitrusError;
import com.fenrorio.sdkui.ui.utils.ResultModel;

/**
 * What the UI kit's screens and its payment processor tell the host activity as the payment flow
 * goes on.
 */
public interface PaymentFlowListener {

    void onPaymentOptionSelected(PaymentOption paymentOption);

    void onResult(ResultModel resultModel, boolean hideKeyboard, boolean isFromCollection);

    void onPaymentOptionItem(PaymentOption option, int position);

    void onTransactionError(CitrusError error);

    /**
     * PaymentProcessorImpl sends this before a charge, and sends onProgressDismissed once the
     * client answers.
     */
    void onProgressMessage(int resID);

    void onRequestError(CitrusError error);

    void onTransactionResponse(TransactionResponse transactionResponse);

    void onCashoutInfo(CashoutInfo cashoutInfo);

    /**
     * Called with the option of the row the payer tapped in PaymentOptionsFragment.
     */
    void makePayment(PaymentOption paymentOption);

    void onPaymentCancelled();

    /**
     * AmountFragment calls this after the options screen is already in place.
     */
    void onAmountEntered(Amount amount);

    void onProgressDismissed();

    void onCardSelected(CardOption cardOption);

    void onOperationCancelled();

    void onUserReady();

    void onNoInternet();
}
