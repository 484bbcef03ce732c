/*
 * Declares one method taking a ContactUsFragment to inject, to be implemented by a
 * dependency-injection component.
 */
package com.galtatia.fragments;

public interface ContactUsFragment_GeneratedInjector {
    void injectContactUsFragment(ContactUsFragment contactUsFragment);
}
