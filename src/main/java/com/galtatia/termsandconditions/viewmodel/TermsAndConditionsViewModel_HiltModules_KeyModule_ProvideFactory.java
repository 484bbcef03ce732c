/*
 * Supplies the view model's fully qualified class name as a String. get and provide return the
 * same constant, and create hands out one shared factory, built lazily by its holder class.
 */
package com.galtatia.termsandconditions.viewmodel;

import dagger.internal.Factory;

public final class TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel";
    }

    private static final class InstanceHolder {
        private static final TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
