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
 * Base of the app's fragments: a hook after the view is built, a skeleton (placeholder) screen
 * shown while content loads, and the Facebook events logger.
 */
public class ProjectFragment extends Fragment {

    private View skeletonView;

    /** Called by a fragment once its view is built, for what every screen sets up on it. */
    protected void onPostCreateView(@NonNull View view) {
    }

    /** Shows the given skeleton layout inside {@code rootView} until {@link #hideSkeletonScreen()}. */
    public void showSkeletonScreen(int displayId, View rootView) {
        hideSkeletonScreen();
        if (rootView instanceof ViewGroup) {
            skeletonView = LayoutInflater.from(rootView.getContext()).inflate(displayId, (ViewGroup) rootView, false);
            ((ViewGroup) rootView).addView(skeletonView);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSkeletonScreen() {
        if (skeletonView != null && skeletonView.getParent() instanceof ViewGroup) {
            ((ViewGroup) skeletonView.getParent()).removeView(skeletonView);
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

    public AppEventsLogger getAppEventsLogger() {
        if (appEventsLogger == null) {
            appEventsLogger = FacebookAnalytics.INSTANCE.getInstance(requireContext());
        }
        return appEventsLogger;
    }
}
