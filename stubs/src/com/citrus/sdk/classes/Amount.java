// Stand-in for the Citrus SDK's amount (the SDK is served by no registry); the stand-in charges nothing, so it keeps nothing.
package com.citrus.sdk.classes;

public class Amount {

    public Amount(String value) {
    }
}
