/*
 * First screen of the amount flow. It shows the amount passed in; on proceed, it swaps itself for
 * PaymentOptionsFragment and hands the edited amount to the host activity. The host must be both a
 * BaseActivity and a PaymentFlowListener, because the click handler casts it to each.
 */
package com.fenrorio.sdkui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.citrus.sdk.classes.Amount;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.listener.flow.PaymentFlowListener;
import com.fenrorio.sdkui.ui.activities.BaseActivity;

/**
 * The amount step: the amount to pay (editable), then on to the payment options.
 */
public class AmountFragment extends Fragment {

    /**
     * email and mobile also go into the arguments, but only amount is read here; arguments survive
     * the fragment's re-creation.
     */
    public static Fragment newInstance(String email, String mobile, String amount) {
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("mobile", mobile);
        args.putString("amount", amount);
        AmountFragment fragment = new AmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_citrus_amount, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EditText amount = view.findViewById(R.id.citrus_edit_amount);
        amount.setText(requireArguments().getString("amount"));
        view.findViewById(R.id.citrus_button_proceed).setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            ((BaseActivity) activity).replaceFragment(PaymentOptionsFragment.newInstance(), 5);
            // replace() only queues the swap. Running it now adds the options fragment and builds
            // its view before onAmountEntered, so a listener that passes the amount on finds that
            // screen ready.
            activity.getSupportFragmentManager().executePendingTransactions();
            ((PaymentFlowListener) activity).onAmountEntered(new Amount(amount.getText().toString()));
        });
    }
}
