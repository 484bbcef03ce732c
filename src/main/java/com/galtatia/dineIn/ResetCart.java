package com.galtatia.dineIn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Navigator;

/**
 * Shown when the address picked in the cart needs another service type (delivery, take-away,
 * dine-in) than the menu the cart was filled from. Reset empties the cart and reloads the menu
 * for the new service type; cancel keeps the cart and the old service type.
 */
public class ResetCart extends DialogFragment {

    private final Context context;
    private final String oldServiceType;

    public ResetCart(Context context, String oldServiceType) {
        this.context = context;
        this.oldServiceType = oldServiceType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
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
}
