/*
 * Declares the one method that injects dependencies into a PickLocationActivity.
 */
package com.galtatia.activities;

public interface PickLocationActivity_GeneratedInjector {
    void injectPickLocationActivity(PickLocationActivity pickLocationActivity);
}
