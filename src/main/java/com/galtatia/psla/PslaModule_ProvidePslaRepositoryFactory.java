/*
 * Stateless factory for PslaRepository. get() calls the static provider, which calls the module
 * and throws if it returns null. create() always gives back the one instance built by the holder
 * class.
 */
package com.galtatia.psla;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PslaModule_ProvidePslaRepositoryFactory implements Factory<PslaRepository> {
    @Override
    public PslaRepository get() {
        return providePslaRepository();
    }

    public static PslaModule_ProvidePslaRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PslaRepository providePslaRepository() {
        return Preconditions.checkNotNullFromProvides(PslaModule.INSTANCE.providePslaRepository());
    }

    private static final class InstanceHolder {
        private static final PslaModule_ProvidePslaRepositoryFactory INSTANCE = new PslaModule_ProvidePslaRepositoryFactory();
    }
}
