package com.galtatia.ponchopayments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.payment.PaymentViewModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaymentResponse;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.util.PaymentApiManager;

import java.util.List;

/**
 * Headless fragment that pays the host's payment request with one payment option code: "cash"
 * places the order on the backend, whose reply the host (an {@link OkHttpTaskListener}) takes as
 * request 1100; every other code goes through the payment gateway, and the host (a
 * {@link PaymentCallbackInterface}) hears the outcome. The fragment then removes itself.
 */
public class PaymentFragment extends Fragment {

    private static final String ARG_CODE = "payment_option_code";

    public static PaymentFragment newInstance(String paymentOptionCode, PaymentRequest paymentRequest, List<PaymentOption> paymentOptions) {
        return newInstance(paymentOptionCode, paymentRequest);
    }

    /**
     * The request itself stays in the host's ponchopayments PaymentViewModel, where the host put
     * it, so that it survives a recreation.
     */
    public static PaymentFragment newInstance(String paymentOptionCode, PaymentRequest paymentRequest) {
        Bundle args = new Bundle();
        args.putString(ARG_CODE, paymentOptionCode);
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = requireArguments().getString(ARG_CODE);
        PaymentRequest request = new ViewModelProvider(requireActivity())
                .get(com.galtatia.ponchopayments.viewModel.PaymentViewModel.class).getPaymentRequestValue();
        PaymentViewModel payment = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        if ("cash".equals(code)) {
            // The host's order handler (request code 1100) takes the placed order's reply.
            PaymentApiManager.placeOrder((OkHttpTaskListener) requireActivity(), payment.orderOf(request).toString());
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        payment.pay(request, code).observe(this, response -> deliver(response, code));
    }

    private void deliver(PaymentResponse response, String code) {
        PaymentCallbackInterface host = (PaymentCallbackInterface) requireActivity();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            host.onPaymentSuccess(response, code);
        } else {
            host.onPaymentFailure(response, code);
        }
    }
}
