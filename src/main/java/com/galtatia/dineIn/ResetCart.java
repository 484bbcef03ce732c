package com.galtatia.dineIn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Navigator;

/**
 * Shown when the address picked in the cart needs another service type (delivery, take-away,
 * dine-in) than the menu the cart was filled from. Reset empties the cart and reloads the menu
 * for the new service type; cancel (or back, or a tap outside) keeps the cart and the old service type.
 */
public class ResetCart extends DialogFragment {

    public ResetCart() {
    }

    // The old service type is kept in the arguments, so a dialog the system re-creates has it too.
    public ResetCart(Context context, String oldServiceType) {
        Bundle args = new Bundle();
        args.putString("oldServiceType", oldServiceType);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        String oldServiceType = requireArguments().getString("oldServiceType");
        return new AlertDialog.Builder(context)
                .setTitle(R.string.reset_cart_title)
                .setMessage(R.string.reset_cart_message)
                .setPositiveButton(R.string.reset_cart, (dialog, which) -> {
                    CartUtils.clearCart(context);
                    Navigator.opeMainActivityAndClearAllStackedActivity(requireActivity(), "homefragment");
                })
                .setNegativeButton(R.string.button_text_cancel, (dialog, which) ->
                        AppSettings.setValue(context, "PREF_SERVICE_TYPE", oldServiceType))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        AppSettings.setValue(requireContext(), "PREF_SERVICE_TYPE", requireArguments().getString("oldServiceType"));
    }
}
