package com.galtatia.activities;

/**
 * The component type whose one method fills ActivityAccountDetails's injected fields.
 */
public interface ActivityAccountDetails_GeneratedInjector {
    void injectActivityAccountDetails(ActivityAccountDetails activityAccountDetails);
}
