package com.galtatia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.galtatia.analytics.FacebookAnalytics;

/**
 * Base of the app's fragments: a hook after the view is built, a skeleton (placeholder) screen
 * shown while content loads, and the Facebook events logger.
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

    private AppEventsLogger appEventsLogger;

    /** The Facebook events logger (FavouriteContentFragment reads it). */
    public AppEventsLogger getAppEventsLogger() {
        if (appEventsLogger == null) {
            appEventsLogger = FacebookAnalytics.INSTANCE.getInstance(requireContext());
        }
        return appEventsLogger;
    }
}
