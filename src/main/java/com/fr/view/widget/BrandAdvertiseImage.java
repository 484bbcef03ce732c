/*
 * Each call to show builds a new dialog around a Fresco image view and forwards the dialog's
 * dismissal to the OnDismiss callback. Fresco must be initialised first, as Box8Application's
 * onCreate does.
 */
package com.fr.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A brand's announcement image shown over the screen; a tap closes it and calls back.
 */
public class BrandAdvertiseImage {

    public interface OnDismiss {
        void onDismiss();
    }

    private final Activity activity;
    private final String imageUrl;
    private final OnDismiss onDismiss;

    public BrandAdvertiseImage(Activity activity, String imageUrl, OnDismiss onDismiss) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.onDismiss = onDismiss;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            // A null or finishing activity shows nothing, and onDismiss is then never called.
            return;
        }
        Dialog dialog = new Dialog(activity);
        SimpleDraweeView image = new SimpleDraweeView(activity);
        // A ratio of 1 makes the height equal the width the dialog gives the image.
        image.setAspectRatio(1f);
        image.setImageURI(imageUrl);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs on any dismissal, including a cancel by back, not only the image tap; onDismiss
        // must be non-null.
        dialog.setOnDismissListener(d -> onDismiss.onDismiss());
        dialog.show();
    }
}
