// Stand-in for the Truecaller SDK's shared profile (the SDK is served by no registry).
package com.truecaller.android.sdk;

public class TrueProfile {
    public String payload;
    public String signature;
}
