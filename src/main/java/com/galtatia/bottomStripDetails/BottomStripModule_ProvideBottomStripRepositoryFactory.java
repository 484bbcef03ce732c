/*
 * Dagger factory for the repository that BottomStripModule provides. Both get and the static
 * provide method call the module's method and fail if it returns null. create always returns the
 * one factory held lazily in InstanceHolder.
 */
package com.galtatia.bottomStripDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomStripModule_ProvideBottomStripRepositoryFactory implements Factory<BottomStripRepository> {
    @Override
    public BottomStripRepository get() {
        return provideBottomStripRepository();
    }

    public static BottomStripModule_ProvideBottomStripRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BottomStripRepository provideBottomStripRepository() {
        return Preconditions.checkNotNullFromProvides(BottomStripModule.INSTANCE.provideBottomStripRepository());
    }

    private static final class InstanceHolder {
        private static final BottomStripModule_ProvideBottomStripRepositoryFactory INSTANCE = new BottomStripModule_ProvideBottomStripRepositoryFactory();
    }
}
