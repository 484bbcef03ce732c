/*
 * Declares the one method that injects dependencies into a MainActivity instance.
 */
package com.galtatia.activities;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
