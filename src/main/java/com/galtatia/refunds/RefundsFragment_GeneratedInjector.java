/*
 * Injection entry point that Hilt_RefundsFragment casts its component to and calls.
 */
package com.galtatia.refunds;

public interface RefundsFragment_GeneratedInjector {
    void injectRefundsFragment(RefundsFragment refundsFragment);
}
