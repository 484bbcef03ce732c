// Stand-in for the Citrus SDK's login request (the SDK is served by no registry); the stand-in signs nobody in.
package com.citrus.sdk.login;

import android.app.Activity;

public class CitrusLoginApi {

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder mobile(String mobile) {
            return this;
        }

        public Builder email(String email) {
            return this;
        }

        public Builder accessType(AccessType accessType) {
            return this;
        }

        public Builder showLoginDialog(boolean show) {
            return this;
        }

        public CitrusLoginApi build() {
            return new CitrusLoginApi();
        }
    }
}
