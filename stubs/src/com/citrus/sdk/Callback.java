// Stand-in for the Citrus SDK's result callback (the SDK is served by no registry).
package com.citrus.sdk;

import com.citrus.sdk.response.CitrusError;

public interface Callback<T> {
    void success(T result);

    void error(CitrusError error);
}
