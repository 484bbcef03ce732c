/*
 * Keeps a list of payment options that outlives its views, and redraws one tappable row per option
 * whenever the list changes. Options may arrive before onCreateView: showOptions does nothing
 * until the container exists, and onCreateView then draws everything gathered so far. One info
 * line shows either the amount or the cash-out info, whichever was set last.
 */
package com.fenrorio.sdkui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.citrus.sdk.classes.Amount;
import com.citrus.sdk.classes.CashoutInfo;
import com.citrus.sdk.payment.PaymentOption;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.listener.flow.PaymentFlowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment options the flow reports (one row each); a tap pays with that option.
 */
public class PaymentOptionsFragment extends Fragment {

    private final List<PaymentOption> options = new ArrayList<>();
    private LinearLayout list;
    private TextView info;

    public static PaymentOptionsFragment newInstance() {
        return new PaymentOptionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citrus_payment_options, container, false);
        list = view.findViewById(R.id.citrus_payment_options);
        info = view.findViewById(R.id.citrus_payment_info);
        showOptions();
        return view;
    }

    public void showPaymentOption(PaymentOption paymentOption) {
        options.add(paymentOption);
        showOptions();
    }

    public void updatePaymentOption(PaymentOption paymentOption, int position) {
        // An in-range position replaces, anything else appends: with two options, position 1
        // replaces the second, while 2 or -1 adds a third.
        if (position >= 0 && position < options.size()) options.set(position, paymentOption);
        else options.add(paymentOption);
        showOptions();
    }

    public void showCashoutInfo(CashoutInfo cashoutInfo) {
        // Before onCreateView the value is dropped, not kept for later, and String.valueOf writes
        // "null" for a null argument; setAmount shares this line.
        if (info != null) info.setText(String.valueOf(cashoutInfo));
    }

    public void resetPaymentOptions() {
        options.clear();
        showOptions();
    }

    public void setAmount(Amount amount) {
        if (info != null) info.setText(String.valueOf(amount));
    }

    private void showOptions() {
        if (list == null) return;
        // Every row is rebuilt from scratch, so rows never go stale after a set or reset.
        list.removeAllViews();
        for (PaymentOption option : options) {
            TextView row = new TextView(requireContext());
            row.setPadding(24, 24, 24, 24);
            row.setText(option.toString());
            // Each row's click passes the option it was drawn from to makePayment on the host.
            row.setOnClickListener(v -> ((PaymentFlowListener) requireActivity()).makePayment(option));
            list.addView(row);
        }
    }
}
