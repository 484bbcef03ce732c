package com.galtatia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galtatia.analytics.MixPanel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Base of the app's screens.
 */
public class ProjectActivity extends AppCompatActivity {
    public FirebaseAnalytics firebaseAnalytics;
    public MixpanelAPI mixpanelAPI;
    // When the screen's work ended, for the Mixpanel events that report it.
    public String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mixpanelAPI = MixPanel.getInstance(this);
    }

    /** Finds the screen's views; screens override it and call it from onCreate. */
    public void initializeViews() {
    }

    /** Fills the views with the screen's starting data. */
    public void defaultConfigurations() {
    }

    /** Hooks the views' listeners. */
    public void setEventForViews() {
    }

    // Set while a location-settings resolution dialog is on screen, so that no second one is stacked.
    public static boolean isLocationDialogBeingDisplayed;

    private View skeletonView;

    /** Shows the layout displayId inside rootView (a placeholder while the screen loads) until hideSkeletonScreen. */
    public void showSkeletonScreen(int displayId, View rootView) {
        if (!(rootView instanceof ViewGroup)) return;
        hideSkeletonScreen();
        ViewGroup parent = (ViewGroup) rootView;
        skeletonView = LayoutInflater.from(this).inflate(displayId, parent, false);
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

    /** A chat-bubble message pushed to the screen; screens with a bubble container show it. */
    public void showChatBubble(String message, int actionType, String actionText, String actionUrl) {
    }

    /** The pushed chat bubble is withdrawn. */
    public void dismissChatBubble() {
    }
}
