/*
 * Two paths end in pick. Typed text asks for autocomplete predictions, which fill the results
 * list; tapping a row asks for that place by id, and the place's coordinates go to pick. The
 * current-location button first checks for location permission or requests it. It then waits for a
 * non-null fix and asks for reverse geocoding, and the first geocode result goes to pick. pick
 * stores pickedAddress and asks for an outlet-area check. The catalog observer then shows the
 * error in textMessage or saves pickedAddress and closes. The locating flag ties a geocode answer
 * to this screen's own request.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.LocationClientV2;
import com.galtatia.R;
import com.galtatia.location.AddressViewModel;
import com.galtatia.location.PermissionHandler;
import com.galtatia.models.customer.Address;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.stubs.places.BackendPlacesClient;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.OutletUtils;
import com.galtatia.viewmodels.PickLocationActivityViewModel;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * Picks the delivery location: a place found by text, or the device's location. The pick is
 * reverse-geocoded, checked against the outlets' areas and, when served, saved as the current
 * address; the screen then closes with RESULT_OK so that Home reloads for it.
 */
@AndroidEntryPoint
public class PickLocationActivity extends Hilt_PickLocationActivity {
    private PickLocationActivityViewModel viewModel;
    private AddressViewModel addressViewModel;
    private PermissionHandler permissionHandler;
    /**
     * Passed to every autocomplete request made from the search box.
     */
    private final PlacesClient placesClient = new BackendPlacesClient();
    /**
     * Backs ResultsAdapter by position. Each prediction update refills it whole, and the adapter
     * is notified after every refill.
     */
    private final ArrayList<PlacesApiAutoCompletePrediction> results = new ArrayList<>();
    private TextView textMessage;
    /**
     * Last address handed to pick. The catalog observer ignores responses while it is null and
     * saves this object when the area is served. A later pick replaces it.
     */
    private Address pickedAddress;
    // The location repository is shared (Home reverse-geocodes too): only the answer to this screen's own lookup counts.
    private boolean locating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        viewModel = new ViewModelProvider(this).get(PickLocationActivityViewModel.class);
        addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        permissionHandler = new PermissionHandler(this);
        textMessage = findViewById(R.id.text_message);

        RecyclerView recycler = findViewById(R.id.recycler_results);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        ResultsAdapter adapter = new ResultsAdapter();
        recycler.setAdapter(adapter);
        // A null prediction list empties the rows rather than leaving the previous results on
        // screen.
        viewModel.getAutoCompletePredictionLiveData().observe(this, predictions -> {
            results.clear();
            if (predictions != null) {
                results.addAll(predictions);
            }
            adapter.notifyDataSetChanged();
        });
        // Each non-null place, the answer to a tapped row, is picked with its coordinates and
        // address.
        viewModel.getPlaceLiveData().observe(this, place -> {
            if (place != null) {
                pick(place.getGeometry().getLatLong().getLatitude(), place.getGeometry().getLatLong().getLongitude(), place.getAddress());
            }
        });

        ((EditText) findViewById(R.id.edit_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text clears the results instead of querying. Other text is
                // trimmed first, so "  pizza " searches for "pizza".
                if (s.toString().trim().isEmpty()) {
                    viewModel.clearSearchResults();
                } else {
                    viewModel.updatePlacesAutoComplete(placesClient, s.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Receives the outcome of a permission request: granted starts the fetch, refused shows
        // the denial dialog. Unit.INSTANCE is what the Kotlin callback type must return.
        permissionHandler.attachPermissionCallback(granted -> {
            if (granted) {
                fetchDeviceLocation();
            } else {
                permissionHandler.showLocationPermissionDeniedDialog();
            }
            return Unit.INSTANCE;
        });
        // With permission already held, the fetch starts at once. Otherwise the answer to the
        // request arrives through the callback attached above.
        findViewById(R.id.button_current_location).setOnClickListener(v -> {
            if (permissionHandler.checkLocationPermission()) {
                fetchDeviceLocation();
            } else {
                permissionHandler.requestLocationPermission();
            }
        });

        // Emissions are ignored unless this screen asked. The flag is cleared at once, so only one
        // answer is used per request. A null or empty list shows the view model's toast text.
        // Otherwise the first result's lat and lng strings are parsed and picked.
        addressViewModel.getGeocode().observe(this, geocodes -> {
            if (!locating) {
                return;
            }
            locating = false;
            if (geocodes == null || geocodes.isEmpty()) {
                showMessage(addressViewModel.getToast());
            } else {
                pick(Double.parseDouble(geocodes.get(0).getLocation().getLat()), Double.parseDouble(geocodes.get(0).getLocation().getLng()), geocodes.get(0).getFormatted_address());
            }
        });
        // A null response, or one before any pick, is ignored. An error shows its message and
        // keeps the screen open for another pick. Success saves the address, flags Home for
        // refresh and returns RESULT_OK.
        addressViewModel.getCatalogResponse().observe(this, meta -> {
            if (meta == null || pickedAddress == null) {
                return;
            }
            if (meta.isError()) {
                showMessage(meta.getMessage());
            } else {
                AddressUtil.setAddress(pickedAddress);
                OutletUtils.setShouldRefreshHome(true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Attaches the shared client to this activity, observes its last location and starts updates.
     * The first non-null fix stops the updates and removes this screen's observers, so one fix
     * yields one geocode request.
     */
    private void fetchDeviceLocation() {
        LocationClientV2 locationClient = LocationClientV2.getInstance(this);
        locationClient.attachToLocationClient(this);
        locationClient.getLastLocation().observe(this, location -> {
            if (location != null) {
                locationClient.removeLocationUpdates();
                locationClient.getLastLocation().removeObservers(this);
                // Set before the request, so that the geocode observer accepts the answer that
                // follows.
                locating = true;
                addressViewModel.fetchGeocodeByLatLng(location.getLatitude(), location.getLongitude(), false);
            }
        });
        locationClient.startLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // A screen closed before the first fix stops the updates and lets go of the client.
        LocationClientV2.getInstance(this).removeLocationUpdates();
        LocationClientV2.getInstance(this).detachFromLocationClient();
        super.onDestroy();
    }

    /** Keeps the picked point as a locality-only address and asks whether an outlet serves it. */
    private void pick(double lat, double lng, String formattedAddress) {
        Address address = new Address();
        address.setOnlyLocality(true);
        // Coordinates are kept as decimal strings, e.g. 12.97 becomes "12.97".
        address.setLat(String.valueOf(lat));
        address.setLon(String.valueOf(lng));
        address.setAddress_line(formattedAddress);
        pickedAddress = address;
        // The answer reaches the catalog observer, which reads pickedAddress, so the assignment
        // above must come first.
        addressViewModel.checkOutletArea(lat, lng);
    }

    private void showMessage(String message) {
        textMessage.setText(message);
        // A null message hides the view; any other text, even empty, shows it.
        textMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the activity's results list directly. Each row's root is a TextView, and a tap asks
     * for the full place, which the place observer then picks.
     */
    private class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_place_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PlacesApiAutoCompletePrediction prediction = results.get(position);
            ((TextView) holder.itemView).setText(prediction.getFullText());
            holder.itemView.setOnClickListener(v -> viewModel.getPlaceById(prediction.getPlaceId()));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
