/*
 * Wraps a Google Play services location connection and forwards its events to one listener.
 * Calling connect starts a GoogleApiClient, and its onConnected callback creates the fused
 * provider and settings clients, optionally checks the device location settings, then requests
 * high-accuracy updates and also sends the last known location. Each fix and each connection
 * callback is passed to the listener given at construction. The context is held weakly, and the
 * settings resolution dialog is launched only when that context is a MainActivity; a flag records
 * whether that dialog was started.
 */
package com.galtatia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.galtatia.activities.MainActivity;
import com.galtatia.util.LogUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class LocationClient implements 
	GoogleApiClient.ConnectionCallbacks,
	GoogleApiClient.OnConnectionFailedListener {
	
	/**
	 * Receives the location fixes and the connection events that this client relays from Play
	 * services.
	 */
	public static interface LocationClientListener {
		void onLocationChanged(Location location);
		void onConnected(Bundle bundle);
		void onConnectionSuspended(int cause);
		void onConnectionFailed(ConnectionResult connectionResult);
	}

    private FusedLocationProviderClient providerClient;
    private SettingsClient mSettingsClient;
    private GoogleApiClient googleApiClient;
    private LocationClientListener mListener;
    /**
     * A weak reference does not keep the context from being collected, so each use calls get()
     * again and the value may be null once the context is gone.
     */
    private WeakReference<Context> contextWr;
    /**
     * Set by connect and read in onConnected to decide whether the device settings check runs.
     */
    private boolean shouldLocationResolve = false;
	/**
	 * The same request drives both the update subscription and the settings check, so settings are
	 * judged against high-accuracy needs.
	 */
	private static final LocationRequest REQUEST =
	        LocationRequest.create()
	                .setInterval(5000)         // 5 seconds
	                .setFastestInterval(1000)  // 1 second
	                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    /**
     * Only the newest fix of each delivered batch reaches the listener, and a batch without a fix
     * is dropped.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            Location location = locationResult.getLastLocation();
            if (location == null) {
                return;
            }

            mListener.onLocationChanged(location);
        }
    };

    /**
     * Becomes true only after the resolution dialog is launched; a passing check or a failure that
     * cannot be resolved resets it to false.
     */
    private boolean settingsDialogActive = false;

    public LocationClient(Context context, LocationClientListener listener) {
        contextWr = new WeakReference<>(context);
        mListener = listener;
        googleApiClient = new GoogleApiClient.Builder(contextWr.get())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    private LocationSettingsRequest buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(REQUEST);
        // Asks Play services to show the resolution dialog whenever the settings do not meet the
        // request.
        builder.setAlwaysShow(true);
        return builder.build();
    }

    private void removeLocationUpdates() {
        if(providerClient != null) {
            providerClient.removeLocationUpdates(mLocationCallback);
        }
    }

    private void startSettingUpdates(){
        // Depends on mSettingsClient, which is assigned only in onConnected, so this must run
        // after a connection.
        mSettingsClient.checkLocationSettings(buildLocationSettingsRequest())
                .addOnSuccessListener(locationSettingsResponse ->{
                    locationSettingsResponse.getLocationSettingsStates();
                    settingsDialogActive = false;
                })
                .addOnFailureListener(e ->{
                    // The failure is cast to ApiException to read the status code.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // With any other context the dialog is not launched and the flag keeps
                            // its previous value.
                            if((contextWr.get() != null) && (contextWr.get() instanceof MainActivity)){
                                // Show the dialog by calling startResolutionForResult(), and check the
                                // result in onActivityResult().
                                ResolvableApiException rae = (ResolvableApiException) e;
                                try {
                                    // Request code 3001 comes back to the activity's
                                    // onActivityResult with the user's choice.
                                    rae.startResolutionForResult((Activity) contextWr.get(), 3001);
                                    settingsDialogActive = true;
                                } catch (IntentSender.SendIntentException sie) {
                                    sie.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(sie);
                                }
                            }
                            break;
                        default:
                            settingsDialogActive = false;
                            break;
                    }
                });
    }

	/**
	 * If the client is already connected, onConnected is called directly with a null bundle, so
	 * the clients are fetched again, updates are requested again and the listener sees
	 * onConnected(null).
	 */
	public void connect(boolean shouldResolve) {
        shouldLocationResolve = shouldResolve;
        if(googleApiClient.isConnected()){
            onConnected(null);
        }else {
            googleApiClient.connect();
            LogUtils.debug("LocationClient", "Location Connect");
        }
    }

    public void disconnect() {
        googleApiClient.disconnect();
        // Updates are removed through the fused provider client, which is separate from
        // googleApiClient; this does nothing if onConnected never ran.
        removeLocationUpdates();
        LogUtils.debug("LocationClient", "Location Disconnect");
    }

    public boolean isConnected() {
        if(googleApiClient != null) {
            return googleApiClient.isConnected();
        }
        return false;
    }

    @Override
    public void onConnected(Bundle dataBundle) {
    	

		ContextCompat.checkSelfPermission(contextWr.get(), Manifest.permission.ACCESS_FINE_LOCATION);
    	// The provider and settings clients are created here and not in the constructor, so they
    	// stay null until the first connection.
    	providerClient = LocationServices.getFusedLocationProviderClient(contextWr.get());
        mSettingsClient = LocationServices.getSettingsClient(contextWr.get());
        if(shouldLocationResolve){
            startSettingUpdates();
        }

        // Runtime permissions begin with API 23, so on newer versions a missing grant can make the
        // calls throw; the catch records that in Crashlytics instead of letting it escape the
        // callback.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Callbacks are delivered on the looper of the thread that runs onConnected.
            providerClient.requestLocationUpdates(REQUEST, mLocationCallback, Looper.myLooper());
            LogUtils.debug("LocationClient", "Location Connected");
            mListener.onConnected(dataBundle);
            // The cached location is forwarded as-is, without the null check used in the update
            // callback, so the listener may receive null.
            providerClient.getLastLocation().addOnSuccessListener(location -> mListener.onLocationChanged(location));
        } else {

            try {
                providerClient.requestLocationUpdates(REQUEST, mLocationCallback, Looper.myLooper());
                LogUtils.debug("LocationClient", "Location Connected");
                mListener.onConnected(dataBundle);
                providerClient.getLastLocation().addOnSuccessListener(location -> mListener.onLocationChanged(location));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);

            }

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mListener.onConnectionFailed(connectionResult);
        LogUtils.debug("LocationClient", "Location Failed");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        mListener.onConnectionSuspended(cause);	
        LogUtils.debug("LocationClient", "Location Suspended");
    }

    /**
     * Reflects only dialog launches and check results seen here; the outcome of the dialog itself
     * does not change it.
     */
    public boolean isLocationSettingsDialogActive(){
		return settingsDialogActive;
	}
}
