package com.galtatia;

import android.os.Bundle;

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
