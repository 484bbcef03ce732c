/*
 * Supplies ProfileDetailsRepository to Dagger by delegating to ProfileDetailsModule's provider.
 * create() returns one shared factory held in InstanceHolder, which the JVM initialises only on
 * first access.
 */
package com.galtatia.profiledetails.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDetailsModule_ProvidesProfileDetailsServiceFactory implements Factory<ProfileDetailsRepository> {
    @Override
    public ProfileDetailsRepository get() {
        return providesProfileDetailsService();
    }

    public static ProfileDetailsModule_ProvidesProfileDetailsServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProfileDetailsRepository providesProfileDetailsService() {
        // Throws if the module returns null, since the dependency is declared non-null.
        return Preconditions.checkNotNullFromProvides(ProfileDetailsModule.INSTANCE.providesProfileDetailsService());
    }

    private static final class InstanceHolder {
        private static final ProfileDetailsModule_ProvidesProfileDetailsServiceFactory INSTANCE = new ProfileDetailsModule_ProvidesProfileDetailsServiceFactory();
    }
}
