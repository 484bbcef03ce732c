package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.LinkWalletResponse;

/**
 * Implemented by the screen that hosts a LinkFragment: told how a wallet request ended.
 */
public interface LinkWalletCallback {

    void onWalletLinking(String walletCode, LinkWalletResponse response);
}
