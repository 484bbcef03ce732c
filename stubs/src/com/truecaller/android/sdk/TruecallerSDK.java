// Stand-in for the Truecaller SDK's sign-in service (the SDK is served by no registry): it is never
// usable, so the sign-in screen hides its Truecaller button, and asking it for a profile does nothing.
package com.truecaller.android.sdk;

import android.app.Activity;

public class TruecallerSDK {

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
    }

    private static TruecallerSDK instance;

    /** Sets the SDK up for the screen and callback of the scope. */
    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK();
    }

    public static TruecallerSDK getInstance() {
        return instance;
    }
}
