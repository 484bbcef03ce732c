/*
 * Shows the outcome text: a success message when the transaction status is SUCCESSFUL, otherwise
 * the error's message, otherwise a generic error. A successful response wins even if an error is
 * also set.
 */
package com.fenrorio.sdkui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.citrus.sdk.TransactionResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.utils.ResultModel;

/**
 * The outcome of the flow: paid, or the error.
 */
public class ResultFragment extends Fragment {

    private ResultModel resultModel;

    public static Fragment newInstance(ResultModel resultModel) {
        ResultFragment fragment = new ResultFragment();
        // The model is held in a plain field, not in the arguments, so a fragment the system
        // re-creates has a null model and shows the generic error.
        fragment.resultModel = resultModel;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result layout's root must be a TextView, or this cast throws.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_citrus_result, container, false);
        boolean paid = resultModel != null && resultModel.getTransactionResponse() != null
                && resultModel.getTransactionResponse().getTransactionStatus() == TransactionResponse.TransactionStatus.SUCCESSFUL;
        if (paid) {
            view.setText(R.string.text_all_done);
        } else if (resultModel != null && resultModel.getError() != null && resultModel.getError().getMessage() != null) {
            view.setText(resultModel.getError().getMessage());
        } else {
            view.setText(R.string.text_error);
        }
        return view;
    }
}
