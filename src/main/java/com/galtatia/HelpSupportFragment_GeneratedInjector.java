/*
 * Hilt_HelpSupportFragment.inject casts its component to this type to fill the fragment's fields.
 */
package com.galtatia;

public interface HelpSupportFragment_GeneratedInjector {
    void injectHelpSupportFragment(HelpSupportFragment helpSupportFragment);
}
