package com.galtatia.activities;

/**
 * The component type whose one method fills ActivityCoupon's injected fields.
 */
public interface ActivityCoupon_GeneratedInjector {
    void injectActivityCoupon(ActivityCoupon activityCoupon);
}
