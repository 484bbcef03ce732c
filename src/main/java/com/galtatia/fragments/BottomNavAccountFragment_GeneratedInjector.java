/*
 * Declares one method taking a BottomNavAccountFragment to inject, which
 * Hilt_BottomNavAccountFragment.inject calls on its component.
 */
package com.galtatia.fragments;

public interface BottomNavAccountFragment_GeneratedInjector {
    void injectBottomNavAccountFragment(BottomNavAccountFragment bottomNavAccountFragment);
}
