/*
 * Static weak holder of one activity, so it does not keep a finished activity alive.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the kit's current activity for its helpers.
 */
public class ActivityHelper {

    private static WeakReference<Activity> activity = new WeakReference<>(null);

    public static void init(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static Activity getActivity() {
        // Returns null before init, or once the activity has been collected.
        return activity.get();
    }
}
