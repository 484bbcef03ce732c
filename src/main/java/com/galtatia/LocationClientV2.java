/*
 * Keeps one process-wide location source and publishes its fixes and settings-check outcomes as
 * LiveData. Updates are requested on a background HandlerThread looper, and each fix is posted
 * back to the main thread before it is stored. Every availability change triggers a settings check
 * whose result sets isResolutionRequired or isSettingChangeUnavailable, while a check run with
 * isOnReceiver true can open the resolution dialog on an attached ProjectActivity. Callers get the
 * instance, attach an activity, start updates, observe the LiveData and later remove updates and
 * detach.
 */
package com.galtatia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.galtatia.stubs.location.DeviceLocationClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;

public class LocationClientV2 {

    private static final LocationRequest REQUEST =
            LocationRequest.create()
                    .setInterval(5000)         // 5 seconds
                    .setFastestInterval(1000)  // 1 second
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    /**
     * Volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile LocationClientV2 mLocationClient;
    private MutableLiveData<Location> lastLocation;
    private MutableLiveData<Boolean> isResolutionRequired;
    private MutableLiveData<Boolean> isSettingChangeUnavailable;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * mContext is whatever the first getInstance call passed and is kept for the instance's
     * lifetime; activityContext is set only through attachToLocationClient.
     */
    private Context mContext, activityContext;
    private SettingsClient mSettingsClient;
    /**
     * Location callbacks run on this thread's looper, while the handler below targets the main
     * looper because MutableLiveData.setValue must run on the main thread.
     */
    private HandlerThread handlerThread;
    private Looper locationClientLooper;
    private Handler handler;


    /**
     * Both callbacks run on the background looper given to requestLocationUpdates.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // Passing false keeps availability changes from opening a dialog; failures are
            // reported through the LiveData fields instead.
            startSettingUpdates(false);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            final Location location = locationResult.getLastLocation();
            if (location != null) {
                // A fix with no location is skipped; otherwise it is handed to the main thread
                // before being stored.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lastLocation.setValue(location);
                    }
                });
            }
        }
    };

    private LocationClientV2() {
        if (mLocationClient != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    private LocationClientV2(Context context) {
        // To prevent abuse through reflection
        if (mLocationClient != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }

        this.mContext = context;
        // Assigned as a FusedLocationProviderClient, so the update calls below go through
        // DeviceLocationClient.
        mFusedLocationProviderClient = new DeviceLocationClient(mContext);
        mSettingsClient = LocationServices.getSettingsClient(mContext);
        lastLocation = new MutableLiveData<>();
        isResolutionRequired = new MutableLiveData<>();
        isSettingChangeUnavailable = new MutableLiveData<>();

        handlerThread = new HandlerThread("loc_client_handler_thread");
        // The thread must be started first, since HandlerThread.getLooper returns null for a
        // thread that is not alive.
        handlerThread.start();
        locationClientLooper = handlerThread.getLooper();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from both constructing it; only the first
     * caller's context is used.
     */
    public static LocationClientV2 getInstance(Context context) {
        if (mLocationClient == null) {
            synchronized (LocationClientV2.class) {
                if (mLocationClient == null) {
                    mLocationClient = new LocationClientV2(context);
                }
            }
        }
        return mLocationClient;
    }


    public LiveData<Location> getLastLocation() {
        return lastLocation;
    }

    public LiveData<Boolean> getResolutionRequired() {
        return isResolutionRequired;
    }

    public LiveData<Boolean> getIsSettingChangeUnavailable() {
        return isSettingChangeUnavailable;
    }

    private LocationSettingsRequest buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(REQUEST);
        builder.setAlwaysShow(true);
        return builder.build();
    }

    public void attachToLocationClient(Context context) {
        // A context that is not an Activity is ignored and any previously attached activity stays
        // in place.
        if (context instanceof Activity) {
            activityContext = context;
        }
    }

    public void detachFromLocationClient() {
        activityContext = null;
    }

    public void removeLocationUpdates() {
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }


    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        // Callbacks go to the background looper, not the caller's thread; removeLocationUpdates
        // uses the same callback object to stop them.
        mFusedLocationProviderClient.requestLocationUpdates(REQUEST, mLocationCallback, locationClientLooper);
    }

    /**
     * The lock covers only issuing the check and adding its listeners; the listeners themselves
     * run later, after the task completes.
     */
    public void startSettingUpdates(boolean isOnReceiver) {
        synchronized (this) {
            mSettingsClient.checkLocationSettings(buildLocationSettingsRequest())
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            // postValue is used because it may be called from any thread, unlike
                            // setValue.
                            isResolutionRequired.postValue(false);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            ApiException exception = (ApiException) e;
                            int statusCode = exception.getStatusCode();
                            switch (statusCode) {
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // With isOnReceiver true the dialog is attempted and no
                                    // LiveData value is posted; with false the caller is told
                                    // through isResolutionRequired.
                                    if (isOnReceiver) {
                                        if ((activityContext != null) && (activityContext instanceof ProjectActivity)) {
                                            // Show the dialog by calling startResolutionForResult(), and check the
                                            // result in onActivityResult().
                                            ResolvableApiException rae;
                                            try {
                                                rae = (ResolvableApiException) e;
                                            } catch (ClassCastException cce) {
                                                rae = new ResolvableApiException(exception.getStatus());
                                                FirebaseCrashlytics.getInstance().recordException(cce);
                                            }

                                            // The static flag keeps repeated checks from launching
                                            // a second dialog while one is marked as displayed; it
                                            // is set to true after this block whether or not a
                                            // launch was attempted.
                                            if (!ProjectActivity.isLocationDialogBeingDisplayed) {
                                                try {
                                                    // Request code 3001 returns the user's choice to the
                                                    // activity's onActivityResult.
                                                    rae.startResolutionForResult((Activity) activityContext, 3001);
                                                } catch (IntentSender.SendIntentException sie) {
                                                    sie.printStackTrace();
                                                    FirebaseCrashlytics.getInstance().recordException(sie);
                                                }
                                            }
                                            ProjectActivity.isLocationDialogBeingDisplayed = true;
                                        }
                                    } else {
                                        isResolutionRequired.postValue(true);
                                    }
                                    break;

                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // A dialog cannot fix this status, so it is reported
                                    // separately from isResolutionRequired.
                                    isSettingChangeUnavailable.postValue(true);
                                    break;

                                default:
                                    // Other failures post true only for non-receiver calls; with
                                    // isOnReceiver true they leave every LiveData value unchanged.
                                    if (!isOnReceiver) {
                                        isResolutionRequired.postValue(true);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }
}
