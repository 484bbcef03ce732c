/*
 * Hilt's activity component implements this to fill ActivityOrderDetails's injected fields.
 */
package com.galtatia.ordertracking;

public interface ActivityOrderDetails_GeneratedInjector {
    void injectActivityOrderDetails(ActivityOrderDetails activityOrderDetails);
}
