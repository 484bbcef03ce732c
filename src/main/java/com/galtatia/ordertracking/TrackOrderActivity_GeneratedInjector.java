/*
 * The single method through which the activity's component sets a TrackOrderActivity's injected
 * fields; Hilt_TrackOrderActivity calls it.
 */
package com.galtatia.ordertracking;

public interface TrackOrderActivity_GeneratedInjector {
    void injectTrackOrderActivity(TrackOrderActivity trackOrderActivity);
}
