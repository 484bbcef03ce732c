// Stand-in for the Citrus SDK's error (the SDK is served by no registry).
package com.citrus.sdk.response;

public class CitrusError {

    private String message;

    public String getMessage() {
        return message;
    }
}
