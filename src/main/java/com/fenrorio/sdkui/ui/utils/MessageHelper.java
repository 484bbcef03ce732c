package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenrorio.sdkui.R;

/**
 * Messages of the kit: a toast, or an alert with OK; finish=true closes the screen after it.
 */
public class MessageHelper {

    public static void showMessage(Activity activity, String message, boolean finish) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (finish) activity.finish();
    }

    public static void showAlert(Activity activity, String message, boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    if (finish) activity.finish();
                })
                .show();
    }
}
