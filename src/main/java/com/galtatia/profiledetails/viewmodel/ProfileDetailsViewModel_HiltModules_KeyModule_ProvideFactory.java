/*
 * Supplies the fully qualified ProfileDetailsViewModel class name as a String through Dagger. Hilt
 * uses such keys to look up the ViewModel, so the text must match the class's package and name.
 */
package com.galtatia.profiledetails.viewmodel;

import dagger.internal.Factory;

public final class ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel";
    }

    private static final class InstanceHolder {
        private static final ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
