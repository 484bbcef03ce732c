// Stand-in for the Truecaller SDK's set-up scope (the SDK is served by no registry): the screen
// and the callback that gets the shared profile.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {

    public static class Builder {
        public Builder(Context context, ITrueCallback callback) {
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope();
        }
    }
}
