package com.galtatia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.galtatia.analytics.FacebookAnalytics;

/**
 * Base of the app's fragments: shows a skeleton (placeholder) layout while a screen loads.
 */
public class ProjectFragment extends Fragment {

    private View skeletonView;

    /** Called by a screen once its view is built. */
    protected void onPostCreateView(@NonNull View view) {
    }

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

    /** Facebook App Events of the screen. */
    protected AppEventsLogger appEventsLogger;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appEventsLogger = FacebookAnalytics.getInstance(context);
    }
}
