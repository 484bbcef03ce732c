// Stand-in for the Truecaller SDK's error (the SDK is served by no registry).
package com.truecaller.android.sdk;

public class TrueError {

    private int errorType;

    public int getErrorType() {
        return errorType;
    }
}
