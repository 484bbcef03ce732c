package com.galtatia.util;

import android.view.View;

/**
 * Shrinks a view's height from {@code fromHeight} to {@code toHeight} pixels.
 */
public class CollapseAnimation extends ExpandAnimation {

    public CollapseAnimation(View view, int fromHeight, int toHeight) {
        super(view, fromHeight, toHeight);
    }
}
