/*
 * Fills the sheet's list with one row per saved address, read through AddressUtils when the view
 * is created. Each row is labelled with the address tag, else its address type, else the "other"
 * string. Its body text comes from AddressUtil.getAddressDescription. A tap stores the address
 * through AddressUtil.setAddress, notifies the listener if one is set, and closes the sheet.
 */
package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The cart's "change address" sheet: the customer's saved addresses; the one tapped becomes the
 * address in use and the listener is told.
 */
public class ChangeAddressFragment extends BottomSheetDialogFragment {

    public static final String TAG = "ChangeAddressFragment";

    public interface SelectAddressListener {
        void onSelectAddress();
    }

    /**
     * May be null; a tap then still sets the address and closes the sheet.
     */
    private SelectAddressListener selectedAddressListener;

    public static ChangeAddressFragment newInstance() {
        return new ChangeAddressFragment();
    }

    public SelectAddressListener getSelectedAddressListener() {
        return selectedAddressListener;
    }

    public void setSelectedAddressListener(SelectAddressListener selectedAddressListener) {
        this.selectedAddressListener = selectedAddressListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_change_address_sheet, container, false);
        LinearLayout list = Util.genericView(view, R.id.layout_addresses);
        // With no saved addresses the list stays empty and nothing can be chosen.
        for (Address address : AddressUtils.INSTANCE.getCustomerAddressesSync(getContext())) {
            View row = inflater.inflate(R.layout.list_item_change_address, list, false);
            // For example, tag "Home" wins over any type; with no tag, type "work" shows "work";
            // with neither, the "other" string shows.
            String type = address.getTag() != null ? address.getTag() : address.getAddress_type();
            ((TextView) Util.genericView(row, R.id.text_address_type)).setText(type != null ? type : getString(R.string.other));
            ((TextView) Util.genericView(row, R.id.text_address_description)).setText(AddressUtil.getAddressDescription(address));
            row.setOnClickListener(v -> {
                // Stored before the listener runs, so the listener reads the newly chosen address.
                AddressUtil.setAddress(address);
                if (selectedAddressListener != null) {
                    selectedAddressListener.onSelectAddress();
                }
                dismiss();
            });
            list.addView(row);
        }
        return view;
    }
}
