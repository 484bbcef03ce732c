/*
 * Lists the saved addresses for the outlet stored in PREF_OUTLET_ID, using 1 when none is stored,
 * and handles the rows through public callbacks. Choosing an address makes it the current one and
 * finishes with RESULT_OK. Editing opens the location AddressActivity with the address as JSON.
 * Deleting asks the view model and then loads the list again. Every new list gets a new adapter
 * built with AddressUtil's current address.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.adapters.CustomerChooseAddressRecycleAdapter1;
import com.galtatia.location.AddressActivity;
import com.galtatia.location.AddressViewModel;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Util;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The customer's saved addresses: choose, edit or delete one, or add a new one. The list is fetched again
 * whenever the screen comes back to the front and after a delete.
 */
@AndroidEntryPoint
public class CustomerChooseAddressListActivity extends Hilt_CustomerChooseAddressListActivity {
    private AddressViewModel addressViewModel;
    private RecyclerView recyclerAddresses;
    /**
     * True means the next getAddress update is the answer to a delete; other updates are ignored.
     */
    private boolean deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose_address_list);
        addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        recyclerAddresses = findViewById(R.id.recycler_addresses);
        recyclerAddresses.setLayoutManager(new LinearLayoutManager(this));
        addressViewModel.getSavedAddresses().observe(this, addresses -> {
            if (addresses != null) {
                recyclerAddresses.setAdapter(new CustomerChooseAddressRecycleAdapter1(addresses, AddressUtil.getAddress()));
            } else {
                // A null list leaves the old adapter in place and shows the view model's message
                // instead.
                Util.intentCreateToast(this, null, addressViewModel.getAddressToast(), Toast.LENGTH_SHORT);
            }
        });
        addressViewModel.getAddress().observe(this, address -> {
            // A delete always answers null; its message tells how it went.
            if (deleting) {
                deleting = false;
                Util.intentCreateToast(this, null, addressViewModel.getAddressToast(), Toast.LENGTH_SHORT);
                // The list is loaded again after the message, so the deleted row disappears.
                fetchAddresses();
            }
        });
        findViewById(R.id.button_add_address).setOnClickListener(v -> startActivity(new Intent(this, AddressActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume picks up addresses added or edited in AddressActivity, which is
        // started without asking for a result.
        fetchAddresses();
    }

    private void fetchAddresses() {
        // The outlet id is stored as a string; a value that is not a number throws
        // NumberFormatException here.
        addressViewModel.getAddresses(Integer.parseInt(AppSettings.getValue(this, "PREF_OUTLET_ID", "1")));
    }

    public void onAddressDeleted(Address address) {
        // Set before the call so that the observer sees it when the answer arrives.
        deleting = true;
        addressViewModel.deleteAddress(address.getId());
    }

    /** The chosen address becomes the current one. */
    public void onAddressChosen(Address address) {
        AddressUtil.setAddress(address);
        setResult(RESULT_OK);
        finish();
    }

    public void onAddressEdited(Address address) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra(AddressActivity.EXTRA_ADDRESS, new Gson().toJson(address));
        startActivity(intent);
    }
}
