package com.galtatia;

import android.os.Bundle;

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
}
