// Stand-in for the Citrus SDK's UI colour settings (the SDK is served by no registry); it has no screens to colour.
package com.citrus.sdk.classes;

public class CitrusConfig {

    private static final CitrusConfig INSTANCE = new CitrusConfig();

    public static CitrusConfig getInstance() {
        return INSTANCE;
    }

    public void setColorPrimary(String color) {
    }

    public void setColorPrimaryDark(String color) {
    }

    public void setTextColorPrimary(String color) {
    }
}
