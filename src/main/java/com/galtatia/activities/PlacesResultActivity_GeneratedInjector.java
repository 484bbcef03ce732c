/*
 * Declares the one method that injects dependencies into a PlacesResultActivity.
 */
package com.galtatia.activities;

public interface PlacesResultActivity_GeneratedInjector {
    void injectPlacesResultActivity(PlacesResultActivity placesResultActivity);
}
