/*
 * Supplies DeleteAccountViewModel's fully qualified class name as a String binding. The factory
 * keeps no state, so create() returns one shared instance built on first use.
 */
package com.galtatia.deleteaccount.viewmodel;

import dagger.internal.Factory;

public final class DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return "com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel";
    }

    private static final class InstanceHolder {
        private static final DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
