/*
 * Gets one latitude/longitude pair for a screen and reports it through LocationCallback.
 * requestLocationPermission fetches at once when fine location is granted; otherwise it launches
 * the caller's launcher. The launcher's result is then meant to go into handlePermissionResult.
 * fetchLocation shares the static locationManager and answers with the last known fix when there
 * is one. If there is none, it waits for a single live update, which is cancelled if the screen is
 * destroyed first.
 */
package com.galtatia.location.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * The device's location for screens that have no saved address: asks for the permission, then
 * reports the last known or the next fix.
 */
public class LocationHelper {

    /**
     * How the callback should surface an error; both errors raised in this class use TOAST.
     */
    public enum LogType {TOAST, LOG}

    public interface LocationCallback {
        void onLocationRetrieved(double latitude, double longitude);

        void onLocationError(String errorMessage, LogType logType);
    }

    /**
     * Shared by every call; filled by initialize or lazily by fetchLocation. It is taken from the
     * application context, so it does not hold on to an activity.
     */
    private static LocationManager locationManager;

    public static void initialize(Activity activity) {
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fetches the location at once when the permission is held, else asks for it through the launcher. */
    public static void requestLocationPermission(ComponentActivity activity, ActivityResultLauncher<String> launcher, LocationCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fetchLocation(activity, callback);
        } else {
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Counterpart of the launcher: feed the permission result here to continue the fetch or report
     * a denial.
     */
    public static void handlePermissionResult(boolean isGranted, ComponentActivity activity, LocationCallback callback) {
        if (isGranted) {
            fetchLocation(activity, callback);
        } else {
            callback.onLocationError("Location permission denied", LogType.TOAST);
        }
    }

    /**
     * Permission is checked before either caller reaches this method, so the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private static void fetchLocation(ComponentActivity activity, LocationCallback callback) {
        // Covers callers that never called initialize.
        if (locationManager == null) {
            initialize(activity);
        }
        // GPS is preferred, network is used next, and null means both are off.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            callback.onLocationError("Location services are turned off", LogType.TOAST);
            return;
        }
        // The cached fix may be old; it is returned without waiting for a fresh one.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            callback.onLocationRetrieved(last.getLatitude(), last.getLongitude());
            return;
        }
        final Lifecycle lifecycle = activity.getLifecycle();
        // A one-element array lets the listener, created first, remove the observer that is
        // assigned after it.
        final LifecycleEventObserver[] watcher = new LifecycleEventObserver[1];
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // One-shot: stop updates and drop the destroy watcher before reporting, so the
                // callback runs once.
                locationManager.removeUpdates(this);
                lifecycle.removeObserver(watcher[0]);
                callback.onLocationRetrieved(location.getLatitude(), location.getLongitude());
            }
        };
        // A screen destroyed before the first fix stops the updates it asked for.
        watcher[0] = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                locationManager.removeUpdates(listener);
            }
        };
        lifecycle.addObserver(watcher[0]);
        // A zero interval and zero distance deliver the first fix as soon as it exists. The main
        // looper runs the listener on the UI thread.
        locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
    }
}
