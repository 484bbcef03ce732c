package com.galtatia.fragments.payment;

import androidx.fragment.app.Fragment;

import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;

/**
 * One tab of the payment pager: its title, and the page it builds for its position in the
 * payment-method list.
 */
public abstract class PaymentTabsItem {
    private final CharSequence title;

    protected PaymentTabsItem(CharSequence title) {
        this.title = title;
    }

    public abstract Fragment createFragment(ArrayList<PaymentMethod> paymentMethods, int position);

    public CharSequence getTitle() {
        return title;
    }
}
