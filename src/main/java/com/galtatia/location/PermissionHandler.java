/*
 * Requests fine and coarse location permission through an Activity Result launcher and reports the
 * outcome to one attached callback as a single boolean. The launcher is registered in the
 * constructor, and its results flow into onRequestPermissionsResult. That method folds the
 * per-permission map into granted or not and passes it to whatever callback
 * attachPermissionCallback stored last. checkLocationPermission reads the current grant state
 * directly, and showLocationPermissionDeniedDialog offers a way to reach the app's settings page
 * after access was refused.
 */
package com.galtatia.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.util.Util;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHandler {
  private final ComponentActivity activity;
  /**
   * Replaced on each attach call; while it is null, launcher results are still computed but then
   * dropped.
   */
  private Function1<? super Boolean, Unit> permissionCallback;
  private final ActivityResultLauncher<String[]> requestPermissionLauncher;
  private final String[] locationPermissionsToRequest =
      new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      };

  public PermissionHandler(ComponentActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    // Registering here matters because the Activity Result API rejects registrations made once the
    // activity has reached STARTED, so this handler must be created early in the activity's
    // lifecycle.
    this.requestPermissionLauncher = activity.registerForActivityResult(
        new ActivityResultContracts.RequestMultiplePermissions(),
        (map -> {
          onRequestPermissionsResult(map);
        })
    );
  }

  // Granted only when every requested permission was granted.
  private final void onRequestPermissionsResult(Map<String, Boolean> permissions) {
    // Starts true for a non-empty map and is cleared by the first denied entry; e.g. {FINE=true,
    // COARSE=false} yields false, while {FINE=true, COARSE=true} yields true.
    boolean isLocationPermissionGranted = !permissions.isEmpty();
    // An empty result map, as from a cancelled or interrupted request, is reported as not
    // granted.
    if (!permissions.isEmpty()) {
      for (Map.Entry<String, Boolean> permission : permissions.entrySet()) {
        if (!permission.getValue()) {
          isLocationPermissionGranted = false;
          break;
        }
      }
    }

    Function1<? super Boolean, Unit> callback = permissionCallback;
    if (callback != null) {
      callback.invoke(isLocationPermissionGranted);
    }
  }

  public final void attachPermissionCallback(Function1<? super Boolean, Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    permissionCallback =  callback;
  }

  /**
   * Both permissions must be granted; if the user allowed only approximate location, coarse is
   * granted but fine is not, and this returns false.
   */
  public final boolean checkLocationPermission() {
    int fineLocationPermission =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

    int coarseLocationPermission =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

    boolean hasPermissions;
    if (fineLocationPermission == PackageManager.PERMISSION_GRANTED
        && coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
      hasPermissions = true;
    } else {
      hasPermissions = false;
    }

    return hasPermissions;
  }

  /**
   * If starting the settings screen throws, the user sees a short toast and the exception is
   * recorded in Crashlytics instead of propagating.
   */
  public final void showLocationPermissionDeniedDialog() {
    new AlertDialogBox.Builder()
      .setTitle(activity.getString(R.string.msg_permission_location))
      .setTextNegativeAction(activity.getString(R.string.button_text_cancel))
      .setTextPositiveAction(activity.getString(R.string.msg_app_info))
      .setAlertDialogSingleActionListener(() -> {
        // Opens the app's system settings page so the user can grant the permission.
        try {
          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          // The settings page is opened for the fixed package com.galtatia, not the activity's own
          // package name.
          intent.setData(Uri.parse("package:com.galtatia"));
          activity.startActivity(intent);
        } catch (Exception exception) {
          Util.intentCreateToast(activity, null, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
          FirebaseCrashlytics.getInstance().recordException(exception);
        }
      })
    .setTitleTextFont("Regular")
    .setNegativeActionButtonFont("Bold")
    .setPositiveActionButtonFont("Bold")
    .buildDialog(activity);
  }

  /**
   * The result arrives later through the launcher callback, not as a return value, so
   * attachPermissionCallback should be called first to receive it.
   */
  public final void requestLocationPermission() {
    requestPermissionLauncher.launch(locationPermissionsToRequest);
  }
}
