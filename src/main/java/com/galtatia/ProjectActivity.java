package com.galtatia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's screens.
 */
public class ProjectActivity extends AppCompatActivity {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    // Set while a location-settings resolution dialog is on screen, so that no second one is stacked.
    public static boolean isLocationDialogBeingDisplayed;

    /** Finds the screen's views; screens override it and call it from onCreate. */
    public void initializeViews() {
    }

    /** Fills the views with the screen's starting data. */
    public void defaultConfigurations() {
    }

    /** Hooks the views' listeners. */
    public void setEventForViews() {
    }

    private View skeletonView;

    /** Shows the layout displayId inside rootView until hideSkeletonScreen is called. */
    public void showSkeletonScreen(int displayId, View rootView) {
        if (!(rootView instanceof ViewGroup)) return;
        hideSkeletonScreen();
        ViewGroup parent = (ViewGroup) rootView;
        skeletonView = LayoutInflater.from(parent.getContext()).inflate(displayId, parent, false);
        parent.addView(skeletonView);
        parent.setVisibility(View.VISIBLE);
    }

    public void hideSkeletonScreen() {
        if (skeletonView == null) return;
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            parent.removeView(skeletonView);
        }
        skeletonView = null;
    }
}
