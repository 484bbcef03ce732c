/*
 * One shared logger that writes every level to android.util.Log under the same tag.
 */
package com.fenrorio.sdkui.ui.utils;

import android.util.Log;

/**
 * The kit's log, under the tag "CitrusUI".
 */
public class CitrusLogger {

    private static final String TAG = "CitrusUI";
    private static final CitrusLogger INSTANCE = new CitrusLogger();

    public static CitrusLogger getInstance() {
        return INSTANCE;
    }

    public void error(String message, Exception e) {
        Log.e(TAG, message, e);
    }

    public void debug(String message, Exception e) {
        Log.d(TAG, message, e);
    }

    public void warn(String tag, String message) {
        // The tag argument becomes a prefix of the message: warn("Pay", "slow") logs "Pay slow"
        // under CitrusUI.
        Log.w(TAG, tag + " " + message);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
