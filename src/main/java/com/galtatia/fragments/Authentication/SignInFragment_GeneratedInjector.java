/*
 * Hilt_SignInFragment.inject casts its component to this type and calls this method.
 */
package com.galtatia.fragments.Authentication;

public interface SignInFragment_GeneratedInjector {
    void injectSignInFragment(SignInFragment signInFragment);
}
