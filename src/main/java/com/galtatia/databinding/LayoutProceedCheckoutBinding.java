/*
 * Binds the checkout button layout to typed fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the four required child views by id and throws, naming the
 * first one missing, if any is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutProceedCheckoutBinding implements ViewBinding{
    //the root view
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout btnCheckout;
    @NonNull
    public final CustomTextView textCartPrice;
    @NonNull
    public final CustomTextView textItemCount;
    @NonNull
    public final View viewCircle;

    private LayoutProceedCheckoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCheckout,
            @NonNull CustomTextView textCartPrice, @NonNull CustomTextView textItemCount,
            @NonNull View viewCircle) {
        this.rootView = rootView;
        this.btnCheckout = btnCheckout;
        this.textCartPrice = textCartPrice;
        this.textItemCount = textItemCount;
        this.viewCircle = viewCircle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProceedCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the root in a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProceedCheckoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the parent only supplies layout params. Attaching
        // is done by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_proceed_checkout, parent, false);
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProceedCheckoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        // Lookups run in the order btn_checkout, text_cart_price, text_item_count, view_circle.
        // The root itself is cast to LinearLayout, so any other root type throws
        // ClassCastException.
        missingId: {
            id = R.id.btn_checkout;
            LinearLayout btnCheckout = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckout == null) {
                break missingId;
            }
            id = R.id.text_cart_price;
            CustomTextView textCartPrice = ViewBindings.findChildViewById(rootView, id);
            if (textCartPrice == null) {
                break missingId;
            }
            id = R.id.text_item_count;
            CustomTextView textItemCount = ViewBindings.findChildViewById(rootView, id);
            if (textItemCount == null) {
                break missingId;
            }
            id = R.id.view_circle;
            View viewCircle = ViewBindings.findChildViewById(rootView, id);
            if (viewCircle == null) {
                break missingId;
            }
            return new LayoutProceedCheckoutBinding((LinearLayout) rootView, btnCheckout, textCartPrice,
                    textItemCount, viewCircle);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
