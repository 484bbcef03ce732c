// Stand-in for the Citrus SDK's checked exception (the SDK is served by no registry).
package com.citrus.sdk.classes;

public class CitrusException extends Exception {

    public CitrusException(String message) {
        super(message);
    }
}
