/*
 * Supplies AccountsViewModel's qualified class name as a String key; get delegates to provide, and
 * create returns one shared factory.
 */
package com.galtatia.viewmodels;

import dagger.internal.Factory;

public final class AccountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static AccountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.viewmodels.AccountsViewModel";
    }

    /**
     * Loaded only when create first reads INSTANCE, so the single factory is built lazily.
     */
    private static final class InstanceHolder {
        private static final AccountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
