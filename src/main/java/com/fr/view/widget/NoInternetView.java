package com.fr.view.widget;

import android.view.View;

/**
 * The "no internet" panel of a screen: shown while the screen can't reach the network; with
 * retry "true", tapping it tells the screen to try again.
 */
public class NoInternetView {

    public interface INoInternetView {
        void onRetryTapped();
    }

    private final View view;

    public NoInternetView(View view, String retry, INoInternetView listener) {
        this.view = view;
        if (Boolean.parseBoolean(retry)) {
            view.setOnClickListener(v -> listener.onRetryTapped());
        }
    }

    public void setVisibility(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
