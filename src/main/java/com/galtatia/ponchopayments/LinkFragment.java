/*
 * Does its work in onCreate. The "wallet_request" argument names a WALLET_REQUEST constant whose
 * requestType goes to PaymentViewModel.walletRequest. It is sent with the payable amount of the
 * ponchopayments PaymentRequest shared through the activity, or null when there is none. Every
 * outcome, including the early one, goes through deliver(), which removes this fragment and then
 * calls the host.
 */
package com.galtatia.ponchopayments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.payment.PaymentViewModel;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

/**
 * Headless fragment that runs one wallet request (arguments "wallet_code" and "wallet_request")
 * through the payment gateway and tells the host (a {@link LinkWalletCallback}) the wallet's
 * balance ("-999" when not linked). Started without "wallet_request" (back from another screen),
 * it reports that the user changed their mind.
 */
public class LinkFragment extends Fragment {

    /**
     * Constant names are the values "wallet_request" must hold; valueOf throws
     * IllegalArgumentException for any other string.
     */
    public enum WALLET_REQUEST {
        WALLET_FETCH_BALANCE("balance"),
        WALLET_LINK("link"),
        WALLET_UNLINK("unlink"),
        WALLET_ADD_MONEY("add_money");

        private final String requestType;

        WALLET_REQUEST(String requestType) {
            this.requestType = requestType;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String walletCode = requireArguments().getString("wallet_code");
        String walletRequest = requireArguments().getString("wallet_request");
        if (walletRequest == null) {
            deliver(walletCode, new LinkWalletResponse("-999", StatusEnum.CHANGED_MIND.getCode(), "CHANGED_MIND", null));
            return;
        }
        // Both view models are scoped to the activity, so this reads the request the activity
        // shares.
        PaymentRequest request = new ViewModelProvider(requireActivity())
                .get(com.galtatia.ponchopayments.viewModel.PaymentViewModel.class).getPaymentRequestValue();
        new ViewModelProvider(requireActivity()).get(PaymentViewModel.class)
                .walletRequest(walletCode, WALLET_REQUEST.valueOf(walletRequest).requestType, request == null ? null : request.getPayableAmount())
                .observe(this, response -> deliver(walletCode, response));
    }

    private void deliver(String walletCode, LinkWalletResponse response) {
        LinkWalletCallback host = (LinkWalletCallback) requireActivity();
        // The host is fetched first because requireActivity() throws once the fragment is
        // detached. commitAllowingStateLoss lets the removal go ahead even after the activity
        // saved its state, and the callback runs before that removal takes effect.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        host.onWalletLinking(walletCode, response);
    }
}
