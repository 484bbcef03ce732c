/*
 * The method the fragment's base class calls from inject().
 */
package com.galtatia.termsandconditions;

public interface TermsAndConditionsFragment_GeneratedInjector {
    void injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment);
}
