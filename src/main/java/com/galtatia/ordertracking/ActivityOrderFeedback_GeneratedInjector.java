/*
 * Hilt's activity component implements this to fill ActivityOrderFeedback's injected fields.
 */
package com.galtatia.ordertracking;

public interface ActivityOrderFeedback_GeneratedInjector {
    void injectActivityOrderFeedback(ActivityOrderFeedback activityOrderFeedback);
}
