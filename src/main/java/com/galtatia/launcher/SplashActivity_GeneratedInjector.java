/*
 * Lets the activity component inject a SplashActivity's members; Hilt_SplashActivity casts its
 * component to this.
 */
package com.galtatia.launcher;

public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
